/*
 * Holds one light reading for Gson's "time" and "light_sensitivity_value" keys; timestamp reads
 * and writes time.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName

data class LightValueItem(
    @SerializedName("time")
    var time: Long,
    // 光照值
    @SerializedName("light_sensitivity_value")
    val lightValue: Int
) : DailyRecordItem() {

    override var timestamp: Long
        get() {
        return time
    }

        set(timestamp) {
        time = timestamp
    }

    override fun toString(): String {
        return ""
    }
}
