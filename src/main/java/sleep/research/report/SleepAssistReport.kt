/*
 * Holds the sleep assist results of one night: bed and wake times, spo2, heart and breath pause
 * info, segments and source bytes.
 */
package sleep.research.report

import com.mi.fitness.data.export.data.item.SleepAssistItemInfo
import com.mi.fitness.data.export.data.item.SleepSegmentReport

class SleepAssistReport {
    var deviceBedTime: Long? = null //上床睡觉时间
    var deviceWakeupTime: Long? = null //起床时间
    var spo2Info: SleepAssistItemInfo? = null
    var heartInfo: SleepAssistItemInfo? = null
    var breathPauseInfo: SleepAssistItemInfo? = null
    var segments: List<SleepSegmentReport>? = null
    /**
     * Defaults to true, so a report counts as finished unless a caller clears it.
     */
    var isSleepFinish: Boolean = true
    var srcBytes: ByteArray? = null
    var srcDataLen: Int = 0
    var assistBytes: ByteArray? = null

    /**
     * Leaves out heartInfo, segments and the byte arrays.
     */
    override fun toString(): String {
        return "isSleepFinish =" + isSleepFinish + ", deviceBedTime = " + deviceBedTime + ", deviceWakeupTime = " + deviceWakeupTime + ", spo2Info = " + spo2Info + ", breathPauseInfo = " + breathPauseInfo + ", sleepSrcDataLen = " + srcDataLen + " "
    }
}
