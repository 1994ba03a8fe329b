/*
 * Sixty-three layout ids, each read from R.layout. Most fields carry their layout's own name,
 * while role names such as item, week or title_bar alias a layout that is also listed under its
 * own name. One layout can therefore be reached through two fields, and changing either field's
 * initializer does not move the other.
 */
package res;

import com.mi.healthresearch.R;

public final class LayoutRes {
    /**
     * Same layout as hospital_bloodpressure_ambulatory_settings further down.
     */
    public static final int activityAmbulatorySettings = R.layout.hospital_bloodpressure_ambulatory_settings;
    public static final int activityPrivacy = R.layout.activity_bp_privacy;
    /**
     * activityRecords and recordActivityLayout both read activity_bp_fragment_host.
     */
    public static final int activityRecords = R.layout.activity_bp_fragment_host;
    public static final int activityRiskAssessment = R.layout.activity_bp_risk_assessment;
    public static final int activity_dynamic_bloodpressure_report = R.layout.activity_dynamic_bloodpressure_report;
    public static final int activity_guide = R.layout.activity_guide;
    /**
     * Reads activity_bp_informed_consent; ActivityTitleRes binds this same field name to a
     * different layout.
     */
    public static final int activity_informed_consent = R.layout.activity_bp_informed_consent;
    public static final int activity_join_bp_research = R.layout.activity_join_bp_research;
    public static final int activity_supported_devices = R.layout.activity_supported_devices;
    public static final int activity_unsensible_bloodpressure_calibrate = R.layout.activity_unsensible_bloodpressure_calibrate;
    public static final int activity_unsensible_bloodpressure_calibration_guide = R.layout.activity_unsensible_bloodpressure_calibration_guide;
    public static final int activity_unsensible_bloodpressure_calibration_tip = R.layout.activity_unsensible_bloodpressure_calibration_tip;
    public static final int activity_unsensible_bloodpressure_detail = R.layout.activity_unsensible_bloodpressure_detail;
    /**
     * Alias of hospital_bloodpressure_supported_devices_card, which is also listed under its own
     * name.
     */
    public static final int blood_pressure_item = R.layout.hospital_bloodpressure_supported_devices_card;
    /**
     * Reads unsensible_bloodpressure_circadianrhythm_month_view, the layout also listed under that
     * name.
     */
    public static final int calendar_day = R.layout.unsensible_bloodpressure_circadianrhythm_month_view;
    /**
     * Alias of hospital_bloodpressure_info_28_card.
     */
    public static final int detail_content = R.layout.hospital_bloodpressure_info_28_card;
    /**
     * Alias of hospital_bloodpressure_info_card.
     */
    public static final int detail_panel = R.layout.hospital_bloodpressure_info_card;
    public static final int dialogFrequencyPicker = R.layout.dialog_frequency_picker;
    public static final int dialogTimePicker = R.layout.dialog_time_picker;
    /**
     * divider_item reads layout_expandable_common_header, which is also listed under its own name.
     */
    public static final int divider_item = R.layout.layout_expandable_common_header;
    /**
     * Same value as fragment_dynamic_bloodpressure_basic.
     */
    public static final int fragment_blood_pressure = R.layout.fragment_dynamic_bloodpressure_basic;
    public static final int fragment_blood_pressure_data = R.layout.fragment_blood_pressure_data;
    public static final int fragment_blood_pressure_day_item = R.layout.fragment_blood_pressure_day_item;
    public static final int fragment_calendar_base = R.layout.fragment_calendar_base;
    public static final int fragment_calendar_day = R.layout.fragment_calendar_day;
    public static final int fragment_calendar_month = R.layout.fragment_calendar_month;
    public static final int fragment_common_day_week_month = R.layout.fragment_common_day_week_month;
    public static final int fragment_dynamic_bloodpressure_basic = R.layout.fragment_dynamic_bloodpressure_basic;
    /**
     * fragment_swipe_refresh and the next field both read fragment_unsensible_bloodpressure_basic.
     */
    public static final int fragment_swipe_refresh = R.layout.fragment_unsensible_bloodpressure_basic;
    public static final int fragment_unsensible_bloodpressure_basic = R.layout.fragment_unsensible_bloodpressure_basic;
    public static final int fragment_unsensible_bloodpressure_detail = R.layout.fragment_unsensible_bloodpressure_detail;
    public static final int hospital_bloodpressure_activity_main = R.layout.hospital_bloodpressure_activity_main;
    public static final int hospital_bloodpressure_ambulatory_settings = R.layout.hospital_bloodpressure_ambulatory_settings;
    public static final int hospital_bloodpressure_blood_pressure_records = R.layout.hospital_bloodpressure_blood_pressure_records;
    public static final int hospital_bloodpressure_double_line_chart_item = R.layout.hospital_bloodpressure_double_line_chart_item;
    public static final int hospital_bloodpressure_dynamic_details = R.layout.hospital_bloodpressure_dynamic_details;
    public static final int hospital_bloodpressure_dynamic_info_card = R.layout.hospital_bloodpressure_dynamic_info_card;
    public static final int hospital_bloodpressure_info_28_card = R.layout.hospital_bloodpressure_info_28_card;
    public static final int hospital_bloodpressure_info_card = R.layout.hospital_bloodpressure_info_card;
    public static final int hospital_bloodpressure_record_child_view_item = R.layout.hospital_bloodpressure_record_child_view_item;
    public static final int hospital_bloodpressure_supported_devices_activity = R.layout.hospital_bloodpressure_supported_devices_activity;
    public static final int hospital_bloodpressure_supported_devices_card = R.layout.hospital_bloodpressure_supported_devices_card;
    public static final int hospital_bloodpressure_title_view = R.layout.hospital_bloodpressure_title_view;
    /**
     * Same layout as hospital_bloodpressure_record_child_view_item.
     */
    public static final int item = R.layout.hospital_bloodpressure_record_child_view_item;
    public static final int layout_expandable_common_header = R.layout.layout_expandable_common_header;
    public static final int layout_expandable_record_data = R.layout.layout_expandable_record_data;
    public static final int recordActivityLayout = R.layout.activity_bp_fragment_host;
    /**
     * records reads a layout literally named records, distinct from
     * hospital_bloodpressure_blood_pressure_records.
     */
    public static final int records = R.layout.records;
    /**
     * recycler reads fragment_calendar_day, which is also listed as fragment_calendar_day.
     */
    public static final int recycler = R.layout.fragment_calendar_day;
    public static final int research_card_view = R.layout.research_card_view;
    /**
     * summary_card reads unsensible_bloodpressure_circadianrhythm_day_view, which is also listed
     * under its own name.
     */
    public static final int summary_card = R.layout.unsensible_bloodpressure_circadianrhythm_day_view;
    /**
     * text_group reads hospital_bloodpressure_title_view, which is also listed under its own name.
     */
    public static final int text_group = R.layout.hospital_bloodpressure_title_view;
    /**
     * title_bar reads fragment_calendar_base, the same id as the fragment_calendar_base field.
     */
    public static final int title_bar = R.layout.fragment_calendar_base;
    public static final int unsensible_blood_pressure_calibrate_card = R.layout.unsensible_blood_pressure_calibrate_card;
    public static final int unsensible_blood_pressure_title_view = R.layout.unsensible_blood_pressure_title_view;
    public static final int unsensible_bloodpressure_calibration_view = R.layout.unsensible_bloodpressure_calibration_view;
    public static final int unsensible_bloodpressure_circadianrhythm_day_view = R.layout.unsensible_bloodpressure_circadianrhythm_day_view;
    public static final int unsensible_bloodpressure_circadianrhythm_month_view = R.layout.unsensible_bloodpressure_circadianrhythm_month_view;
    public static final int unsensible_bloodpressure_circadianrhythm_week_view = R.layout.unsensible_bloodpressure_circadianrhythm_week_view;
    public static final int view_bp_title_bar_alpha = R.layout.view_bp_title_bar_alpha;
    /**
     * view_pager reads fragment_common_day_week_month, which is also listed under its own name.
     */
    public static final int view_pager = R.layout.fragment_common_day_week_month;
    /**
     * week reads unsensible_bloodpressure_circadianrhythm_week_view, which is also listed under
     * its own name.
     */
    public static final int week = R.layout.unsensible_bloodpressure_circadianrhythm_week_view;
    /**
     * week_list reads fragment_calendar_month, the same id as the fragment_calendar_month field.
     */
    public static final int week_list = R.layout.fragment_calendar_month;

    private LayoutRes() {
    }
}
