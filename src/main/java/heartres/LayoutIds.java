/*
 * Aliases layout resource ids under their resource names, so code outside R reaches layouts
 * through this table; HeartStatisticsTitleViewBinding.inflate reads
 * hospital_heart_statistics_detail_title_view from here. Each constant reads an R.layout field, so
 * removing or renaming a layout file makes this class fail to compile at the matching line. There
 * is no logic or state.
 */
package heartres;

import com.mi.healthresearch.R;

public final class LayoutIds {
    public static final int activity_detection_activity = R.layout.activity_detection_activity;
    public static final int activity_heart_rhythm_analyze = R.layout.activity_heart_rhythm_analyze;
    public static final int activity_statistics_details = R.layout.activity_statistics_details;
    /**
     * ActivityTitleRes.calendarTitle holds this same layout, so both constants refer to one
     * resource.
     */
    public static final int fragment_calendar_base_heart = R.layout.fragment_calendar_base_heart;
    public static final int fragment_calendar_day_heart = R.layout.fragment_calendar_day_heart;
    public static final int fragment_calendar_month_heart = R.layout.fragment_calendar_month_heart;
    public static final int fragment_common_day_week_month_heart = R.layout.fragment_common_day_week_month_heart;
    public static final int fragment_sport_basic_heart = R.layout.fragment_sport_basic_heart;
    public static final int heart_rhythm_analyze_fifteen_cardview = R.layout.heart_rhythm_analyze_fifteen_cardview;
    public static final int hospital_heart_day_details_item = R.layout.hospital_heart_day_details_item;
    public static final int hospital_heart_details_activity_main = R.layout.hospital_heart_details_activity_main;
    public static final int hospital_heart_privacy_management_activity = R.layout.hospital_heart_privacy_management_activity;
    public static final int hospital_heart_risk_card = R.layout.hospital_heart_risk_card;
    public static final int hospital_heart_risk_title_view = R.layout.hospital_heart_risk_title_view;
    /**
     * Read by HeartStatisticsTitleViewBinding.inflate; changing the value changes which layout
     * that binding inflates and then casts views from.
     */
    public static final int hospital_heart_statistics_detail_title_view = R.layout.hospital_heart_statistics_detail_title_view;
    public static final int hospital_heart_supported_devices_activity = R.layout.hospital_heart_supported_devices_activity;
    public static final int hospital_heart_supported_devices_card = R.layout.hospital_heart_supported_devices_card;
    public static final int hospital_heart_week_month_fragment = R.layout.hospital_heart_week_month_fragment;
    public static final int item_data_records = R.layout.item_data_records;
    public static final int layout_expandable_heart_common_header = R.layout.layout_expandable_heart_common_header;
    public static final int layout_expandable_heart_record_data = R.layout.layout_expandable_heart_record_data;
    public static final int layout_simple_recycler = R.layout.layout_simple_recycler;

    /**
     * The private constructor keeps the class from being instantiated, since it only holds
     * constants.
     */
    private LayoutIds() {
    }
}
