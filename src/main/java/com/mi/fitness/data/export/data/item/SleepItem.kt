/*
 * Holds one sleep segment: start and end times, an integer state code and a segEnd flag, mapped to
 * the JSON keys start_time, end_time, state and seg_end and serializable as a value. Equality
 * covers all four fields.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SleepItem(
    @SerializedName("start_time")
    var startTime: Long,
    @SerializedName("end_time")
    var endTime: Long,
    @SerializedName("state")
    var sleepState: Int,

    @SerializedName("seg_end")
    var segEnd: Boolean
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SleepItem) return false

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (sleepState != other.sleepState) return false
        if (segEnd != other.segEnd) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + sleepState
        // Folds the flag in as 1 or 0, so items differing only in segEnd get different hashes.
        result = 31 * result + if (segEnd) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SleepItem(" +
                "startTime=$startTime" +
                ", endTime=$endTime" +
                ", sleepState=$sleepState" +
                ", segEnd=$segEnd" +
                ")"
    }
}
