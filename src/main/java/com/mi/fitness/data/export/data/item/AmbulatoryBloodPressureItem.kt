/*
 * One ambulatory blood pressure reading mapped from JSON and exposed through DailyRecordItem,
 * where timestamp aliases measureTime, primaryValue is the systolic value and secondaryValue the
 * diastolic value.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName

data class AmbulatoryBloodPressureItem(
    @SerializedName("start_measure_time")
    var measureTime: Long,
    @SerializedName("systolic_pressure")
    val highPressure: Int,
    @SerializedName("diastolic_pressure")
    val lowPressure: Int,
    @SerializedName("blood_pressure_status")
    val measurementStatus: Int,
) : DailyRecordItem() {
    override var timestamp: Long
        get() = measureTime
        set(value) {
            // Setting timestamp moves measureTime, so the serialized start_measure_time changes
            // with it.
            measureTime = value
        }

    override val primaryValue: Int
        get() = highPressure

    override val secondaryValue: Int
        get() = lowPressure

    override fun toString(): String {
        // sid is not declared here and comes from DailyRecordItem.
        return "AmbulatoryBloodPressureItem(time=${measureTime}, sid=${sid}, highPressure=${highPressure}, lowPressure=${lowPressure}, status=${measurementStatus})"
    }
}
