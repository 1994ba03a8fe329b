/*
 * Describes one sleep cycle as a start and end time plus two integer type codes, mapped to JSON
 * under snake_case keys through Gson annotations. As a DailyRecordItem it exposes its end time as
 * its timestamp, so reading or setting timestamp reads or moves sleepTimeCycleEnd while the start
 * stays put. Equality and hashing cover all four fields, and the text form adds each time
 * formatted as a date string.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName
import app.util2.DateUtils

data class SleepCycleRecord(
    @SerializedName("start_time")
    var sleepTimeCycleStart: Long,
    @SerializedName("end_time")
    var sleepTimeCycleEnd: Long,
    @SerializedName("insomnia_type")
    var losesleepType: Int,
    @SerializedName("sleep_problem_type")
    var sleepProblemsType: Int
) :
    DailyRecordItem() {

    /**
     * Aliases the end time, not the start: a cycle from 1000 to 2000 reports timestamp 2000.
     */
    override var timestamp: Long
        get() = sleepTimeCycleEnd
        set(value) {
            sleepTimeCycleEnd = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SleepCycleRecord) return false

        if (sleepTimeCycleStart != other.sleepTimeCycleStart) return false
        if (sleepTimeCycleEnd != other.sleepTimeCycleEnd) return false
        if (losesleepType != other.losesleepType) return false
        if (sleepProblemsType != other.sleepProblemsType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sleepTimeCycleStart.hashCode()
        result = 31 * result + sleepTimeCycleEnd.hashCode()
        result = 31 * result + losesleepType
        result = 31 * result + sleepProblemsType
        return result
    }

    override fun toString(): String {
        return "SleepCycleRecord(" +
                "sleepTimeCycleStart=$sleepTimeCycleStart, \u5f00\u59cb\u65f6\u95f4: ${DateUtils.format(sleepTimeCycleStart, "yyyy-MM-dd HH:mm:ss")}" +
                ", sleepTimeCycleEnd=$sleepTimeCycleEnd,\u7ed3\u675f\u65f6\u95f4: ${DateUtils.format(sleepTimeCycleEnd, "yyyy-MM-dd HH:mm:ss")}" +
                ", losesleepType=${losesleepType}" +
                ", sleepProblemsType=${sleepProblemsType}" +
                ")"
    }
}
