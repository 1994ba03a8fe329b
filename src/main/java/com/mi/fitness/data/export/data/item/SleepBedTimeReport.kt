/*
 * Holds a start and end time as a serializable value whose equality, hash and text form are built
 * from exactly those two fields.
 */
package com.mi.fitness.data.export.data.item

import java.io.Serializable

data class SleepBedTimeReport(
    val startTime: Long,
    val endTime: Long,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SleepBedTimeReport) return false

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false

        return true
    }

    /**
     * Combines both times with the multiplier 31, so reports that compare equal always hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "SleepBedTimeReport{startTime=$startTime, endTime=$endTime}"
    }


}
