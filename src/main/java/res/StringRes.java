package res;

import com.mi.healthresearch.R;

public final class StringRes {
    public static final int countUnitText = R.string.chart_count_unit;
    public static final int levelType0Text = R.string.chart_level_0;
    public static final int levelType1Text = R.string.chart_level_1;
    public static final int levelType2Text = R.string.chart_level_2;
    public static final int levelType3Text = R.string.chart_level_3;
    public static final int levelType4Text = R.string.chart_level_4;
    public static final int levelType5Text = R.string.chart_level_5;
    public static final int thirdBarText = R.string.chart_level_severe;
    public static final int GENDER_FEMALE = R.string.heart_gender_female;
    public static final int GENDER_MALE = R.string.heart_gender_male;
    public static final int LAST_MEASURED = R.string.heart_last_measured;
    public static final int STATUS_NORMAL = R.string.heart_rhythm_status_normal;
    public static final int STATUS_NORMAL_DESC = R.string.heart_rhythm_status_normal_desc;
    public static final int STATUS_LOW = R.string.heart_rhythm_status_low;
    public static final int STATUS_LOW_DESC = R.string.heart_rhythm_status_low_desc;
    public static final int STATUS_ATTENTION = R.string.heart_rhythm_status_attention;
    public static final int STATUS_ATTENTION_DESC = R.string.heart_rhythm_status_attention_desc;
    public static final int STATUS_HIGH = R.string.heart_rhythm_status_high;
    public static final int STATUS_HIGH_DESC = R.string.heart_rhythm_status_high_desc;
    public static final int STATUS_SEVERE = R.string.heart_rhythm_status_severe;
    public static final int STATUS_SEVERE_DESC = R.string.heart_rhythm_status_severe_desc;
    public static final int TITLE = R.string.heart_rhythm_analyze_title;
    public static final int first_label = R.string.heart_statistics_first_label;
    public static final int first_percent = R.string.heart_statistics_first_percent;
    public static final int second_label = R.string.heart_statistics_second_label;
    public static final int second_percent = R.string.heart_statistics_second_percent;
    public static final int third_label = R.string.heart_statistics_third_label;
    public static final int third_percent = R.string.heart_statistics_third_percent;
    public static final int informed_consent_title = R.string.heart_informed_consent_title;
    public static final int privacy_management_title = R.string.heart_privacy_management_title;
}
