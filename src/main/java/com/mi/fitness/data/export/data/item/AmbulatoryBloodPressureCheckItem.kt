/*
 * Marks when an ambulatory check took place, serialized as check_time; the inherited timestamp
 * reads and writes that same field.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName

data class AmbulatoryBloodPressureCheckItem(
    @SerializedName("check_time")
    var time: Long,
) : DailyRecordItem() {
    override var timestamp: Long
        get() = time
        set(value) {
            time = value
        }
}
