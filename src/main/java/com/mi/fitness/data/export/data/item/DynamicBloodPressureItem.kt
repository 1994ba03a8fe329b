/*
 * Holds one ambulatory blood pressure reading, linked to a measurement plan through measureID and
 * read from snake_case JSON keys. timestamp reads and writes time. The systolic and diastolic
 * values are exposed as the primary and secondary values.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName

/**
 * 动态血压
 */
data class DynamicBloodPressureItem(
        @SerializedName("measurement_plan_id") var measureID: Long, // 计划id
        @SerializedName("measure_time") var time: Long, // 测量时间
        @SerializedName("systolic_pressure") val highPressure: Int, // 收缩压
        @SerializedName("diastolic_pressure") val lowPressure: Int, // 舒张压
        @SerializedName("plus") val plus: Int, // 脉搏
) : DailyRecordItem() {
    override var timestamp: Long
        get() = time
        set(value) {
            time = value
        }

    /**
     * Systolic is primary and diastolic is secondary, so a 120/80 reading gives primaryValue 120
     * and secondaryValue 80.
     */
    override val primaryValue: Int
        get() = highPressure
    override val secondaryValue: Int
        get() = lowPressure

    override fun toString(): String {
        return "DynamicBloodPressureItem(time=$time, sid=$sid, highPressure=$highPressure, lowPressure=$lowPressure, plus=$plus)"
    }
}
