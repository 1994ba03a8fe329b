/*
 * Holds one sleep-stage result passed through JniSleepStageListener. It is a plain set of public,
 * mutable fields with no checks on their values, plus an array of Spo2AndRespEvent entries.
 */
package com.mi.sleep_algorithm.data;

import java.util.Arrays;

public class SleepStageSummary {
    public byte sleepIdx;
    public long sleepIntoTs;
    public long sleepOutofTs;
    public float sleepRei;
    public int sleepRespState;
    public int sleepRespCount;
    public long sleepArrayStartTs;
    public byte confidence;
    public byte errLog;
    public int sleepDuration;
    /**
     * May be null. toString still works in that case, because Arrays.toString prints "null" for a
     * null array.
     */
    public Spo2AndRespEvent[] spo2AndRespEvents;

    // Override toString() method to provide a string representation of the object
    @Override
    public String toString() {
        return "SleepStageSummary{" +
                "sleepIdx=" + sleepIdx +
                ", sleepIntoTs=" + sleepIntoTs +
                ", sleepOutofTs=" + sleepOutofTs +
                ", sleepRei=" + sleepRei +
                ", sleepRespState=" + sleepRespState +
                ", sleepRespCount=" + sleepRespCount +
                ", sleepArrayStartTs=" + sleepArrayStartTs +
                ", confidence" + confidence +
                ", errLog" + errLog +
                ", sleepDuration=" + sleepDuration +
                ", spo2AndRespEvents=" + Arrays.toString(spo2AndRespEvents) +
                "}";
    }
}
