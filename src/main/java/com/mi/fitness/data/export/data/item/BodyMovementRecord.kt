/*
 * Holds one body-movement sample read from the JSON keys "time" and "body_momentum" as a daily
 * record item, with timestamp reading and writing measureTime.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName

data class BodyMovementRecord(
    @SerializedName("time") var measureTime: Long,
    @SerializedName("body_momentum") var bodyMovement : Int,
) : DailyRecordItem() {
    override var timestamp: Long
        get() = measureTime
        set(value) {
            measureTime = value
        }

    override fun toString(): String {
        return ""
    }

}
