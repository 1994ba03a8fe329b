/*
 * Reduces a list of sleep segments so that each overlapping run becomes one segment. mergeSegments
 * sorts by wake-up time, latest first, then walks the neighbours and keeps one winner per run
 * chosen by pickBetter. pickBetter ranks by device type from deviceTypeOf, then by stage data,
 * duration and later wake-up. One shared instance is created in the companion.
 */
package app.sleep5

import android.text.TextUtils
import app.log.FitnessLog
import app.sleep.report.SleepBiz
import com.mi.fitness.data.export.data.item.SleepSegmentReport
import device.research.DeviceInfoAccessor
import device.research.instance
import java.util.Collections

class SleepAggregator {
    companion object {
        val instance: SleepAggregator
        private val sleepHelper: SleepBiz
        init {
            instance = SleepAggregator()
            sleepHelper = SleepBiz()
        }
    }
    fun mergeSegments(segList: List<SleepSegmentReport>): List<SleepSegmentReport> {
        // Lists of zero or one segment are returned as they are.
        if (segList.isEmpty()) {
            return segList
        }
        if (segList.size < 2) {
            return segList
        }
        //按起床时间前后降序排序
        Collections.sort(segList, WakeupDescComparator)

        val resultList: MutableList<SleepSegmentReport> = ArrayList()
        var curSleep = segList[0]
        // 遍历找出每一段不重叠的睡眠
        //   if 当前 < 下一个：两个选其一加入列表
        //   else 直接加入列表

        val segListSize = segList.size
        for (i in 0 until segListSize) {
            if (i + 1 < segListSize) {
                val nextSleep = segList[i + 1]
                // The next segment wakes no later than the current one, so they overlap when the
                // current bedtime is before the next wake-up. Example: 23:00–07:00 and 01:00–06:00
                // overlap. The winner is carried on and compared with the following segment.
                if (curSleep.bedTime < nextSleep.wakeupTime) {
                    curSleep = pickBetter(curSleep, nextSleep)
                    continue
                }
                // No overlap, so the current run is finished and the next segment starts a new
                // one.
                resultList.add(curSleep)
                curSleep = nextSleep
            } else {
                // The last item flushes the run still open.
                resultList.add(curSleep)
            }
        }
        return resultList
    }

    fun pickBetter(curSleep: SleepSegmentReport, nextSleep: SleepSegmentReport): SleepSegmentReport {
        val curType: Int = segmentDeviceType(curSleep)
        val nextType = segmentDeviceType(nextSleep)
        // With the same device type, a segment with stage data beats one without. If both or
        // neither have it, the longer duration wins, and on a tie the later wake-up wins.
        // Otherwise nextSleep wins.
        if (curType == nextType) {
            val curStage = curSleep.hasStageData()
            val nextStage = nextSleep.hasStageData()
            if (curStage && !nextStage) {
                return curSleep
            }
            if (curStage == nextStage) {
                if (curSleep.sleepDuration == nextSleep.sleepDuration) {
                    return if (curSleep.wakeupTime < nextSleep.wakeupTime) {
                        nextSleep
                    } else {
                        curSleep
                    }
                } else if (curSleep.sleepDuration > nextSleep.sleepDuration) {
                    return curSleep
                }
            }
            return nextSleep
        }
        // With different types the higher code wins; for example, a manual entry (5) beats a watch
        // (3).
        return if (curType > nextType) {
            curSleep
        } else {
            nextSleep
        }
    }

    fun deviceTypeOf(sid: String?): Int {
        // A null sid, an unknown model or a device of no known kind gives 0, the lowest rank.
        var result = 0
        if (sid == null) {
            return result
        }
        if (TextUtils.equals(sid, "xiaomi_research_app_manually")) {
            return 5
        }
        val bean = DeviceInfoAccessor.instance.getDeviceModel(sid) ?: return result
        if (bean.isPhone) {
            return 1
        }
        if (bean.isBandType){
            return 2
        }
        if (bean.isWatch) {
            return 3
        }
        FitnessLog.verbose("SleepAggregateUtils", "unknown device: sid = $sid")
        return 0
    }

    fun segmentDeviceType(segReport: SleepSegmentReport): Int {
        return deviceTypeOf(segReport.sid)
    }

    object WakeupDescComparator : (SleepSegmentReport, SleepSegmentReport) -> Int {
        override fun invoke(p1: SleepSegmentReport, p2: SleepSegmentReport): Int {
            // Positive when p2 wakes later, which puts later wake-ups first.
            val result = p2.wakeupTime - p1.wakeupTime
            return result.toInt()
        }
    }

}
