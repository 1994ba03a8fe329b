/*
 * Refreshes stored daily reports for one data type after its data changed. update turns the
 * changed timestamps into distinct one-day windows sorted by end. Each window then reloads that
 * type's reports, deletes the dates marked for deletion and saves the loaded reports back.
 */
package summary

import aggregation.dao.DailyReportRepository
import app.log.FitnessLog
import app.util2.DayStartUtils
import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.needCareSid
import datasource.HomeDataRepository
import java.util.concurrent.TimeUnit

class SummaryUpdater {
    private val logTag = "Summary_Updater"
    /**
     * 86400 seconds.
     */
    private val oneDaySeconds = TimeUnit.DAYS.toSeconds(1)

    fun update(dataType: HomeDataType, timeList: List<Long>) {
        FitnessLog.verbose(logTag, ">>>>> do update $dataType, timeList size = ${timeList.size}")
        val timeRanges = buildTimeRanges(timeList)
        // Windows are processed one by one in ascending end order.
        timeRanges.forEach { updateRange(dataType, it.first, it.second) }
        FitnessLog.verbose(logTag, "<<<<<<<<< do update finished: $dataType")
    }

    private fun buildTimeRanges(timeList: List<Long>): List<Pair<Long, Long>> {
        val rangeSet = mutableListOf<Pair<Long, Long>>()
        timeList.forEach {
            // Timestamps on the same day map to the same window, e.g. 10:00 and 20:00 of one day
            // yield a single range.
            val start = DayStartUtils.getDayStartSeconds(it, 0)
            val end = start + oneDaySeconds
            val range = Pair(start, end)

            if (!rangeSet.contains(range)) {
                rangeSet.add(range)
            }
        }
        val byEnd = object : Comparator<Pair<Long, Long>> {
            override fun compare(o1: Pair<Long, Long>, o2: Pair<Long, Long>) =
                compareValues(o1.second, o2.second)

        }
        rangeSet.sortWith(byEnd)
        return rangeSet
    }

    private fun loadReports(dataType: HomeDataType, start: Long, end: Long): List<DailyBasicReport> {
        val startTime = DayStartUtils.getDayStartSeconds(start, 0)
        // The query runs one day past end, so it also returns the following day's reports, which
        // are saved again below.
        val endTime = DayStartUtils.getDayStartSeconds(end + oneDaySeconds, 0)

        return HomeDataRepository.getInstance().getReportDao(dataType)
            .queryRange(null, startTime, endTime)
    }

    private fun updateRange(type: HomeDataType, start: Long, end: Long) {
        val allReports = loadReports(type, start, end)

        // If two reports share a time, the later one in the list wins.
        val cache = allReports.associateBy { it.time }

        val planForDeletion = mutableListOf<Long>()
        // Each window built by buildTimeRanges is exactly one day long, so this loop runs once,
        // with timeStamp equal to start.
        for (timeStamp in start until end step oneDaySeconds) {
            val report = cache[timeStamp]
            // 无日报的日期，或关注 sid 的类型的全部日期
            if (report == null || type.needCareSid()) {
                planForDeletion.add(timeStamp)
            }
            // The check follows the add, so the list can hold up to 301 dates.
            if (planForDeletion.size > 300) {
                break
            }
        }

        // Flagged dates are deleted first, so every loaded report, including those on flagged
        // dates, is written back afterwards.
        DailyReportRepository.deleteEmptyDates(type, planForDeletion)
        DailyReportRepository.saveReports(type, *allReports.toTypedArray())
    }

    companion object {
        /**
         * Shared instance; the class holds no mutable state.
         */
        val INSTANCE = SummaryUpdater()
    }
}
