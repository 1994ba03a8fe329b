/*
 * Pairs a start and end time as a Serializable value and prints both through
 * DateUtils.formatDateTime instead of raw numbers.
 */
package com.mi.fitness.data.export.data.aggregation

import app.util2.DateUtils
import java.io.Serializable

/**
 * 描述：上床时间到起床时间
 */
data class SleepBedTimeReport(val startTime: Long, val endTime: Long) : Serializable {


    override fun toString(): String {
        return "SleepBedTimeReport{" +
                "startTime=" + DateUtils.formatDateTime (startTime) +
                ", endTime=" + DateUtils.formatDateTime (endTime) +
                '}'
    }
}
