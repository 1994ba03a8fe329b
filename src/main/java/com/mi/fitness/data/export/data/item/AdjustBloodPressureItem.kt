/*
 * Gson-mapped record of one blood pressure calibration: its time, heart rate, and systolic and
 * diastolic readings, with the SerializedName keys fixing the JSON names.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName

data class AdjustBloodPressureItem(
    @SerializedName("calibration_time")
    var adjustTime: Long,
    @SerializedName("calibration_heart_rate")
    var adjustHr: Int,
    @SerializedName("calibration_systolic_pressure")
    var adjustHighPressure: Int,
    @SerializedName("calibration_diastolic_pressure")
    var adjustLowPressure: Int
)
