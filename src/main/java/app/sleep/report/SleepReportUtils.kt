/*
 * Shifts sleep report times between time-zone bases and folds segment or day reports into a
 * summary DailySleepReport. The shift helpers take a record's 15-minute zone index in seconds,
 * subtract an offset, and add the result to every timestamp in place. The aggregate helpers add
 * into the target report's fields, so their sums build on whatever values the target already
 * holds. buildPeriodReport creates such a target for a span of day reports and runs durations,
 * vitals and breath-pause counts on it.
 */
package app.sleep.report

import com.mi.fitness.data.export.data.aggregation.BreathPauseStat
import com.mi.fitness.data.export.data.aggregation.DailySleepReport
import com.mi.fitness.data.export.data.aggregation.DailyBelvaViaReport
import com.mi.fitness.data.export.data.item.BelvaViaReport
import com.mi.fitness.data.export.data.item.SleepSegmentReport
import app.log.AppLogger
import app.util2.DayStartUtils
import kotlin.math.roundToInt

object SleepReportUtils {

    /**
     * With flag true the shift is zone seconds minus tzOffset, and false reverses the sign.
     * Example: tzIn15min 32 is 28800 s; with tzOffset 3600 every time moves forward 25200 s.
     */
    fun shiftSleepReportTime(record: BelvaViaReport, tzOffset: Int, flag: Boolean = true) {
        val tz: Int = if (flag) {
            (record.tzIn15min * 15 * 60) - tzOffset
        } else {
            tzOffset - record.tzIn15min * 15 * 60
        }
        record.deviceBedTime += tz.toLong()
        record.deviceWakeupTime += tz.toLong()
        record.prepareBedTime += tz.toLong()
        record.timestampInBed += tz.toLong()
        record.timestampOutBed += tz.toLong()
        record.sleepItem?.forEach { item ->
            item.endTime += tz.toLong()
            item.startTime += tz.toLong()
        }
    }

    fun shiftResearchReportTime(report: DailyBelvaViaReport) {
        val offset = DayStartUtils.getCurrentZoneOffsetSeconds()
        @Suppress("UNUSED_EXPRESSION")
        report.timeInZero
        // Each contained report moves from its own zone to the device's current offset.
        report.belvaViaReports?.forEach { researchReport ->
            shiftSleepReportTime(researchReport, offset)
        }
    }

    /**
     * protoTime saves the wakeup time before it moves; a second call on the same list would shift
     * again and store the once-shifted time in protoTime.
     */
    fun shiftSegmentTimes(segSleepLists: List<SleepSegmentReport>?) {
        val tz = DayStartUtils.getCurrentZoneOffsetSeconds()
        segSleepLists?.forEach { segSleepList ->
            segSleepList.protoTime = segSleepList.wakeupTime
            val tmpS = ((segSleepList.tzIn15Min * 15 * 60) - tz).toLong()
            segSleepList.wakeupTime += tmpS
            // Device times are set to the shifted values rather than shifted on their own.
            segSleepList.deviceWakeupTime = segSleepList.wakeupTime
            segSleepList.bedTime += tmpS
            segSleepList.deviceBedTime = segSleepList.bedTime
            segSleepList.sleepItems?.forEach { sleepItem ->
                sleepItem.endTime += tmpS
                sleepItem.startTime += tmpS
            }
        }
    }

    /**
     * Sums per-segment averages, then divides by the number of segments with a positive average;
     * segments with an average of 0 are left out of max, min and the mean.
     */
    fun aggregateSegmentVitals(reportList: List<SleepSegmentReport>, dayReport: DailySleepReport) {
        var hrCnt = 0
        var spo2Cnt = 0

        reportList.forEach { report ->
            if (report.avgHr > 0) {
                hrCnt++
                dayReport.avgHr += report.avgHr
                if (report.maxHr > dayReport.maxHr) {
                    dayReport.maxHr = report.maxHr
                }
                // A zero min is treated as unset, so the first counted segment sets it; after that
                // only a positive, smaller value replaces it.
                if (dayReport.minHr == 0 || (report.minHr > 0 && report.minHr < dayReport.minHr)) {
                    dayReport.minHr = report.minHr
                }
            }
            if (report.avgSpo2 > 0) {
                spo2Cnt++
                dayReport.avgSpo2 += report.avgSpo2
                if (report.maxSpo2 > dayReport.maxSpo2) {
                    dayReport.maxSpo2 = report.maxSpo2
                }
                if (dayReport.minSpo2 == 0 || (report.minSpo2 > 0 && report.minSpo2 < dayReport.minSpo2)) {
                    dayReport.minSpo2 = report.minSpo2
                }
            }
        }

        // Example: averages 60 and 65 give 125 / 2 = 62.5, which roundToInt makes 63; with no
        // counted segment the average becomes 0.
        dayReport.avgHr = if (hrCnt == 0) 0 else (dayReport.avgHr / hrCnt.toFloat()).roundToInt()
        dayReport.avgSpo2 = if (spo2Cnt == 0) 0 else (dayReport.avgSpo2 / spo2Cnt.toFloat()).roundToInt()
    }

    /**
     * Adds each segment's durations (wakeDuration feeds awakeDuration) and stores a copy of the
     * list as sleepSegments.
     */
    fun aggregateSegmentDurations(segSleepLists: List<SleepSegmentReport>, dayReport: DailySleepReport) {
        segSleepLists.forEach { segSleepList ->
            dayReport.totalDuration += segSleepList.sleepDuration
            dayReport.deepDuration += segSleepList.deepDuration
            dayReport.lightDuration += segSleepList.lightDuration
            dayReport.remDuration += segSleepList.remDuration
            dayReport.awakeDuration += segSleepList.wakeDuration
        }
        dayReport.sleepSegments = segSleepLists.toMutableList()
    }

    /**
     * Counts segments across all days by breathPauseStatus 0 to 3; any other status, and days with
     * null sleepSegments, add nothing. The result replaces any existing breathPauseStatInfo.
     */
    fun setBreathPauseStats(list: List<DailySleepReport>, report: DailySleepReport) {
        var calm = 0
        var mildSleepApnea = 0
        var moderateSleepApnea = 0
        var severeSleepApnea = 0

        list.forEach { dailySleepReport ->
            dailySleepReport.sleepSegments?.forEach { pauseSegmentReport ->
                when (pauseSegmentReport.breathPauseStatus) {
                    0 -> calm++
                    1 -> mildSleepApnea++
                    2 -> moderateSleepApnea++
                    3 -> severeSleepApnea++
                }
            }
        }

        report.breathPauseStatInfo = BreathPauseStat(
            calm,
            mildSleepApnea,
            moderateSleepApnea,
            severeSleepApnea
        )
    }

    /**
     * Same summing as aggregateSegmentDurations one level up; dayReportList receives a copy of the
     * list.
     */
    fun aggregateDayDurations(list: List<DailySleepReport>, report: DailySleepReport) {
        list.forEach { dayReport ->
            report.totalDuration += dayReport.totalDuration
            report.deepDuration += dayReport.deepDuration
            report.lightDuration += dayReport.lightDuration
            report.remDuration += dayReport.remDuration
            report.awakeDuration += dayReport.awakeDuration
        }
        report.dayReportList = list.toMutableList()
    }

    /**
     * Follows the rules of aggregateSegmentVitals over days: daily averages 58, 0 and 62 give 120
     * / 2 = 60.
     */
    fun aggregateDayVitals(list: List<DailySleepReport>, report: DailySleepReport) {
        var hrCount = 0
        var spo2Count = 0

        list.forEach { dayReport ->
            if (dayReport.avgHr > 0) {
                hrCount++
                report.avgHr += dayReport.avgHr
                if (dayReport.maxHr > report.maxHr) {
                    report.maxHr = dayReport.maxHr
                }
                if (report.minHr == 0 || (dayReport.minHr > 0 && dayReport.minHr < report.minHr)) {
                    report.minHr = dayReport.minHr
                }
            }
            if (dayReport.avgSpo2 > 0) {
                spo2Count++
                report.avgSpo2 += dayReport.avgSpo2
                if (dayReport.maxSpo2 > report.maxSpo2) {
                    report.maxSpo2 = dayReport.maxSpo2
                }
                if (report.minSpo2 == 0 || (dayReport.minSpo2 > 0 && dayReport.minSpo2 < report.minSpo2)) {
                    report.minSpo2 = dayReport.minSpo2
                }
            }
        }
        report.avgHr = if (hrCount == 0) 0 else (report.avgHr / hrCount.toFloat()).roundToInt()
        report.avgSpo2 = if (spo2Count == 0) 0 else (report.avgSpo2 / spo2Count.toFloat()).roundToInt()
    }

    /**
     * Runs durations, vitals, then breath-pause counts on a newly built report, so the sums start
     * from construction values rather than from earlier results.
     */
    fun buildPeriodReport(dayReportList: List<DailySleepReport>, startTimestamp: Long, viewTag: String): DailySleepReport {
        AppLogger.logVerbose("DaySleepReportUtils", "computeWeekMonthSleepReport sleep days = ${dayReportList.size}, time = $startTimestamp")
        val report = DailySleepReport(startTimestamp, viewTag)
        aggregateDayDurations(dayReportList, report)
        aggregateDayVitals(dayReportList, report)
        setBreathPauseStats(dayReportList, report)
        return report
    }
}
