/*
 * Holds R.string ids for the sleep units, such as bpm in markerUnit and spo2 in summaryUnit, plus
 * the stage count prefix and suffix.
 */
package app.sleep;

import com.mi.healthresearch.R;

public final class SleepStrings {
    public static final int markerUnit = R.string.sleep_unit_bpm;
    public static final int range_unit = R.string.sleep_unit_times_per_hour;
    public static final int stageCountPrefix = R.string.sleep_stage_count_prefix;
    public static final int stageCountSuffix = R.string.sleep_stage_count_suffix;
    public static final int summaryUnit = R.string.sleep_unit_spo2;
}
