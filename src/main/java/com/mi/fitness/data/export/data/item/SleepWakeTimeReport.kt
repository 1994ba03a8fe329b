/*
 * Holds a serializable pair of start and end timestamps. Two reports are equal only when both
 * times match, and the text form names each field.
 */
package com.mi.fitness.data.export.data.item

import java.io.Serializable

data class SleepWakeTimeReport(
    val startTime: Long,
    val endTime: Long
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SleepWakeTimeReport) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 * startTime.hashCode() + endTime.hashCode(), so swapping the two times
        // usually gives a different hash.
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "SleepWakeTimeReport{" +
            "startTime=" + startTime +
            ", endTime=" + endTime +
            '}'
    }
}
