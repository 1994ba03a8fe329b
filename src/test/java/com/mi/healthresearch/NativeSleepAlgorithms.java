package com.mi.healthresearch;

import com.mi.algorithm.data.SleepInsomniaRes;
import com.mi.algorithm.data.SleepInsomniaSegments;
import com.xiaomi.fit.fitness.sleep.algo.evaluation.SleepEvaluation;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for the native sleep algorithms (System.loadLibrary; the libraries and the TFLite
 * model are not to be had): each native entry point answers as a device without the library does, with
 * the failure code the Java side already handles, so the code runs to its empty result. Robolectric turns
 * the classes' System.loadLibrary calls into no-ops (instrumentedPackages in robolectric.properties).
 * Registered in robolectric.properties.
 */
public final class NativeSleepAlgorithms {
  private NativeSleepAlgorithms() {}

  /** Any code but 0 ends the staging run with an empty stage list. */
  @Implements(com.mi.sleep_algorithm.MiSleepAlgorithmNative.class)
  public static class ShadowSleepAlgorithm {
    @Implementation
    protected static void init(com.mi.sleep_algorithm.api.JniSleepStageListener listener) {}

    @Implementation
    protected static int setBinaryData(byte[] binaryData, long sleepStartT, long sleepEndT) {
      return -1;
    }

    @Implementation
    protected static void onSleepStageAlgoStatus() {}

    @Implementation
    protected static void clear() {}
  }

  /** Any code but 0 ends the stage run with an empty list and no breathing rates. */
  @Implements(com.xiaomi.fit.fitness.sleep.algo.stage.MiSleepAlgorithmNative.class)
  public static class ShadowSleepStageAlgorithm {
    @Implementation
    protected static void init(com.xiaomi.fit.fitness.sleep.algo.stage.api.JniSleepStageListener listener, int numRows, int numCols) {}

    @Implementation
    protected static void onSleepStageAlgoStatus() {}

    @Implementation
    protected static int setSourceSleepData(byte[] sourceData) {
      return -1;
    }

    @Implementation
    protected static int setSleepStageResult(float[][] output) {
      return -1;
    }

    @Implementation
    protected void clear() {}
  }

  /** Only 1 is success; any other code delivers no insomnia result. */
  @Implements(com.mi.algorithm.MiSleepInsomniaAlgorithmNative.class)
  public static class ShadowInsomniaAlgorithm {
    @Implementation
    protected static void clear() {}

    @Implementation
    protected static void init(com.mi.algorithm.api.JniSleepStageListener listener) {}

    @Implementation
    protected static int setBinaryData(SleepInsomniaSegments[] data, SleepInsomniaRes result) {
      return -1;
    }

    @Implementation
    protected static void onSleepStageAlgoStatus() {}
  }

  /** No comment from the library: the Java side answers EMPTY. */
  @Implements(SleepEvaluation.class)
  public static class ShadowSleepEvaluation {
    @Implementation
    protected static SleepEvaluation.Comment nGetSleepDailyComment(List<?> summaryList, List<?> preDaySummaryList) {
      return null;
    }

    @Implementation
    protected static SleepEvaluation.WeeklyComment nGetSleepWeeklyComment(List<?> dailySleeps) {
      return null;
    }
  }
}
