package com.mi.healthresearch;

import com.mi.algorithm.data.SleepInsomniaRes;
import com.mi.algorithm.data.SleepInsomniaSegments;
import com.mi.algorithm.data.SleepInsomniaSummary;
import com.mi.sleep_algorithm.data.SleepStageSummary;
import com.mi.sleep_algorithm.data.Spo2AndRespEvent;
import com.xiaomi.fit.fitness.sleep.algo.evaluation.SleepEvaluation;
import com.xiaomi.fit.fitness.sleep.algo.stage.data.SleepRateArray;
import com.xiaomi.fit.fitness.sleep.algo.stage.data.SleepStage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for the native sleep algorithms (System.loadLibrary; the libraries and the TFLite
 * model are not to be had): plain computations from the input, answered through the listener the Java
 * side registered, as the library does; input without a valid sample gets the failure code the Java side
 * handles. Robolectric turns the classes' System.loadLibrary calls into no-ops (instrumentedPackages in
 * robolectric.properties). Registered in robolectric.properties.
 *
 * <p>The raw sleep data these read (the file's source bytes after its items): uint32 LE start time (s),
 * uint16 LE epoch length (s), then per epoch two bytes, heart rate (bpm) and SpO2 (%), 0 for no reading.
 */
public final class NativeSleepAlgorithms {
  private NativeSleepAlgorithms() {}

  /** The epochs of raw sleep data; null when there is no whole epoch or no epoch length. */
  static final class Epochs {
    final long start;
    final int length;
    final int[] hr;
    final int[] spo2;

    private Epochs(long start, int length, int[] hr, int[] spo2) {
      this.start = start;
      this.length = length;
      this.hr = hr;
      this.spo2 = spo2;
    }

    static Epochs read(byte[] data) {
      if (data == null || data.length < 8) return null;
      ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
      long start = b.getInt() & 0xffffffffL;
      int length = b.getShort() & 0xffff;
      int n = b.remaining() / 2;
      if (length == 0 || n == 0) return null;
      int[] hr = new int[n], spo2 = new int[n];
      for (int i = 0; i < n; i++) {
        hr[i] = b.get() & 0xff;
        spo2[i] = b.get() & 0xff;
      }
      return new Epochs(start, length, hr, spo2);
    }

    long time(int i) {
      return start + (long) i * length;
    }

    boolean valid(int i) {
      return hr[i] > 0 || spo2[i] > 0;
    }
  }

  /**
   * Sleep-apnea staging: the night is one sleep from the first to the end of the last valid epoch between
   * bed and wake time; its SpO2 is given every 15 s (the app's sample rate), each step below 90 % a breathing
   * event step; a run of such steps is one event. REI = events per hour; status 0-3 by REI below 5, 15, 30,
   * or above.
   */
  @Implements(com.mi.sleep_algorithm.MiSleepAlgorithmNative.class)
  public static class ShadowSleepAlgorithm {
    private static com.mi.sleep_algorithm.api.JniSleepStageListener listener;

    @Implementation
    protected static void init(com.mi.sleep_algorithm.api.JniSleepStageListener listener) {
      ShadowSleepAlgorithm.listener = listener;
    }

    @Implementation
    protected static int setBinaryData(byte[] binaryData, long sleepStartT, long sleepEndT) {
      Epochs e = Epochs.read(binaryData);
      if (e == null) return -1;
      long into = -1, outof = -1;
      for (int i = 0; i < e.hr.length; i++) {
        if (!e.valid(i) || e.time(i) < sleepStartT || e.time(i) >= sleepEndT) continue;
        if (into < 0) into = e.time(i);
        outof = Math.min(e.time(i) + e.length, sleepEndT);
      }
      if (into < 0) return -1;
      List<Spo2AndRespEvent> steps = new ArrayList<>();
      int events = 0;
      boolean inEvent = false;
      for (long t = into; t < outof; t += 15) {
        Spo2AndRespEvent step = new Spo2AndRespEvent();
        step.spo2Index = e.spo2[(int) ((t - e.start) / e.length)];
        step.respEvent = step.spo2Index > 0 && step.spo2Index < 90 ? 1 : 0;
        if (step.respEvent == 1 && !inEvent) events++;
        inEvent = step.respEvent == 1;
        steps.add(step);
      }
      SleepStageSummary sleep = new SleepStageSummary();
      sleep.sleepIntoTs = into;
      sleep.sleepOutofTs = outof;
      sleep.sleepArrayStartTs = into;
      sleep.sleepDuration = (int) (outof - into);
      sleep.sleepRespCount = events;
      sleep.sleepRei = events * 3600f / sleep.sleepDuration;
      sleep.sleepRespState = sleep.sleepRei < 5 ? 0 : sleep.sleepRei < 15 ? 1 : sleep.sleepRei < 30 ? 2 : 3;
      sleep.spo2AndRespEvents = steps.toArray(new Spo2AndRespEvent[0]);
      listener.callBackSleepStageArrayFromJNI(0, new ArrayList<>(List.of(sleep)));
      return 0;
    }

    @Implementation
    protected static void onSleepStageAlgoStatus() {}

    @Implementation
    protected static void clear() {}
  }

  /**
   * All-day staging without the model: each valid epoch is staged by its heart rate against the night's
   * mean, awake (5) from 115 %, REM (4) from 103 %, deep (2) up to 93 %, light (3) between; runs of one
   * stage make one stage; the sleep's duration is its non-awake time. Stages, then (empty) breath rates,
   * go back through the listener.
   */
  @Implements(com.xiaomi.fit.fitness.sleep.algo.stage.MiSleepAlgorithmNative.class)
  public static class ShadowSleepStageAlgorithm {
    private static com.xiaomi.fit.fitness.sleep.algo.stage.api.JniSleepStageListener listener;

    @Implementation
    protected static void init(com.xiaomi.fit.fitness.sleep.algo.stage.api.JniSleepStageListener listener, int numRows, int numCols) {
      ShadowSleepStageAlgorithm.listener = listener;
    }

    @Implementation
    protected static void onSleepStageAlgoStatus() {}

    @Implementation
    protected static int setSourceSleepData(byte[] sourceData) {
      Epochs e = Epochs.read(sourceData);
      if (e == null) return -1;
      int sum = 0, n = 0;
      for (int hr : e.hr) if (hr > 0) { sum += hr; n++; }
      if (n == 0) return -1;
      float mean = (float) sum / n;
      com.xiaomi.fit.fitness.sleep.algo.stage.data.SleepStageSummary sleep = new com.xiaomi.fit.fitness.sleep.algo.stage.data.SleepStageSummary();
      sleep.stages = new ArrayList<>();
      SleepStage last = null;
      for (int i = 0; i < e.hr.length; i++) {
        if (e.hr[i] == 0) continue;
        float r = e.hr[i] / mean;
        int state = r >= 1.15f ? 5 : r >= 1.03f ? 4 : r <= 0.93f ? 2 : 3;
        if (last != null && last.state == state && last.endTime == e.time(i)) {
          last.endTime += e.length;
        } else {
          last = new SleepStage();
          last.startTime = e.time(i);
          last.endTime = e.time(i) + e.length;
          last.state = state;
          sleep.stages.add(last);
        }
        if (state != 5) sleep.sleepDuration += e.length;
      }
      listener.callBackSleepStageArrayFromJNI(0, new ArrayList<>(List.of(sleep)));
      listener.callBackSleepBreathArrayFromJNI(0, new SleepRateArray());
      return 0;
    }

    @Implementation
    protected static int setSleepStageResult(float[][] output) {
      return -1;
    }

    @Implementation
    protected void clear() {}
  }

  /**
   * Insomnia assessment over the valid days (sleep duration above 0), by their means: trouble falling
   * asleep (latency over 30 min), waking at night (awake over 30 min), waking early (local wake-up before
   * 5:00) give the risk 1, 2, 3, the first that holds (0 none). The problem is the first of: sleep under
   * 6 h (1), the three above (2-4), bed times spread over 2 h (5), evaluation 2 or less (6); 0 with no risk.
   * Only 1 is success; no valid day gives 0, no result.
   */
  @Implements(com.mi.algorithm.MiSleepInsomniaAlgorithmNative.class)
  public static class ShadowInsomniaAlgorithm {
    @Implementation
    protected static void clear() {}

    @Implementation
    protected static void init(com.mi.algorithm.api.JniSleepStageListener listener) {}

    @Implementation
    protected static int setBinaryData(SleepInsomniaSegments[] data, SleepInsomniaRes result) {
      List<SleepInsomniaSummary> days = new ArrayList<>();
      for (SleepInsomniaSegments segments : data) {
        for (SleepInsomniaSummary day : segments.getSeg()) if (day.getSleepDuration() > 0) days.add(day);
      }
      if (days.isEmpty()) return 0;
      double latency = 0, awake = 0, sleep = 0, wakeUp = 0, evaluation = 0;
      long firstBed = Long.MAX_VALUE, lastBed = Long.MIN_VALUE;
      for (SleepInsomniaSummary day : days) {
        latency += day.getTotalLatency();
        awake += day.getWakeDuration();
        sleep += day.getSleepDuration();
        wakeUp += Math.floorMod(day.getTotalWakeUp() + day.getTimeArea(), 86_400L);
        evaluation += day.getPostSleepEvaluation();
        long bed = Math.floorMod(day.getTotalFallAsleep() + day.getTimeArea() + 43_200L, 86_400L);
        firstBed = Math.min(firstBed, bed);
        lastBed = Math.max(lastBed, bed);
      }
      int n = days.size();
      boolean[] found = {sleep / n < 360, latency / n > 30, awake / n > 30, wakeUp / n < 5 * 3600,
          lastBed - firstBed > 2 * 3600, evaluation / n <= 2};
      for (int risk = 1; risk <= 3 && result.riskLevel == 0; risk++) if (found[risk]) result.riskLevel = risk;
      for (int problem = 1; problem <= 6 && result.riskLevel > 0 && result.problem == 0; problem++) {
        if (found[problem - 1]) result.problem = problem;
      }
      return 1;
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
