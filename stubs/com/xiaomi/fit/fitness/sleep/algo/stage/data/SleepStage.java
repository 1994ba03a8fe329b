// Stand-in for the sleep stage algorithm library's SleepStage (the maker's native sleep algorithm; not served by any registry).
package com.xiaomi.fit.fitness.sleep.algo.stage.data;

/** One stretch of one sleep state, from startTime to endTime. */
public class SleepStage {
    public long startTime;
    public long endTime;
    public int state;

    @Override
    public String toString() {
        return "SleepStage{startTime=" + startTime + ", endTime=" + endTime + ", state=" + state + "}";
    }
}
