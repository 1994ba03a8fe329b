/*
 * Keeps the layout resource ids of the sleep pages as int constants copied from R.layout, under
 * two kinds of names: short role names at the top and names that repeat the resource further down.
 * Several constants hold the same id. A comparison of layout ids therefore treats them as one
 * layout, and a change to that resource shows up under every name that points at it.
 */
package app.sleep;

import com.mi.healthresearch.R;

public final class LayoutIds {
    public static final int deviceListItem = R.layout.item_device;
    /**
     * header_item holds the same id as hospital_sleep_risk_title_view, and multiView the same as
     * hospital_sleep_supported_devices_card.
     */
    public static final int header_item = R.layout.hospital_sleep_risk_title_view;
    public static final int multiView = R.layout.hospital_sleep_supported_devices_card;
    /**
     * recyclerItem points at the month calendar layout and recyclerList at the day calendar
     * layout, equal to fragment_calendar_month_sleep and fragment_calendar_day_sleep.
     */
    public static final int recyclerItem = R.layout.fragment_calendar_month_sleep;
    public static final int recyclerList = R.layout.fragment_calendar_day_sleep;
    public static final int sport_detail = R.layout.hospital_sleep_breath_pause_risk_card;
    /**
     * supported_devices resolves to the details activity layout, not to
     * hospital_sleep_supported_devices, which supportedDevices at the end holds; the two names are
     * different ids.
     */
    public static final int supported_devices = R.layout.hospital_sleep_details_activity_main;
    /**
     * titleBar, fragment_calendar_base_sleep and calendar_layout are one id, while SLEEP_TITLE_BAR
     * is a separate layout, hospital_sleep_title_bar.
     */
    public static final int titleBar = R.layout.fragment_calendar_base_sleep;
    public static final int viewPager = R.layout.fragment_common_day_week_month_sleep;
    public static final int fragment_blood_pressure_week_item_sleep = R.layout.fragment_blood_pressure_week_item_sleep;
    public static final int fragment_calendar_base_sleep = R.layout.fragment_calendar_base_sleep;
    public static final int fragment_calendar_day_sleep = R.layout.fragment_calendar_day_sleep;
    public static final int fragment_calendar_month_sleep = R.layout.fragment_calendar_month_sleep;
    public static final int fragment_common_day_week_month_sleep = R.layout.fragment_common_day_week_month_sleep;
    public static final int fragment_sport_basic_sleep = R.layout.fragment_sport_basic_sleep;
    public static final int hospital_sleep_breath_pause_risk_card = R.layout.hospital_sleep_breath_pause_risk_card;
    public static final int hospital_sleep_day_fragment = R.layout.hospital_sleep_day_fragment;
    public static final int daySleepItem = R.layout.hospital_sleep_day_item;
    public static final int hospital_sleep_details_activity_main = R.layout.hospital_sleep_details_activity_main;
    public static final int hospital_sleep_privacy_management_activity = R.layout.hospital_sleep_privacy_management_activity;
    public static final int hospital_sleep_questionnaire_evaluation_activity = R.layout.hospital_sleep_questionnaire_evaluation_activity;
    public static final int hospital_sleep_questionnaire_survey_activity = R.layout.hospital_sleep_questionnaire_survey_activity;
    public static final int hospital_sleep_risk_title_view = R.layout.hospital_sleep_risk_title_view;
    public static final int hospital_sleep_supported_devices_activity = R.layout.hospital_sleep_supported_devices_activity;
    public static final int hospital_sleep_supported_devices_card = R.layout.hospital_sleep_supported_devices_card;
    public static final int hospital_sleep_week_month_fragment = R.layout.hospital_sleep_week_month_fragment;
    /**
     * From here the names map to differently named resources: activity_privacy_management is
     * hospital_sleep_privacy_activity, not hospital_sleep_privacy_management_activity above, and
     * the questionnaire and supported devices pairs differ the same way.
     */
    public static final int SLEEP_TITLE_BAR = R.layout.hospital_sleep_title_bar;
    public static final int activity_guide = R.layout.hospital_sleep_guide_activity;
    public static final int activity_informed_consent = R.layout.hospital_sleep_informed_consent_activity;
    public static final int activity_join_sleep_research = R.layout.hospital_sleep_join_activity;
    public static final int activity_privacy_management = R.layout.hospital_sleep_privacy_activity;
    public static final int activity_questionnaire_evaluation = R.layout.hospital_sleep_questionnaire_evaluation;
    public static final int calendar_layout = R.layout.fragment_calendar_base_sleep;
    public static final int questionnaire = R.layout.hospital_sleep_questionnaire_survey;
    public static final int supportedDevices = R.layout.hospital_sleep_supported_devices;
}
