package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName

data class LightSensitivityRecord(
    @SerializedName("time")
    var measureTime: Long,
    // 光照值
    @SerializedName("light_sensitivity_value")
    var lightSensitivity: Int
) : DailyRecordItem() {

    /**
     * The timestamp accessors read and write measureTime, so setTimestamp changes the serialized
     * "time" value.
     */
    override fun getTimestamp(): Long {
        return measureTime
    }

    override fun setTimestamp(timestamp: Long) {
        measureTime = timestamp
    }

    override fun toString(): String {
        return ""
    }
}
