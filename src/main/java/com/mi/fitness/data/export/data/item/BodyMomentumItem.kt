/*
 * A timed body momentum sample mapped by Gson, where the inherited timestamp aliases time.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName

data class BodyMomentumItem(
    @SerializedName("time")
    var time: Long,
    @SerializedName("body_momentum")
    val bodyMomentum: Int
) : DailyRecordItem() {

    override var timestamp: Long
        get() = time
        set(value) {
            time = value
        }

    override fun toString(): String {
        // Returning an empty string means that logging this item shows none of its fields.
        return ""
    }
}
