/*
 * Represents one sleep-state span whose times export as start_time/end_time, also accepting
 * start/end when parsing; ordering uses only the start time.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SleepStateItem(
    @SerializedName(value = "start_time", alternate = ["start"])
    var startTime: Long,
    @SerializedName(value = "end_time", alternate = ["end"])
    var endTime: Long,
    @SerializedName(value = "state") val sleepState: Int,
) : Serializable, Comparable<SleepStateItem> {
    override fun compareTo(other: SleepStateItem): Int {
        return startTime.compareTo(other.startTime)
    }
}
