/*
 * Holds one light-sensitivity reading that Gson maps to the "time" and "light_sensitivity_value"
 * keys, with the inherited timestamp property delegating to measureTime.
 */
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
     * Reading or setting timestamp goes straight to measureTime, so it changes the serialized
     * "time" value.
     */
    override var timestamp: Long
        get() {
        return measureTime
    }

        set(timestamp) {
        measureTime = timestamp
    }

    override fun toString(): String {
        return ""
    }
}
