// Stand-in for the sleep stage algorithm library's JNI listener (the maker's native sleep algorithm; not served by any registry).
package com.xiaomi.fit.fitness.sleep.algo.stage.api;

import com.xiaomi.fit.fitness.sleep.algo.stage.data.SleepRateArray;
import com.xiaomi.fit.fitness.sleep.algo.stage.data.SleepStageSummary;

import java.util.List;

/** What the native algorithm calls back while it stages one night; errCode 0 means success. */
public interface JniSleepStageListener {

    void callBackStateFromJNI(int state);

    /** The features for the classifier, one row per epoch. */
    void callbackFeaturesFromJNI(float[][] features);

    void callBackSleepStageArrayFromJNI(int errCode, List<SleepStageSummary> stageArray);

    void callBackSleepBreathArrayFromJNI(int errCode, SleepRateArray breathArray);
}
