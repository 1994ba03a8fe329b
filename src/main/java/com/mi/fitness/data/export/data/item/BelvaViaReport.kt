/*
 * Holds one sleep report as a Gson-mapped record: constructor fields and the annotated vars go to
 * and from the listed JSON keys, and the transient wakeUpTime is skipped. The dataId property
 * rebuilds a FitnessDataId from the constructor fields, and getFdsData uses it with sid to fetch
 * raw bytes. Stage totals are summed from sleepItem, and reports are ordered by deviceBedTime.
 */
package com.mi.fitness.data.export.data.item

import app.services.healthDataOf
import com.google.gson.annotations.SerializedName
import fitness.data.FitnessDataId
import healthdata.query.HealthRecordDao
import app.util2.DateUtils

data class BelvaViaReport(
    @SerializedName("time") private val time: Long,
    @SerializedName("timezone") val tzIn15min: Int,
    @SerializedName("file_type") private val fileType: Int,
    @SerializedName("version") private val version: Int,
    @Transient
    var wakeUpTime: Long = 0
) : DailyRecordItem() {

    /**
     * Copies the time stamp, time zone, file type and version from an existing id; wakeUpTime
     * stays 0, so timestamp falls back to deviceWakeupTime.
     */
    constructor(dataId: FitnessDataId) : this(dataId.timeStamp, dataId.timeZone, dataId.fileType, dataId.version)

    @SerializedName("pre_sleep_routine_time")
    var prepareBedTime: Long = 0

    /**
     * 入睡时间
     */
    @SerializedName("bedtime")
    var deviceBedTime: Long = 0

    /**
     * 醒来时间
     */
    @SerializedName("wake_up_time")
    var deviceWakeupTime: Long = 0

    /**
     * 入睡时长
     */
    @SerializedName("falling_asleep_duration")
    var bedTimeDuration: Long = 0


    /**
     * 夜间唤醒次数
     */
    @SerializedName("night_awake_count")
    var nightAwakeCount: Int = 0

    /**
     * 夜间唤醒时长
     */
    @SerializedName("night_awake_duration")
    var nightAwakeDuration: Int = 0

    /***
     * 起床次数
     */
    @SerializedName("sleep_count")
    var sleepCount: Int = 0

    /**
     * 睡眠时长
     */
    @SerializedName("sleep_duration")
    var sleepDuration: Long = 0

    /**
     * 睡眠效率
     */
    @SerializedName("sleep_efficiency")
    var sleepEfficiency: Int = 0

    /*
    * durationInBed
    * */
    @SerializedName("duration_in_bed")
    var durationInBed: Long = 0

    /**
     *  在床起始时间
     */
    @SerializedName("timestamp_in_bed")
    var timestampInBed: Long = 0

    /**
     *   离床时间
     */
    @SerializedName("timestamp_out_bed")
    var timestampOutBed: Long = 0

    /**
     *   睡眠记录数组
     */
    @SerializedName("items")
    var sleepItem: List<SleepItem>? = null

    /**
     * Has no SerializedName, so Gson maps it under its own field name.
     */
    var modifycolumn:String =""

    /**
     * Builds a new FitnessDataId on every read, with daily type fixed at 5 and research id taken
     * from projectId, or 105 when projectId is null.
     */
    val dataId: FitnessDataId
        get() = FitnessDataId.Builder()
            .setTimeStamp(time)
            .setTimeZone(tzIn15min)
            .setDailyType(5)
            .setFileType(fileType)
            .setVersion(version)
            .setResearchId(projectId ?: 105)
            .build()

    override var timestamp: Long
        get() {
            // Copies deviceWakeupTime on the first read only; after that, later changes to
            // deviceWakeupTime are not seen unless wakeUpTime drops to 0 or below.
            if (wakeUpTime <= 0) {
                wakeUpTime = deviceWakeupTime
            }
            return wakeUpTime
        }
        set(value) {
            wakeUpTime = value
        }

    /**
     * Must be called from a coroutine; returns null when sid is null, otherwise whatever
     * getRawData returns for sid and this report's dataId.
     */
    suspend fun getFdsData(): ByteArray? {

        sid?.let {
            return HealthRecordDao.healthDataOf().getRawData(it, dataId)
        }
        return null
    }


    /**
     * Sums endTime minus startTime over items with sleepState 2, and a null or empty list gives 0.
     * Example: items (state 2, 100 to 400) and (state 3, 400 to 500) give 300 here and 100 from
     * totallightsleep.
     */
    fun  gettotaldeepsleep():Long?{
        if (sleepItem != null && sleepItem!!.size > 0) {
            var duration :Long?=0
            sleepItem!!.forEach{
                duration= duration!!+ if(it?.sleepState?.toInt() == 2) it.endTime!! - it.startTime!! else 0
            }
            return duration

        }
        return  0
    }

    /**浅睡时长 */
    fun totallightsleep(): Long? {

        // Same summation as gettotaldeepsleep, counting only sleepState 3.
        if (sleepItem != null && sleepItem!!.size > 0) {
            var duration :Long?=0
            sleepItem!!.forEach{
                duration= duration!!+ if(it?.sleepState?.toInt() == 3) it.endTime!! - it.startTime!! else 0
            }
            return duration

        }

        return  0
    }

    /**   REM*/
    fun totalrapideyemovement(): Long? {

        // Same summation, counting only sleepState 4.
        if (sleepItem != null && sleepItem!!.size > 0) {
            var duration :Long?=0
            sleepItem!!.forEach{
                duration= duration!!+ if(it?.sleepState?.toInt() == 4) it.endTime!! - it.startTime!! else 0
            }
            return duration

        }
        return  0
    }


    /**
     * Compares deviceBedTime only, so two reports with equal bed times compare as 0 even when
     * other fields differ.
     */
    operator fun compareTo(other: BelvaViaReport): Int {
        return this.deviceBedTime.compareTo(other.deviceBedTime)
    }

    /**
     * Formats time as a readable date before listing the scalar fields; sleepItem and modifycolumn
     * are left out.
     */
    override fun toString(): String {
        return "睡眠详情:BelvaViaReport(时间:" + DateUtils.format(time, "yyyy-MM-dd HH:mm:ss") + "  time=$time" + ", tzIn15min=$tzIn15min, fileType=$fileType, version=$version, wakeUpTime=$wakeUpTime" +
                ", prepareBedTime=$prepareBedTime" +
                ", deviceBedTime=$deviceBedTime" +
                ", deviceWakeupTime=$deviceWakeupTime" +
                ", bedTimeDuration=$bedTimeDuration" +
                ", nightAwakeCount=$nightAwakeCount" +
                ", nightAwakeDuration=$nightAwakeDuration" +
                ", sleepCount=$sleepCount" +
                ", sleepDuration=$sleepDuration" +
                ", sleepEfficiency=$sleepEfficiency" +
                ", durationInBed=$durationInBed, timestampInBed=$timestampInBed, timestampOutBed=$timestampOutBed)"
    }

}
