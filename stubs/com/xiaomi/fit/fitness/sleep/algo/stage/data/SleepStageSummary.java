// Stand-in for the sleep stage algorithm library's SleepStageSummary (the maker's native sleep algorithm; not served by any registry).
package com.xiaomi.fit.fitness.sleep.algo.stage.data;

import java.util.List;

/** One sleep of a night: its duration, its stages and, on the first sleep, the night's breath rates. */
public class SleepStageSummary {
    public int sleepDuration;
    public List<SleepStage> stages;
    public SleepRateArray breathRateArray;

    @Override
    public String toString() {
        return "SleepStageSummary{sleepDuration=" + sleepDuration + ", stages=" + stages
                + ", breathRateArray=" + breathRateArray + "}";
    }
}
