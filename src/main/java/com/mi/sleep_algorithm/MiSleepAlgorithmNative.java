/*
 * Drives a native sleep-stage routine. startSleepAnalysis stores the result callback, registers
 * this object as the native listener, initializes the SleepClassifier with this object as its
 * callback, and then hands over the binary data with its time range. A nonzero error code from
 * setBinaryData reports an empty list at once. Otherwise the result arrives later through
 * callBackSleepStageArrayFromJNI. Both paths end in notifyResult, which closes the classifier,
 * clears native state, and passes the list to the callback if one is still set.
 */
package com.mi.sleep_algorithm;

import android.content.Context;

import app.log.FitnessLog;

import com.mi.sleep_algorithm.api.JniSleepStageListener;
import com.mi.sleep_algorithm.data.SleepStageSummary;

import java.util.ArrayList;
import java.util.List;

public class MiSleepAlgorithmNative implements SleepClassifier.ClassifierCallback, JniSleepStageListener {
    static {
        System.loadLibrary("jni_xiaomi_sleep_algorithm");
    }

    public SleepResultCallback callback;
    public final SleepClassifier algorithmManager = new SleepClassifier();

    public static native void init(JniSleepStageListener listener);

    private static native int setBinaryData(byte[] binaryData, long sleepStartT, long sleepEndT);

    private static native void onSleepStageAlgoStatus();

    private static native void clear();

    /**
     * sleepStartT and sleepEndT are unboxed to long for setBinaryData, so passing null for either
     * throws a NullPointerException.
     */
    public final void setSourceData(byte[] sleepBinaryData, Long sleepStartT, Long sleepEndT) {
        onSleepStageAlgoStatus();
        int errCode = setBinaryData(sleepBinaryData, sleepStartT, sleepEndT);
        FitnessLog.fatal("MiSleepAlgorithmNative", "setSourceSleepData errCode = " + errCode);
        // On failure the result is delivered on this same call, with an empty list, rather than
        // through the native callback.
        if (errCode != 0) {
            notifyResult(new ArrayList<>());
        }
    }

    /**
     * Once the callback is cleared, notifyResult still closes the classifier and clears native
     * state, but delivers nothing.
     */
    public void clearCallback() {
        if (callback != null) {
            callback = null;
        }
    }

    public void startSleepAnalysis(Context context, byte[] sleepBinaryData, SleepResultCallback callback, Long sleepStartT, Long sleepEndT) {
        // The callback must be stored before setSourceData runs, because an error there calls
        // notifyResult straight away.
        this.callback = callback;
        init(this);
        algorithmManager.initialize(context, this);
        setSourceData(sleepBinaryData, sleepStartT, sleepEndT);
    }

    @Override
    public void callBackStateFromJNI(int state) {
        FitnessLog.verbose("MiSleepAlgorithmNative", "callBackStateFromJNI state = " + state);
    }

    @Override
    public void callBackSleepStageArrayFromJNI(int errCode, List<SleepStageSummary> sleepStageScores) {
        FitnessLog.verbose("MiSleepAlgorithmNative", "callBackSleepStageArrayFromJNI errCode = " + errCode);
        algorithmManager.close();
        // A nonzero errCode replaces the native list with an empty one, so callers cannot tell a
        // failure apart from an analysis that found no stages.
        notifyResult(errCode == 0 ? sleepStageScores : new ArrayList<>());
    }

    public final void notifyResult(List<SleepStageSummary> sleepStageSummaryList) {
        algorithmManager.close();
        clear();
        if (callback != null) {
            callback.onResult(sleepStageSummaryList);
        }
    }

    public interface SleepResultCallback {
        void onResult(List<SleepStageSummary> sleepStageSummaryList);
    }
}
