/*
 * Fifteen string ids from R.string, covering the picker_, footer_ and progress_ strings plus
 * missing_intent. Most are renamed by role; TIME_FORMAT, for instance, is picker_time_format, and
 * only picker_content_description keeps its resource name.
 */
package res;

import com.mi.healthresearch.R;

public final class DialogTheme {
    public static final int TIME_DESCRIPTION_FORMAT = R.string.picker_time_description;
    public static final int TIME_FORMAT = R.string.picker_time_format;
    public static final int dayDescription = R.string.picker_day_description;
    public static final int dayHint = R.string.picker_day_hint;
    /**
     * doneText, failText, loadingText and moreText read the four footer_ strings.
     */
    public static final int doneText = R.string.footer_done;
    public static final int failText = R.string.footer_fail;
    public static final int loadingText = R.string.footer_loading;
    public static final int missingIntent = R.string.missing_intent;
    public static final int monthDescription = R.string.picker_month_description;
    public static final int monthHint = R.string.picker_month_hint;
    public static final int moreText = R.string.footer_more;
    public static final int picker_content_description = R.string.picker_content_description;
    public static final int progressPercent = R.string.progress_percent;
    public static final int yearDescription = R.string.picker_year_description;
    public static final int yearHint = R.string.picker_year_hint;
}
