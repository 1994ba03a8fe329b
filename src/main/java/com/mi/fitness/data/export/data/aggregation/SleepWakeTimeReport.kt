/*
 * Holds a start and end timestamp pair, and its toString formats both through
 * DateUtils.formatTime.
 */
package com.mi.fitness.data.export.data.aggregation

import app.util2.DateUtils
import java.io.Serializable

/**
 * 清醒/入睡时间
 */
data class SleepWakeTimeReport(
    val startTime: Long,
    val endTime: Long
) : Serializable {
    override fun toString(): String {
        return "SleepWakeTimeReport startTime=${DateUtils.formatTime(startTime)}, endTime=${DateUtils.formatTime(endTime)}"
    }
}
