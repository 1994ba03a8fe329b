/*
 * Layout resource ids from the app's R class, republished as constants of this package so code
 * here can name the sport record, history, risk advice, evaluation, empty-state and privacy
 * layouts without importing R; every field copies exactly one R.layout id under the same name.
 */
package sportres;

import com.mi.healthresearch.R;

public final class ResourceIds {
    public static final int activity_history_result = R.layout.activity_history_result;
    public static final int fragment_history_sport_record = R.layout.fragment_history_sport_record;
    public static final int fragment_latest_sport_record = R.layout.fragment_latest_sport_record;
    public static final int health_sport_item_history = R.layout.health_sport_item_history;
    public static final int health_sport_item_project = R.layout.health_sport_item_project;
    public static final int health_sport_risk_advicel_card = R.layout.health_sport_risk_advicel_card;
    public static final int health_sport_risk_advise_item = R.layout.health_sport_risk_advise_item;
    public static final int health_sport_with_data_item_detail_project = R.layout.health_sport_with_data_item_detail_project;
    public static final int hospital_heart_privacy_management_activity = R.layout.hospital_heart_privacy_management_activity;
    public static final int sport_item_evaluate = R.layout.sport_item_evaluate;
    public static final int sport_no_data = R.layout.sport_no_data;
    public static final int sport_no_suggestion = R.layout.sport_no_suggestion;
    public static final int sport_risk_level_card = R.layout.sport_risk_level_card;
    public static final int sport_show_more_item = R.layout.sport_show_more_item;

    /**
     * The private constructor keeps the class from being instantiated, so it stays a holder of
     * static ids only.
     */
    private ResourceIds() {
    }
}
