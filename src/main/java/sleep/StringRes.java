/*
 * Maps short field names to string ids prefixed with sleep_, covering breath risk texts, cloud
 * sync prompts, research and start links, the questionnaire, bed and wake time, and supported
 * devices.
 */
package sleep;

import com.mi.healthresearch.R;

public final class StringRes {
    /**
     * Each breath risk level pairs a title with a _desc string; the no-exception case has only its
     * description.
     */
    public static final int breath_high_risk_exception = R.string.sleep_breath_high_risk_exception;
    public static final int breath_high_risk_exception_desc = R.string.sleep_breath_high_risk_exception_desc;
    public static final int breath_medium_risk_exception = R.string.sleep_breath_medium_risk_exception;
    public static final int breath_medium_risk_exception_desc = R.string.sleep_breath_medium_risk_exception_desc;
    public static final int breath_no_exception_desc = R.string.sleep_breath_no_exception_desc;
    public static final int breath_risk_no_data = R.string.sleep_breath_risk_no_data;
    public static final int breath_risk_no_data_desc = R.string.sleep_breath_risk_no_data_desc;
    /**
     * Field names mix camelCase and snake_case, but every one points to a sleep_-prefixed id.
     */
    public static final int cloudSyncMessage = R.string.sleep_cloud_sync_message;
    public static final int cloudSyncTitle = R.string.sleep_cloud_sync_title;
    public static final int goToResearch = R.string.sleep_go_to_research;
    public static final int goToStart = R.string.sleep_go_to_start;
    public static final int questionnaire = R.string.sleep_questionnaire;
    public static final int sleep_bed_wake_time = R.string.sleep_bed_wake_time;
    /**
     * These two fields keep the sleep_ prefix in their names, unlike the other breath fields.
     */
    public static final int sleep_breath_low_risk = R.string.sleep_breath_low_risk;
    public static final int sleep_breath_low_risk_desc = R.string.sleep_breath_low_risk_desc;
    public static final int sleep_no_abnormality = R.string.sleep_no_abnormality;
    public static final int supportedDevices = R.string.sleep_supported_devices;
}
