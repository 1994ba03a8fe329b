/*
 * Sixteen layout ids, each read from R.layout, with no layout shared by two fields. Five fields
 * keep their layout's own name. The others use a role name, such as layoutPager for
 * fragment_common_day_week_month_heart or layout_recycler_list for fragment_calendar_month_heart.
 */
package res;

import com.mi.healthresearch.R;

public final class ActivityTitleRes {
    public static final int HEART_RHYTHM_ANALYZE = R.layout.activity_heart_rhythm_analyze;
    /**
     * Reads activity_informed_consent, while res.LayoutRes has a field of the same name reading
     * activity_bp_informed_consent, so the imported class decides which layout a bare reference
     * gets.
     */
    public static final int activity_informed_consent = R.layout.activity_informed_consent;
    public static final int activity_join_heart_research = R.layout.activity_join_heart_research;
    public static final int activity_privacy_management = R.layout.activity_privacy_management;
    public static final int heart_title_bar_alpha = R.layout.heart_title_bar_alpha;
    public static final int layoutActionCard = R.layout.hospital_heart_risk_card;
    public static final int layoutChartPair = R.layout.heart_rhythm_analyze_fifteen_cardview;
    public static final int layoutDevices = R.layout.hospital_heart_details_activity_main;
    public static final int layoutPager = R.layout.fragment_common_day_week_month_heart;
    public static final int layoutSportBasic = R.layout.fragment_sport_basic_heart;
    public static final int layoutTextStats = R.layout.layout_expandable_heart_record_data;
    public static final int layout_calendar_title = R.layout.fragment_calendar_base_heart;
    public static final int layout_image_title_item = R.layout.layout_expandable_heart_common_header;
    public static final int layout_recycler_list = R.layout.fragment_calendar_month_heart;
    public static final int layout_simple_recycler = R.layout.layout_simple_recycler;
    public static final int layout_summary_item = R.layout.hospital_heart_supported_devices_card;

    private ActivityTitleRes() {
    }
}
