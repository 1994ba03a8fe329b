/*
 * Receives calls from native code: a status integer, and an error code with the list of
 * sleep-stage summaries.
 */
package com.mi.sleep_algorithm.api;

import com.mi.sleep_algorithm.data.SleepStageSummary;

import java.util.List;

public interface JniSleepStageListener {
    void callBackStateFromJNI(int state);

    void callBackSleepStageArrayFromJNI(int errCode, List<SleepStageSummary> sleepStageSummaryArray);
}
