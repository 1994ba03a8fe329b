package app.res;

import com.mi.healthresearch.R;

public final class StringRes {
    public static final int bp_rhythm_calibrated_today_desc = R.string.bp_rhythm_calibrated_today_desc;
    public static final int bp_rhythm_default_title = R.string.bp_rhythm_default_title;
    public static final int bp_rhythm_device_format = R.string.bp_rhythm_device_format;
    public static final int bp_rhythm_first_label = R.string.bp_rhythm_first_label;
    public static final int bp_rhythm_first_percent = R.string.bp_rhythm_first_percent;
    public static final int bp_rhythm_missing_calibration_alt_desc = R.string.bp_rhythm_missing_calibration_alt_desc;
    public static final int bp_rhythm_missing_calibration_desc = R.string.bp_rhythm_missing_calibration_desc;
    public static final int bp_rhythm_month_days = R.string.bp_rhythm_month_days;
    public static final int bp_rhythm_month_no_data = R.string.bp_rhythm_month_no_data;
    public static final int bp_rhythm_month_partial_days = R.string.bp_rhythm_month_partial_days;
    public static final int bp_rhythm_pending_desc = R.string.bp_rhythm_pending_desc;
    public static final int bp_rhythm_second_label = R.string.bp_rhythm_second_label;
    public static final int bp_rhythm_second_percent = R.string.bp_rhythm_second_percent;
    public static final int bp_rhythm_status_one_desc = R.string.bp_rhythm_status_one_desc;
    public static final int bp_rhythm_status_one_title = R.string.bp_rhythm_status_one_title;
    public static final int bp_rhythm_status_two_desc = R.string.bp_rhythm_status_two_desc;
    public static final int bp_rhythm_status_two_title = R.string.bp_rhythm_status_two_title;
    public static final int bp_rhythm_week_days = R.string.bp_rhythm_week_days;
    public static final int bp_rhythm_week_no_data = R.string.bp_rhythm_week_no_data;
    public static final int bp_rhythm_week_partial_days = R.string.bp_rhythm_week_partial_days;
    public static final int confirm = R.string.confirm;
    public static final int date_pattern = R.string.date_pattern;
    public static final int dynamic_report_details_title = R.string.dynamic_report_details_title;
    public static final int dynamic_result_awake_abnormal_both = R.string.dynamic_result_awake_abnormal_both;
    public static final int dynamic_result_awake_abnormal_partial = R.string.dynamic_result_awake_abnormal_partial;
    public static final int dynamic_result_both_abnormal = R.string.dynamic_result_both_abnormal;
    public static final int dynamic_result_no_data = R.string.dynamic_result_no_data;
    public static final int dynamic_result_normal_awake_only = R.string.dynamic_result_normal_awake_only;
    public static final int dynamic_result_normal_both = R.string.dynamic_result_normal_both;
    public static final int dynamic_result_normal_sleep_only = R.string.dynamic_result_normal_sleep_only;
    public static final int dynamic_result_sleep_abnormal_both = R.string.dynamic_result_sleep_abnormal_both;
    public static final int dynamic_result_sleep_abnormal_partial = R.string.dynamic_result_sleep_abnormal_partial;
    public static final int eveningCalibration = R.string.eveningCalibration;
    public static final int guide_finish = R.string.guide_finish;
    public static final int guide_first_summary = R.string.guide_first_summary;
    public static final int guide_first_title = R.string.guide_first_title;
    public static final int guide_last_summary = R.string.guide_last_summary;
    public static final int guide_last_title = R.string.guide_last_title;
    public static final int guide_next = R.string.guide_next;
    public static final int morningCalibration = R.string.morningCalibration;
    public static final int noDataMessage = R.string.noDataMessage;
    public static final int noDataSubtitle = R.string.noDataSubtitle;
    public static final int noDataTitle = R.string.noDataTitle;
    public static final int rhythmStatus1Text = R.string.rhythmStatus1Text;
    public static final int rhythmStatus2Text = R.string.rhythmStatus2Text;
    public static final int schedule_status_one = R.string.schedule_status_one;
    public static final int schedule_status_other = R.string.schedule_status_other;
    public static final int schedule_status_two = R.string.schedule_status_two;
    public static final int schedule_status_zero = R.string.schedule_status_zero;
    public static final int time_pattern = R.string.time_pattern;
    public static final int onboardingAppName = R.string.onboarding_app_name;
    public static final int onboardingSlogan = R.string.onboarding_slogan;
    public static final int onboardingWelcomeUse = R.string.onboarding_welcome_use;
    public static final int privacyChangeAgree = R.string.privacy_change_agree;
    public static final int privacyChangeConfirm = R.string.privacy_change_confirm;
    public static final int privacyDisagree = R.string.privacy_disagree;
    public static final int privacyLinkAgree = R.string.privacy_link_agree;
    public static final int privacyLinkTitle = R.string.privacy_link_title;
    public static final int privacy_link = R.string.privacy_link;
    public static final int privacy_title = R.string.privacy_title;
    public static final int str_privacy_experience_prefix = R.string.str_privacy_experience_prefix;
    public static final int str_privacy_policy = R.string.str_privacy_policy;
    public static final int str_privacy_policy_brief = R.string.str_privacy_policy_brief;
    public static final int str_privacy_user_exp_user = R.string.str_privacy_user_exp_user;
    public static final int str_user_license = R.string.str_user_license;

    private StringRes() {
    }
}
