/*
 * Runs one sleep-stage computation as a round trip between native code and a SleepStageClassifier.
 * start stores the result callback, registers this object with native code through init,
 * initializes the classifier, and submits the raw bytes. Native code sends features back through
 * callbackFeaturesFromJNI, and the classifier's output returns through onResult into
 * setSleepStageResult. Native code then reports a stage list, which is kept in stageSummaries,
 * followed by a breath array that triggers finishWithResult. Any nonzero status or error code ends
 * the run early through finishWithResult, usually with an empty list and null rates.
 */
package com.xiaomi.fit.fitness.sleep.algo.stage;

import android.content.Context;

import com.xiaomi.fit.fitness.sleep.algo.stage.api.JniSleepStageListener;
import com.xiaomi.fit.fitness.sleep.algo.stage.data.SleepRateArray;
import com.xiaomi.fit.fitness.sleep.algo.stage.data.SleepStageSummary;

import log2.FitnessLog;

import java.util.ArrayList;
import java.util.List;

public class MiSleepAlgorithmNative implements SleepStageClassifier.ClassifierCallback, JniSleepStageListener {

    private static final String TAG = "MiSleepAlgorithmNative";

    public final SleepStageClassifier stageEngine = new SleepStageClassifier();
    /**
     * Set by start and cleared by clearCallback. When it is null, the run still finishes and
     * cleans up, but nobody is notified.
     */
    public ResultCallback callback;

    /**
     * Filled only by a successful stage-array callback. It stays null if the breath callback
     * arrives first.
     */
    public List<SleepStageSummary> stageSummaries;

    public void start(Context ctx, byte[] source, ResultCallback callback) {
        this.callback = callback;
        // init runs before any data is submitted, so this listener is registered before native
        // code can call back. The two 25s are passed as numRows and numCols.
        MiSleepAlgorithmNative.init(this, 25, 25);
        stageEngine.initialize(ctx, this);
        submitSleepData(source);
    }

    @Override
    public void onResult(float[][] output) {
        FitnessLog.logInfo(TAG, "OnMiClassifierCallBack tensorFlow-onResult output = " + output.length);
        submitStageResult(output);
    }

    public final void submitSleepData(byte[] value) {
        onSleepStageAlgoStatus();
        int status = MiSleepAlgorithmNative.setSourceSleepData(value);
        FitnessLog.logVerbose(TAG, "setSourceSleepData errCode = " + status);
        // A nonzero status from the native side ends the run at once with an empty list and no
        // rate array.
        if (status != 0) {
            finishWithResult(new ArrayList<>(), null);
        }
    }

    public void clearCallback() {
        if (null != callback) {
            callback = null;
        }
    }

    public final void submitStageResult(float[][] result) {
        int status = MiSleepAlgorithmNative.setSleepStageResult(result);
        FitnessLog.logVerbose(TAG, "setSleepStageResult errCode = " + status);
        if (status != 0) {
            finishWithResult(new ArrayList<SleepStageSummary>(), null);
        }
    }

    /**
     * Closes the classifier and clears native state before notifying. The callback is copied to a
     * local first, so a clearCallback between the null check and the call cannot cause a
     * NullPointerException.
     */
    public final void finishWithResult(List<SleepStageSummary> stages, SleepRateArray rateArray) {
        stageEngine.close();
        clear();
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(stages, rateArray);
        }
    }

    private native static void onSleepStageAlgoStatus();

    private native static int setSourceSleepData(byte[] sourceData);

    /**
     * Api to input sleep stage result from classifier
     */
    private native static int setSleepStageResult(float[][] output);

    public static native void init(JniSleepStageListener listener, int numRows, int numCols);

    private native void clear();

    @Override
    public void callBackStateFromJNI(int state) {
        FitnessLog.logWarn(TAG, "callBackStateFromJNI state = " + state);
    }

    @Override
    public void callBackSleepBreathArrayFromJNI(int errCode, SleepRateArray breathArray) {
        FitnessLog.logWarn(TAG, "callBackSleepBreathArrayFromJNI errCode = " + errCode + ";breathArray:" + breathArray);
        // A breath error drops only the rate array; the stored stage list is still delivered.
        if (errCode != 0) {
            finishWithResult(stageSummaries, null);
        } else {
            finishWithResult(stageSummaries, breathArray);
        }
    }

    @Override
    public void callBackSleepStageArrayFromJNI(int errCode, List<SleepStageSummary> stageArray) {
        FitnessLog.logWarn(TAG, "callBackSleepStageArrayFromJNI errCode = " + errCode);
        // The classifier is closed as soon as a stage array arrives, whether it succeeded or
        // failed.
        stageEngine.close();
        if (errCode != 0) {
            finishWithResult(new ArrayList<SleepStageSummary>(), null);
        } else {
            // On success the list is only stored. The caller is notified later, when the breath
            // array arrives.
            this.stageSummaries = stageArray;
        }
    }

    @Override
    public void callbackFeaturesFromJNI(float[][] features) {
        FitnessLog.logWarn(TAG, "callbackFeaturesFromJNI tensorFlow");
        // The classifier's output comes back asynchronously through onResult and is then forwarded
        // to native code.
        stageEngine.classify(features);
    }

    public interface ResultCallback {
        /**
         * stages is an empty list after an early failure, and rateArray is null whenever an error
         * ended the run.
         */
        void onResult(List<SleepStageSummary> stages, SleepRateArray rateArray);
    }
}
