/*
 * Daily ambulatory blood pressure report holding the circadian rhythm window and status, plus
 * morning and evening calibration counts and lists; every one of these fields is nullable and
 * stays null until assigned.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName

/**
 * time has no SerializedName, so Gson uses the field name unless a naming policy is configured.
 */
data class AmbulatoryBloodPressureReport(
    var time: Long,
) : DailyRecordItem() {

    /**
     * 血压节律计算开始时间
     */
    @SerializedName("circadian_rhythm_calculation_start_time")
    var bpRhythmStartTime: Long? = null

    /**
     * 血压节律计算结束时间
     */
    @SerializedName("circadian_rhythm_calculation_end_time")
    var bpRhythmEndTime: Long? = null

    /**
     * 血压节律
     */
    @SerializedName("circadian_rhythm")
    var bpRhythmStatus: Int? = null

    /**
     * 进行的校准次数（早上）
     */
    @SerializedName("morning_calibration_times")
    var morningCalibrationCount: Int? = null

    /**
     * 进行的校准数据列表（早上）
     */
    @SerializedName("morning_calibration_list")
    var morningAdjustBPList: List<AdjustBloodPressureItem>? = null

    /**
     * 进行的校准次数（晚上）
     */
    @SerializedName("evening_calibration_times")
    var eveningCalibrationCount: Int? = null

    /**
     * 进行的校准数据列表（晚上）
     */
    @SerializedName("evening_calibration_list")
    var eveningAdjustBPList: List<AdjustBloodPressureItem>? = null

    /**
     * timestamp is only a view over time, so writing either one changes both.
     */
    override var timestamp: Long
        get() = time
        set(value) {
            time = value
        }

    override fun toString(): String {
        // The morning and evening calibration counts are not included in this string; only the
        // lists are.
        return "AmbulatoryBloodPressureReport(time=$time, sid=$sid, bPRhythmStartTime=$bpRhythmStartTime, bPRhythmEndTime=$bpRhythmEndTime, bpRhythmStatus=$bpRhythmStatus, morningAdjustBPList=$morningAdjustBPList, eveningAdjustBPList=$eveningAdjustBPList)"
    }
}
