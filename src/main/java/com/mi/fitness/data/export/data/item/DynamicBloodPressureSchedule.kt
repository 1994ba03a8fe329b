/*
 * Holds a 24-hour ambulatory blood pressure plan, keyed by its start time. Only time is in the
 * primary constructor, so the data-class equals, hashCode and copy ignore the monitoring window,
 * the status and the three result items declared in the body.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName

/**
 * 24小时动态血压计划数据
 */
data class DynamicBloodPressureSchedule(
        @SerializedName("time") var time: Long, // 开始测量时间
) : DailyRecordItem() {

    @SerializedName("start_time") var startTime: Long = 0 // 监测开始时间
    @SerializedName("end_time") var endTime: Long = 0 // 监测结束时间
    /**
     * A status of -1 means it has not been set, and isValidSchedule rejects it.
     */
    @SerializedName("status") var status: Int = -1 // 监测状态
    @SerializedName("statistic_result") var resultItem: DynamicScheduleItem? = null // 监测结果
    @SerializedName("wake_blood_pressure") var awakeItem: DynamicScheduleItem? = null //醒来
    @SerializedName("sleep_blood_pressure") var sleepItem: DynamicScheduleItem? = null //睡眠

    /**
     * Sets the window and the status, while the three result items stay null.
     */
    constructor(time: Long, startTime: Long, endTime: Long, status: Int) : this(time) {
        this.startTime = startTime
        this.endTime = endTime
        this.status = status
    }

    override var timestamp: Long
        get() = time
        set(value) {
            time = value
        }

    /**
     * Requires a non-zero start, an end after the start and a status of at least 0. For example,
     * start 1000, end 2000 and status 0 passes, but end 1000 or status -1 fails.
     */
    fun isValidSchedule(): Boolean {
        return endTime > startTime && startTime != 0L && status > -1
    }

    override fun toString(): String {
        return "DynamicBloodPressureSchedule(time=$time, sid = $sid, startTime=$startTime, endTime=$endTime, status=$status, resultItem=$resultItem, awakeItem=$awakeItem, sleepItem=$sleepItem)"
    }
}
