/*
 * Ranks the source of each sleep segment and collapses overlapping segments so that only the
 * preferred one of each overlapping run is kept. getDeviceType turns a source id into a rank:
 * manual entry 5, watch 3, band 2, phone 1, and 0 for a null or unresolved id. pickBetterSegment
 * compares two segments by that rank, then by duration, then by later wake-up.
 * mergeOverlappingSegments sorts by wake-up time, latest first, and walks the list, folding each
 * overlapping neighbour into the current winner.
 */
package sleep.report

import android.text.TextUtils
import app.log.FitnessLog
import com.mi.fitness.data.export.data.item.BelvaViaReport
import device.research.DeviceInfoAccessor
import device.research.instance
import java.util.Collections

object BelvaViaAggregateUtils {
    private const val TAG = "BelvaViaAggregateUtils"
    
    fun getSegmentDeviceType(segReport: BelvaViaReport): Int {
       return getDeviceType(segReport.sid)
    }
    
    /**
     * Flags are checked in the order phone, band, watch, so a model with several flags set gets
     * the first one that matches.
     */
    fun getDeviceType(sid: String?): Int {
        if (sid == null) return 0
        if (TextUtils.equals(sid, "xiaomi_research_app_manually")) {
            // 手动录入的来源优先级比设备类型优先级高
            return 5
        }
        val deviceInfo = DeviceInfoAccessor.instance.getDeviceModel(sid)
        if (deviceInfo == null) {
            // 未找到对应的设备
            return 0
        }
        if (deviceInfo.isPhone) {
            return 1
        }
        if (deviceInfo.isBandType) {
            return 2
        }
        if (deviceInfo.isWatch) {
            return 3
        }
        FitnessLog.verbose(TAG,"unknown device: sid = $sid")
        return 0
    }
    
    // 按睡眠结束时间从晚到早排序，时间重叠的睡眠段只保留更优的一段
    fun mergeOverlappingSegments(segList: List<BelvaViaReport>): List<BelvaViaReport> {
        // Lists with fewer than two segments are returned as they are, without sorting.
        if (segList.isEmpty()) {
            return segList
        }
        if (segList.size < 2) {
            return segList
        }
        
        // Sorts the caller's list in place, with the later wake-up first; for example, wake-ups
        // 100 and 300 become 300, 100.
        Collections.sort(segList) { first, second ->
            val sub = second.deviceWakeupTime - first.deviceWakeupTime
            sub.toInt()
        }
        val finalList = mutableListOf<BelvaViaReport>()
        
        var curSleep = segList[0]
        var index = 0
        val size = segList.size
        while (index < size) {
            if (++index < size) {
                val nextSleep = segList[index]
                // Because the list runs from the latest end to the earliest, this checks whether
                // the next segment ends after the current one starts. For example, current bed
                // 1000 and wake 2000 against next bed 500 and wake 1500 gives 1000 < 1500, an
                // overlap. The winner's bed time is what the following segment is then tested
                // against.
                if (curSleep.deviceBedTime < nextSleep.deviceWakeupTime) {
                    curSleep = pickBetterSegment(curSleep, nextSleep)
                } else {
                    finalList.add(curSleep)
                    curSleep = nextSleep
                }
            } else {
                finalList.add(curSleep)
            }
        }
        return finalList
    }
    
    fun pickBetterSegment(curSleep: BelvaViaReport, nextSleep: BelvaViaReport): BelvaViaReport {
        var segmentDeviceType1 = getSegmentDeviceType(curSleep)
        var segmentDeviceType2 = getSegmentDeviceType(nextSleep)
        // With the same rank, the longer segment wins. When the durations tie, the later wake-up
        // wins, and when those tie as well, curSleep is kept.
        if (segmentDeviceType1 == segmentDeviceType2) {
            return if (curSleep.sleepDuration == nextSleep.sleepDuration) {
                // 同类设备且睡眠时长相同，选择睡眠结束时间晚的一个
                if (curSleep.deviceWakeupTime < nextSleep.deviceWakeupTime) nextSleep else curSleep
            } else if (curSleep.sleepDuration <= nextSleep.sleepDuration) nextSleep else curSleep
        }
        // Ranks differ here, so the segment with the higher rank is returned.
        return if (segmentDeviceType1 <= segmentDeviceType2) nextSleep else curSleep
    }
}
