/*
 * Mutable holder for parsed night-sleep values (bed and wake times, awake counts and durations,
 * sleep duration and efficiency) plus the raw byte buffers they came from, with every nullable
 * field starting as null.
 */
package sleep.research.report

import com.mi.fitness.data.export.data.item.SleepItem

class BelvaViaReportParseData {
    var deviceBedTime: Long? = null //上床睡觉时间
    var deviceWakeupTime: Long? = null //起床时间
    var prepareBedTime: Long? = null //准备睡觉的时间戳
    var nightAwakeCount: Int? = null //夜间睡醒次数
    var nightAwakeDuration: Int? = null //夜间觉醒时长
    var sleepCount: Int? = null //睡眠次数
    var sleepDuration: Long? = null //睡眠时长
    var sleepEfficiency: Int? = null //睡眠效率
    var durationInBed: Long? = null
    var bedTimeDuration: Long? = null //在床时长
    var timestampInBed: Long? = null
    var timestampOutBed: Long? = null // 起床时间，timestamp
    var sleepItems: List<SleepItem>? = null
    /**
     * Unlike its neighbours this length is non-null and defaults to 0.
     */
    var sleepSrcDataLen: Int = 0
    var assistInfoBytes: ByteArray? = null
    var rawAssistInfo: ByteArray? = null
    var queryBytes: ByteArray? = null

    /**
     * Prints the byte array's elements via contentToString instead of an identity hash;
     * sleepItems, rawAssistInfo and queryBytes are left out.
     */
    override fun toString(): String {
        return "BelvaViaReportParseData(prepareBedTime=$prepareBedTime, deviceBedTime=$deviceBedTime, deviceWakeupTime=$deviceWakeupTime," +
            " bedTimeDuration=$bedTimeDuration, nightAwakeCount=$nightAwakeCount, nightAwakeDuration=$nightAwakeDuration, sleepCount=$sleepCount, " +
            "sleepDuration=$sleepDuration, sleepEfficiency=$sleepEfficiency, durationInBed=$durationInBed, timestampInBed=$timestampInBed, " +
            "timestampOutBed=$timestampOutBed, sleepSrcDataLen=$sleepSrcDataLen, assistInfoBytes=${assistInfoBytes?.contentToString()} "
    }
}
