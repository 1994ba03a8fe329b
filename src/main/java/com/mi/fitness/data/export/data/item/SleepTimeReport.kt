/*
 * Holds a serializable pair of start and end timestamps. Equality and hashing compare both fields.
 */
package com.mi.fitness.data.export.data.item

import java.io.Serializable

data class SleepTimeReport(
    val startTime: Long,
    val endTime: Long
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SleepTimeReport) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }

    override fun toString(): String {
        // The text form prints startTime under the label time, not startTime.
        return "SleepTimeReport{time=$startTime, endTime=$endTime}"
    }
}
