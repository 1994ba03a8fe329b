/*
 * Holds a sleep evaluation and a spirit score for one time, mapped to the JSON keys sleep_evaluate
 * and sleep_spirit, and exposed as a DailyRecordItem whose timestamp reads and writes time.
 * Equality, hashing and the text form use all three fields.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName

data class SleepEvaluate(
    var time: Long,
    @SerializedName("sleep_evaluate")
    var evaluate: Int,
    @SerializedName("sleep_spirit")
    var spirit: Int
) : DailyRecordItem() {

    /**
     * Setting timestamp changes time itself, which also changes equality and the hash.
     */
    override var timestamp: Long
        get() = time
        set(value) {
            time = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SleepEvaluate) return false

        if (time != other.time) return false
        if (evaluate != other.evaluate) return false
        if (spirit != other.spirit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + evaluate
        result = 31 * result + spirit
        return result
    }

    override fun toString(): String {
        return "SleepEvaluate(" +
                "time=$time" +
                ", evaluate=${evaluate}" +
                ", spirit=${spirit}" +
                ")"
    }
}
