/*
 * Four integer sums: one for the normal level and one each for the low, mid and high abnormal
 * levels.
 */
package com.mi.fitness.data.export.data.aggregation

data class BreathPauseStat(
    val sumNormal:Int,
    val sumAbnormalLow:Int,
    val sumAbnormalMid:Int,
    val sumAbnormalHigh:Int
)
