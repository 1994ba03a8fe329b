/*
 * Two integer outputs of the native insomnia analysis, filled in by setBinaryData and passed on to
 * the result callback.
 */
package com.mi.algorithm.data;

public class SleepInsomniaRes  {

    public int riskLevel;

    public int problem;

    @Override
    public String toString() {
        return "SleepInsomniaRes{" +
                ", sleepRespState=" + riskLevel +
                ", sleepRespCount=" + problem +
                '}';
    }
}
