package belvavia;

import com.mi.healthresearch.R;

public final class StringRes {
    public static final int hospital_sleep_day = R.string.hospital_sleep_day;
    public static final int hospital_sleep_month = R.string.hospital_sleep_month;
    public static final int hospital_sleep_week = R.string.hospital_sleep_week;
    public static final int sleep_research_name = R.string.sleep_research_name;
    public static final int lose_sleep_type_0 = R.string.sleep_lose_sleep_type_0;
    public static final int lose_sleep_type_1 = R.string.sleep_lose_sleep_type_1;
    public static final int lose_sleep_type_2 = R.string.sleep_lose_sleep_type_2;
    public static final int lose_sleep_type_3 = R.string.sleep_lose_sleep_type_3;
    public static final int times_format = R.string.sleep_times_format;
    public static final int privacyTitle = R.string.sleep_privacy_title;
    public static final int sleep_data_title = R.string.sleep_data_title;
}
