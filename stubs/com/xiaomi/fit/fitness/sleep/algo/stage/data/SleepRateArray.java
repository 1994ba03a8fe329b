// Stand-in for the sleep stage algorithm library's SleepRateArray (the maker's native sleep algorithm; not served by any registry).
package com.xiaomi.fit.fitness.sleep.algo.stage.data;

/**
 * The night's breath rates as the native algorithm reports them; the app only passes it on
 * (SleepStageSummary.breathRateArray) and reads nothing from it.
 */
public class SleepRateArray {
}
