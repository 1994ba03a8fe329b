/*
 * Holds one set of pulse, systolic and diastolic values for a plan's overall, awake or sleep
 * results. valid reports whether all three values are present and non-zero.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 动态血压的Item
 */
data class DynamicScheduleItem(
        @SerializedName("calibration_heart_rate") var schedulePlus: Int?, // 脉搏
        @SerializedName("calibration_systolic_pressure") var scheduleHighPressure: Int?, // 收缩压
        @SerializedName("calibration_diastolic_pressure") var scheduleLowPressure: Int? // 舒张压
) : Serializable {

    /**
     * Fails if any value is null or 0, so (70, 120, null) is invalid while (70, 120, 80) is valid.
     * Negative values still pass.
     */
    fun valid(): Boolean {
        return !(schedulePlus == 0 || schedulePlus == null || scheduleHighPressure == 0
                || scheduleHighPressure == null || scheduleLowPressure == 0 || scheduleLowPressure == null)
    }

    override fun toString(): String {
        return "DynamicScheduleItem(schedulePlus=$schedulePlus, scheduleHighPressure=$scheduleHighPressure, scheduleLowPressure=$scheduleLowPressure)"
    }
}
