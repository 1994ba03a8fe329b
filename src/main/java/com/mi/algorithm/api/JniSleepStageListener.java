/*
 * Callbacks from the native sleep library: a result with its error code, and a state value.
 */
package com.mi.algorithm.api;

import com.mi.algorithm.data.SleepInsomniaRes;

public interface JniSleepStageListener {
    void callBackSleepStageArrayFromJNI(int errCode, SleepInsomniaRes result);

    void callBackStateFromJNI(int state);
}
