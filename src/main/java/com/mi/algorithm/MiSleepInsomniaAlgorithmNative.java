/*
 * Runs a native insomnia analysis over sleep segments and reports one SleepInsomniaRes, or null on
 * failure, to a SleepResultCallback. start() stores the callback, registers this object with the
 * native library through init, initializes the SleepClassifier, then analyze() passes the segments
 * to setBinaryData, which fills the result object. Results reach the callback through
 * notifyResult, whether they come from analyze's return code or from the native
 * callBackSleepStageArrayFromJNI; each path closes the classifier and calls the native clear
 * first.
 */
package com.mi.algorithm;

import android.content.Context;

import app.log.FitnessLog;

import com.mi.algorithm.api.JniSleepStageListener;
import com.mi.algorithm.data.SleepInsomniaRes;
import com.mi.algorithm.data.SleepInsomniaSegments;

public class MiSleepInsomniaAlgorithmNative implements SleepClassifier.ClassifierCallback, JniSleepStageListener {
    private static final String TAG = "MiSleepInsomniaAlgorithmNative";

    public SleepResultCallback callback;

    public final SleepClassifier sleepAlgorithm;

    static {
        // Runs once when the class loads, so the native methods are bound before any instance can
        // call them.
        System.loadLibrary("jni_xiaomi_sleep_insomnia_algorithm");
    }

    public MiSleepInsomniaAlgorithmNative() {
        this.sleepAlgorithm = new SleepClassifier();
    }

    public interface SleepResultCallback {
        void onResult(SleepInsomniaRes result);
    }

    public final void analyze(SleepInsomniaSegments[] segments) {
        onSleepStageAlgoStatus();
        SleepInsomniaRes result = new SleepInsomniaRes();
        // The native side writes into result; only a return code of 1 counts as success, and any
        // other code delivers null to the callback.
        int code = setBinaryData(segments, result);
        FitnessLog.fatal(TAG, "setSourceSleepData errCode = " + code);
        if (code == 1) {
            notifyResult(result);
        } else {
            notifyResult(null);
        }
    }


    /**
     * Once the callback is null, notifyResult still closes and clears but has no one to report to.
     */
    public void release() {
        if (callback != null) {
            this.callback = null;
        }
    }

    public void start(Context context, SleepInsomniaSegments[] segments, SleepResultCallback callback) {
        this.callback = callback;

        // Registration happens before analyze so the native library already holds this listener
        // when the segments arrive.
        init(this);
        sleepAlgorithm.initialize(context, this);
        analyze(segments);
    }

    @Override
    public void callBackSleepStageArrayFromJNI(int errCode, SleepInsomniaRes result) {
        FitnessLog.verbose(TAG, "callBackSleepStageArrayFromJNI errCode = " + errCode);
        sleepAlgorithm.close();
        SleepInsomniaRes results;
        // On this path success is errCode 0, while setBinaryData signals success with 1.
        if (errCode != 0) {
            results = null;
        } else {
            results = result;
        }
        notifyResult(results);
    }

    public final void notifyResult(SleepInsomniaRes result) {
        sleepAlgorithm.close();
        clear();
        if (callback != null) {
            callback.onResult(result);
        }
    }

    private static native void clear();

    public static native void init(JniSleepStageListener listener);

    private static native int setBinaryData(SleepInsomniaSegments[] data, SleepInsomniaRes result);

    private static native void onSleepStageAlgoStatus();

    @Override
    public void callBackStateFromJNI(int state) {
        FitnessLog.verbose(TAG, "callBackStateFromJNI state = " + state);
    }
}
