/*
 * Moves a daily report onto the day given by timeInZero, after that day start is converted with
 * DayStartUtils.convertDayStartToDefaultZone(timeInZero, 0). An empty report is replaced by a new
 * report of the same type that carries only the new time and the old tag. Otherwise the input
 * object is changed in place and returned. Blood pressure and heart rate reports move every nested
 * timestamp by one shared delta. Sleep and research reports set the top-level time and hand the
 * nested times to SleepReportUtils. convertReport chooses a shift by HomeDataType.
 */
package aggregation.dao

import app.sleep.report.SleepReportUtils
import app.util2.DayStartUtils
import com.mi.fitness.data.export.data.aggregation.DailyBloodPressureReport
import com.mi.fitness.data.export.data.aggregation.DailyHrHealthReport
import com.mi.fitness.data.export.data.aggregation.DailySleepReport
import com.mi.fitness.data.export.data.aggregation.DailyBelvaViaReport
import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.fitness.data.export.data.item.HomeDataType

object ReportConvertor {
    fun shiftBloodPressureReport(
        report: DailyBloodPressureReport,
        timeInZero: Long,
    ): DailyBloodPressureReport {
        // Read before report.time is overwritten, or diff would be zero.
        val oldTime = report.time
        val actualTime = DayStartUtils.convertDayStartToDefaultZone(timeInZero, 0)
        // Nothing is shifted in place here; the caller gets a different object.
        if (report.isEmpty()) {
            return DailyBloodPressureReport(actualTime, report.tag)
        }
        report.time = actualTime
        // Example: old time 1000 and new time 4600 give a diff of 3600, so a record at 1500 moves
        // to 5100.
        val diff = actualTime - oldTime
        report.highPressureRecords.forEach {
            it.time += diff
        }
        report.lowPressureRecords.forEach {
            it.time += diff
        }
        report.pulseRecords.forEach {
            it.time += diff
        }
        report.latestBloodPressureItem?.let {
            it.time += diff
        }
        // Each step is skipped when the ambulatory report or its nested report is null.
        val ambulatory = report.dailyAmbulatoryBloodPressureReport
        ambulatory?.let {
            it.time += diff
        }
        ambulatory?.ambulatoryStatItemList?.forEach {
            it.time += diff
        }
        val ambulatoryReport = ambulatory?.ambulatoryBloodPressureReport
        ambulatoryReport?.let {
            it.time += diff
        }
        // The new value is written through the property because the lambda only receives a copy of
        // the nullable time.
        ambulatoryReport?.bpRhythmStartTime?.let {
            ambulatoryReport.bpRhythmStartTime = it + diff
        }
        ambulatoryReport?.bpRhythmEndTime?.let {
            ambulatoryReport.bpRhythmEndTime = it + diff
        }
        // These lists store their timestamp in adjustTime rather than time.
        ambulatoryReport?.morningAdjustBPList?.forEach {
            it.adjustTime += diff
        }
        ambulatoryReport?.eveningAdjustBPList?.forEach {
            it.adjustTime += diff
        }
        ambulatory?.let {
            it.ambulatoryBloodPressureReport = ambulatoryReport
        }
        return report
    }

    fun shiftHrHealthReport(
        report: DailyHrHealthReport,
        timeInZero: Long,
    ): DailyHrHealthReport {
        val oldTime = report.time
        val actualTime = DayStartUtils.convertDayStartToDefaultZone(timeInZero, 0)
        if (report.isEmpty()) {
            return DailyHrHealthReport(actualTime, report.tag)
        }
        report.time = actualTime
        val diff = actualTime - oldTime
        // In this report these collections are nullable, so null ones are skipped.
        report.hrStatusRecords?.forEach {
            it.time += diff
        }
        report.heartHealthStatItemList?.forEach {
            it.time += diff
        }
        report.lastHrRecord?.let {
            it.time += diff
        }
        return report
    }

    fun <R : DailyBasicReport> convertReport(
        dataType: HomeDataType,
        report: R,
        timeInZero: Long,
    ): R {
        @Suppress("UNCHECKED_CAST")
        val actualReport = when (dataType) {
            HomeDataType.BLOOD_PRESSURE -> shiftBloodPressureReport(report as DailyBloodPressureReport, timeInZero)
            HomeDataType.SLEEP -> shiftSleepReport(report as DailySleepReport, timeInZero)
            HomeDataType.HR -> shiftHrHealthReport(report as DailyHrHealthReport, timeInZero)
            HomeDataType.SLEEP_RESEARCH -> shiftBelvaViaReport(report as DailyBelvaViaReport, timeInZero)
            else -> throw IllegalArgumentException("unknown dataType: $dataType")
        }
        // Each branch returns either the same object or a new one of the same class, so the result
        // fits R.
        return actualReport as R
    }

    fun shiftSleepReport(
        report: DailySleepReport,
        timeInZero: Long,
    ): DailySleepReport {
        val actualTime = DayStartUtils.convertDayStartToDefaultZone(timeInZero, 0)
        if (report.isEmpty()) {
            return DailySleepReport(actualTime, report.tag)
        }
        report.time = actualTime
        // Unlike the blood pressure and heart rate shifts, no delta is computed here;
        // SleepReportUtils gets only the segment list.
        SleepReportUtils.shiftSegmentTimes(report.sleepSegments)
        return report
    }

    fun shiftBelvaViaReport(
        report: DailyBelvaViaReport,
        timeInZero: Long,
    ): DailyBelvaViaReport {
        val actualTime = DayStartUtils.convertDayStartToDefaultZone(timeInZero, 0)
        if (report.isEmpty()) {
            return DailyBelvaViaReport(actualTime, report.tag)
        }
        report.time = actualTime
        // Called after report.time is set, so the helper sees the new day start.
        SleepReportUtils.shiftResearchReportTime(report)
        return report
    }

}
