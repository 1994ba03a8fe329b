/*
 * Mutable per-day record of insomnia sleep values. Every number defaults to zero and fileData to
 * an empty array, while toString reports only dayIdx.
 */
package com.mi.algorithm.data

class SleepInsomniaSummary {
    var dayIdx:Int = 0
    var totalOnBedTs: Long = 0
    var totalFallAsleep: Long = 0
    var totalLatency: Int = 0
    var totalWakeUp: Long = 0
    var sleepDuration: Int = 0
    var wakeCnt: Int = 0
    var wakeDuration: Int = 0
    var sleepQualitySatisfaction: Int = 0
    var postSleepEvaluation: Int = 0
    var timeArea: Int = 0
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0

    var fileData = byteArrayOf()

    override fun toString(): String {
        return "dayIdx + $dayIdx"
    }
}
