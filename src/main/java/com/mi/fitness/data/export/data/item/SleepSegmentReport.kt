/*
 * Holds one sleep session's summary for Gson export: bed and wake times, stage durations,
 * heart-rate and SpO2 figures, and breath-pause data. It is only constructed through the nested
 * Builder, and the init block copies every builder value into the fields. builder() goes the other
 * way, prefilling a new Builder from the current values so a copy can be edited and rebuilt.
 * Reports sort by bedtime, and timestamp falls back to the wakeup time.
 */
package com.mi.fitness.data.export.data.item

import com.google.gson.annotations.SerializedName
import com.mi.fitness.data.export.data.aggregation.record.TimesDataRecordInt
import app.util2.DateUtils
import java.util.LinkedList

class SleepSegmentReport private constructor(builder: Builder) : DailyRecordItem(), Comparable<SleepSegmentReport> {

    @SerializedName(value = "version")
    var version: Int? = 0

    /**
     * Set once in init from the builder's wakeup time and not updated later, so it can drift from
     * wakeupTime if that field is reassigned.
     */
    var protoTime: Long

    /**
     * Becomes 0 when the builder's value was left null.
     */
    @SerializedName(value = "timezone")
    var tzIn15Min: Int

    @SerializedName(value = "device_bedtime")
    var deviceBedTime: Long = 0

    @SerializedName(value = "device_wake_up_time")
    var deviceWakeupTime: Long = 0

    @SerializedName(value = "bedtime")
    var bedTime: Long = 0

    @SerializedName(value = "wake_up_time")
    var wakeupTime: Long = 0

    @SerializedName(value = "duration")
    var sleepDuration = 0

    @SerializedName(value = "sleep_deep_duration")
    var deepDuration = 0

    @SerializedName(value = "sleep_light_duration")
    var lightDuration = 0

    @SerializedName(value = "sleep_rem_duration")
    var remDuration = 0

    @SerializedName(value = "sleep_awake_duration")
    var wakeDuration = 0

    @SerializedName(value = "awake_count")
    var wakeCount = 0

    @SerializedName(value = "items")
    var sleepItems: MutableList<SleepStateItem>? = null

    @SerializedName(value = "avg_hr")
    var avgHr = 0

    @SerializedName(value = "max_hr")
    var maxHr = 0

    @SerializedName(value = "min_hr")
    var minHr = 0

    @SerializedName(value = "avg_spo2")
    var avgSpo2 = 0

    @SerializedName(value = "max_spo2")
    var maxSpo2 = 0

    @SerializedName(value = "min_spo2")
    var minSpo2 = 0

    /**
     * Never null here; init substitutes 0 when the builder's status is null.
     */
    var breathPauseStatus: Int

    /**
     * Filled from Builder.breathPauseCount.
     */
    var breathPauseSumCount = 0

    /** 动态数据，会转换成json字段 */
    var spo2SegmentList: List<Int>? = null

    /** 动态数据，会转换成json字段 */
    var hrmSegmentList: List<Int>? = null

    /**
     * Neither set in init nor carried over by builder(), so it must be assigned directly on each
     * instance.
     */
    @Transient
    var spo2Records: List<TimesDataRecordInt>? = null

    /** 原始数据，不会Export到json中 */
    @Transient
    var hrRecords: List<TimesDataRecordInt>? = null

    /** 原始数据，不会Export到json中 */
    @Transient
    var breathPauseRecords: List<TimesDataRecordInt>? = null

    /** 原始数据，不会Export到json中 */
    @Transient
    var breathPauseList: List<Boolean>?

    @Transient
    private var time: Long = 0

    /**
     * protoTime, the transient record lists and any explicitly set timestamp are not carried over;
     * a null version is passed through unchanged.
     */
    fun builder(): Builder {
        val builder = Builder()
            .tzOffsetIn15Min(tzIn15Min)
            .version(version)
            .deviceBedTime(deviceBedTime)
            .deviceWakeupTime(deviceWakeupTime)
            .bedTime(bedTime)
            .wakeupTime(wakeupTime)
            .sleepDuration(sleepDuration)
            .deepSleepDuration(deepDuration)
            .lightSleepDuration(lightDuration)
            .remDuration(remDuration)
            .wakeCount(wakeCount)
            .wakeDuration(wakeDuration)
        if (sleepItems != null) {
            // The non-null check above makes the assertion hold; setSleepState copies the list, so
            // the new builder does not share this report's list object.
            builder.setSleepState(sleepItems!!)
        }
        builder.hr(avgHr, maxHr, minHr)
            .spo2(avgSpo2, maxSpo2, minSpo2)
            .breathPauseCount(breathPauseSumCount)
        builder.breathPause(breathPauseStatus)
        builder.hrmSegmentList(hrmSegmentList)
            .spo2SegmentList(spo2SegmentList)
        builder.breathPauseList(breathPauseList)
        return builder
    }

    /**
     * Counts how many of the four stage durations are positive, e.g. light 120, deep 60, rem 0,
     * wake 5 gives 3; zero or negative durations count as absent.
     */
    val stageCount: Int
        get() {
            var count = 0
            if (lightDuration > 0) {
                count++
            }
            if (deepDuration > 0) {
                count++
            }
            if (remDuration > 0) {
                count++
            }
            if (wakeDuration > 0) {
                count++
            }
            return count
        }

    /**
     * Returns the explicit time if positive, otherwise adopts wakeupTime and caches it, so later
     * changes to wakeupTime are ignored once a positive value is cached; if wakeupTime is also not
     * positive, the fallback is re-evaluated on every read.
     */
    override var timestamp: Long
        get() {
        if (time <= 0) {
            time = wakeupTime
        }
        return time
    }

        set(time) {
        // Assigning zero or a negative value switches the getter back to the wakeupTime fallback.
        this.time = time
    }

    /**
     * Prints bedTime and wakeupTime both as raw values and as formatted date strings.
     */
    override fun toString(): String {
        return "SleepSegmentReport{" +
                "sid = " + sid +
                ", bedTime = " + bedTime +
                ", bedTime = " + DateUtils.format(bedTime, "yyyy-MM-dd HH:mm:ss") +
                ", wakeupTime = " + wakeupTime +
                ", wakeupTime = " + DateUtils.format(wakeupTime, "yyyy-MM-dd HH:mm:ss") +
                ", tzIn15Min = " + tzIn15Min +
                ", duration = " + sleepDuration +
                ", maxHr = " + maxHr +
                ", minHr = " + minHr +
                ", avgHr = " + avgHr +
                ", maxSpo2 = " + maxSpo2 +
                ", minSpo2 = " + minSpo2 +
                ", avgSpo2 = " + avgSpo2 +
                ", lightDuration = " + lightDuration +
                ", deepDuration = " + deepDuration +
                ", remDuration = " + remDuration +
                ", wakeCount = " + wakeCount +
                ", wakeDuration = " + wakeDuration +
                ", sleepItems = " + sleepItems +
                ", sleepItems.size = " + sleepItems?.size +
                ", stageCount = " + stageCount +
                ", breathPauseSumCount = " + breathPauseSumCount +
                ", spo2List = " + spo2SegmentList +
                ", hrmList = " + hrmSegmentList +
                ", breathPauseStatus = " + breathPauseStatus +
                ", breathRateRecords = " + breathPauseRecords +
                ", hrRecords = " + hrRecords +
                ", spo2Records = " + spo2Records +
                ", breathPauseList = " + breathPauseList +
                '}'
    }

    /**
     * 用于按时间排序
     * desc: 升序排序
     * @param other 要比较的对象
     */
    override fun compareTo(other: SleepSegmentReport): Int {
        // The sign follows the bedtime difference, e.g. bedTime 1000 against 4000 gives -3000, so
        // this report sorts first.
        return (bedTime - other.bedTime).toInt()
    }

    fun hasStageData(): Boolean {
        // Needs at least one sleep item and at least two stage kinds with positive durations; a
        // session with only light sleep returns false.
        return sleepItems?.isNotEmpty() == true && stageCount >= 2
    }

    /**
     * All fields are public and mutable; the nullable ones let init pick defaults instead of the
     * builder.
     */
    class Builder {
        /**
         * Stays null unless set, and init copies it as-is, which replaces the report's default of
         * 0 with null.
         */
        var version: Int? = null
        var tzIn15Min: Int? = null
        var breathPauseStatus: Int? = null
        var deviceBedTime: Long = 0
        var deviceWakeupTime: Long = 0
        var bedTime: Long = 0
        var wakeupTime: Long = 0
        var sleepDuration = 0
        var deepDuration = 0
        var lightDuration = 0
        var remDuration = 0
        var wakeDuration = 0
        var wakeCount = 0
        var sleepStates: MutableList<SleepStateItem>? = null
        var avgHr = 0
        var maxHr = 0
        var minHr = 0
        var avgSpo2 = 0
        var maxSpo2 = 0
        var minSpo2 = 0
        var breathPauseCount = 0
        var hrmSegmentList: List<Int>? = null
        var spo2SegmentList: List<Int>? = null
        var breathPauseList: List<Boolean>? = null
        fun tzOffsetIn15Min(tzIn15Min: Int?): Builder {
            this.tzIn15Min = tzIn15Min
            return this
        }

        fun version(version: Int?): Builder {
            this.version = version
            return this
        }

        fun deviceBedTime(startTime: Long): Builder {
            deviceBedTime = startTime
            return this
        }

        fun deviceWakeupTime(endTime: Long): Builder {
            deviceWakeupTime = endTime
            return this
        }

        fun bedTime(startTime: Long): Builder {
            bedTime = startTime
            return this
        }

        fun wakeupTime(endTime: Long): Builder {
            wakeupTime = endTime
            return this
        }

        fun sleepDuration(duration: Int): Builder {
            sleepDuration = duration
            return this
        }

        fun deepSleepDuration(duration: Int): Builder {
            deepDuration = duration
            return this
        }

        fun lightSleepDuration(duration: Int): Builder {
            lightDuration = duration
            return this
        }

        fun remDuration(duration: Int): Builder {
            remDuration = duration
            return this
        }

        fun wakeDuration(duration: Int): Builder {
            wakeDuration = duration
            return this
        }

        fun wakeCount(count: Int): Builder {
            wakeCount = count
            return this
        }

        /**
         * Creates a LinkedList on first use and appends in call order, without sorting or removing
         * duplicates.
         */
        fun addSleepState(sleepItem: SleepStateItem): Builder {
            if (sleepStates == null) {
                sleepStates = LinkedList()
            }
            sleepStates!!.add(sleepItem)
            return this
        }

        /**
         * Clears the previous list before dropping it, which also empties the sleepItems of any
         * report already built from this builder, since init stores the list reference directly.
         */
        fun setSleepState(items: MutableList<SleepStateItem>): Builder {
            if (sleepStates != null) {
                sleepStates!!.clear()
                sleepStates = null
            }
            // Stores a copy, so later changes to the caller's list do not reach the builder.
            sleepStates = items.toMutableList()
            return this
        }

        fun hr(avg: Int, max: Int, min: Int): Builder {
            avgHr = avg
            maxHr = max
            minHr = min
            return this
        }

        fun spo2(avg: Int, max: Int, min: Int): Builder {
            avgSpo2 = avg
            maxSpo2 = max
            minSpo2 = min
            return this
        }

        fun breathPause(status: Int?): Builder {
            breathPauseStatus = status
            return this
        }

        fun breathPauseCount(count: Int): Builder {
            breathPauseCount = count
            return this
        }

        fun hrmSegmentList(dataList: List<Int>?): Builder {
            hrmSegmentList = dataList
            return this
        }

        fun spo2SegmentList(dataList: List<Int>?): Builder {
            spo2SegmentList = dataList
            return this
        }

        fun breathPauseList(breathPauseList: List<Boolean>?): Builder {
            this.breathPauseList = breathPauseList
            return this
        }

        /**
         * Each call creates a new report, but reports built from the same builder share its
         * sleep-state and segment list objects.
         */
        fun build(): SleepSegmentReport {
            return SleepSegmentReport(this)
        }

    }

    /**
     * Placed after all property initializers, so it runs last and its assignments override
     * defaults such as version = 0.
     */
    init {
        protoTime = builder.wakeupTime
        tzIn15Min = builder.tzIn15Min ?: 0
        version = builder.version
        deviceBedTime = builder.deviceBedTime
        deviceWakeupTime = builder.deviceWakeupTime
        bedTime = builder.bedTime
        wakeupTime = builder.wakeupTime
        sleepDuration = builder.sleepDuration
        deepDuration = builder.deepDuration
        lightDuration = builder.lightDuration
        remDuration = builder.remDuration
        wakeDuration = builder.wakeDuration
        wakeCount = builder.wakeCount
        sleepItems = builder.sleepStates
        avgHr = builder.avgHr
        maxHr = builder.maxHr
        minHr = builder.minHr
        avgSpo2 = builder.avgSpo2
        maxSpo2 = builder.maxSpo2
        minSpo2 = builder.minSpo2
        breathPauseStatus = builder.breathPauseStatus ?: 0
        breathPauseSumCount = builder.breathPauseCount
        spo2SegmentList = builder.spo2SegmentList
        hrmSegmentList = builder.hrmSegmentList
        breathPauseList = builder.breathPauseList
    }
}
