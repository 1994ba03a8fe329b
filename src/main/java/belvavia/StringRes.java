package belvavia;

import com.mi.healthresearch.R;

public final class StringRes {
    public static final int hospital_sleep_day = R.string.hospital_sleep_day;
    public static final int hospital_sleep_month = R.string.hospital_sleep_month;
    public static final int hospital_sleep_week = R.string.hospital_sleep_week;
    public static final int sleep_research_name = R.string.sleep_research_name;
}
