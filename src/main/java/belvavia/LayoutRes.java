package belvavia;

import com.mi.healthresearch.R;

public final class LayoutRes {
    public static final int content_list = R.layout.hospital_sleep_research_insomnia_risk_card;
    public static final int fragmentRecycler = R.layout.hospital_sleep_fragment_recycler;
    public static final int fragment_sport_research_basic_sleep = R.layout.fragment_sport_research_basic_sleep;
    public static final int fragment_title_bar = R.layout.fragment_calendar_base_sleep_research;
    public static final int itemPickerSheet = R.layout.hospital_sleep_item_picker_sheet;
    public static final int item_check = R.layout.hospital_sleep_item_check;
    public static final int item_device = R.layout.item_device;
    public static final int item_heart_rate = R.layout.item_hospital_heart_rate;
    public static final int item_moon = R.layout.hospital_sleep_item_moon;
    public static final int item_sleep_cycle = R.layout.hospital_sleep_item_sleep_cycle;
    public static final int item_sleep_date = R.layout.hospital_sleep_item_sleep_date;
    public static final int item_sleep_report = R.layout.hospital_sleep_item_sleep_report;
    public static final int listItem = R.layout.fragment_calendar_day_sleep_research;
    public static final int list_item = R.layout.fragment_calendar_day_sleep_research;
    public static final int sleep_detail = R.layout.sleep_detail_parent;
    public static final int title_value = R.layout.hospital_belvavia_title_view;
    public static final int joinBelvaViaLayout = R.layout.hospital_sleep_join_activity;
    public static final int health_fragment_sleep_rhythm_all_fragment = R.layout.sleep_time_point_fragment;
    public static final int item_sleep_rhythm_chart = R.layout.item_sleep_rhythm_chart;
    public static final int privacyManagementLayout = R.layout.hospital_sleep_privacy_management_activity;
    public static final int hospital_sleep_research_week_month_fragment = R.layout.hospital_sleep_research_week_month_fragment;
    public static final int sleep_research_frament_week_month = R.layout.hospital_sleep_research_week_month_fragment;
    public static final int loading_list = R.layout.hospital_sleep_research_sleep_data;
    public static final int hospital_sleep_research_sleep_data = R.layout.hospital_sleep_research_sleep_data;
    public static final int hospital_belvavia_compare_title_view = R.layout.hospital_belvavia_compare_title_view;
    public static final int hospital_belvavia_report_item_title_view = R.layout.hospital_belvavia_report_item_title_view;
}
