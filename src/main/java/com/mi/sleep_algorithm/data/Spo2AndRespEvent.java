package com.mi.sleep_algorithm.data;

/**
 * One entry of SleepStageSummary.spo2AndRespEvents, holding two ints.
 */
public class Spo2AndRespEvent {
    public int spo2Index;
    public int respEvent;

    // Override toString() method to provide a string representation of the object
    @Override
    public String toString() {
        return "SleepRateArray{" +
                "spo2Index=" + spo2Index +
                ", respEvent=" + respEvent +
                '}';
    }
}
