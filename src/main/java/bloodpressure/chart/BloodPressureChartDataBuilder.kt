/*
 * Converts aggregated blood-pressure reports into chart entries: ambulatory normal/abnormal count
 * bars per day or per hour, and pressure and pulse entries per daily slot, per slot of a dynamic
 * schedule, or per day of a week or month. Each builder first indexes the report's records in a
 * map keyed by their time. It then walks the slots from latest to earliest, looks up the record
 * whose time equals the slot time exactly, and fills zeros where none matches. The segment order
 * set here, total first and normal count second, is what AmbulatoryBarLabelFormatter reads back.
 */
package bloodpressure.chart

import app.model.BarChartData
import app.model.TimedChartEntry
import app.style.AnimatedViewStyle
import app.style.ExtendedStyle
import app.util2.DateUtils
import app.util2.DimenUtils
import com.mi.fitness.data.export.data.aggregation.AmbulatoryStatItem
import com.mi.fitness.data.export.data.aggregation.DailyAmbulatoryBloodPressureReport
import com.mi.fitness.data.export.data.aggregation.DailyBloodPressureReport
import com.mi.fitness.data.export.data.aggregation.DailyDynamicBloodPressureReport
import com.mi.fitness.data.export.data.aggregation.record.TimesDataRecordInt
import health.bloodpressure.BloodPressureEntry
import org.joda.time.LocalDate
import res.ColorIds

object BloodPressureChartDataBuilder {

    var pointCount:Int =0

    /**
     * Builds one bar per calendar day, either for the week starting at DateUtils.getWeekMonday of
     * the report date or for the whole month of the report date. Days are walked from the last day
     * back to the first, so index 0 is the latest day. For example, a week starting on the 3rd
     * yields the 9th down to the 3rd, with indexes 0 to 6.
     */
    fun buildWeekOrMonthAmbulatoryEntries(
        attrs: AnimatedViewStyle,
        report: DailyAmbulatoryBloodPressureReport,
        isWeekly: Boolean
    ): MutableList<BarChartData> {
        val barEntryList = java.util.ArrayList<BarChartData>()

        val reportTime = DateUtils.toLocalDate(report.time)

        val endTime: LocalDate
        val startTime: LocalDate

        if (isWeekly) {
            startTime = DateUtils.getWeekMonday(reportTime)
            endTime = startTime.plusWeeks(1)
        } else {
            startTime = reportTime.withDayOfMonth(1)
            endTime = startTime.plusMonths(1)
        }

        // An item is found only when its time equals the DateUtils.toMillis value of its day. When
        // two items share a time, the last one wins.
        val resultMap: MutableMap<Long, AmbulatoryStatItem> = mutableMapOf()
        val statItemList = report.ambulatoryStatItemList
        if (statItemList != null) {
            for (statItem in statItemList) {
                resultMap[statItem.time] = statItem
            }
        }

        val normalBpColor = DimenUtils.getColor(ColorIds.normalBp)
        val abnormalBpColor = DimenUtils.getColor(ColorIds.abnormalBp)

        var index = 0

        // endTime is exclusive, so the walk starts one day before it and ends after startTime.
        var currentTime = endTime.minusDays(1)

        while (!currentTime.isBefore(startTime)) {
            val time = DateUtils.toMillis(currentTime)

            var avgNormal = 0
            var avgAbnormal = 0
            // Days without an item keep both counts at 0, giving an empty bar rather than a gap in
            // the list.
            resultMap[time]?.let { item ->
                avgNormal = item.normalBPCount
                avgAbnormal = item.abnormalBPCount
            }

            val type = if (isWeekly) {
                TimedChartEntry.resolveDayType(currentTime)
            } else {
                TimedChartEntry.resolveWeekType(attrs, currentTime)
            }

            val dailyBarEntry = BarChartData(index, (avgNormal + avgAbnormal).toFloat(), time, type)
            dailyBarEntry.date = currentTime

            val segmentList = mutableListOf<BarChartData.Segment>()
            // The abnormal-colored segment carries the total and the normal-colored one the normal
            // count. For example, 3 normal and 2 abnormal give 5 and 3, and the label formatter
            // recovers 2 from them. The third argument is true for the first segment, and true for
            // the second only when there are no abnormal readings.
            segmentList.add(
                BarChartData.Segment(
                    abnormalBpColor, (avgNormal + avgAbnormal).toFloat(), true
                )
            )
            segmentList.add(
                BarChartData.Segment(
                    normalBpColor, avgNormal.toFloat(), avgAbnormal <= 0
                )
            )
            dailyBarEntry.setSegments(segmentList)
            barEntryList.add(dailyBarEntry)

            index++
            currentTime = currentTime.minusDays(1)
        }

        return barEntryList
    }

    /**
     * Builds dataPointCount hourly bars for the report day, walking back from the start of the
     * next day. Each step moves back 3600, the same one-hour span that the ambulatory label
     * formatter adds in seconds, so the first bar holds the latest hour.
     */
    fun buildHourlyAmbulatoryEntries(
        attrs: AnimatedViewStyle,
        report: DailyAmbulatoryBloodPressureReport
    ): MutableList<BarChartData> {
        val barEntryList = java.util.ArrayList<BarChartData>()

        val reportTime = DateUtils.toLocalDate(report.time)

        val dateTime = reportTime.plusDays(1)

        var startTime: Long = DateUtils.toMillis(dateTime)

        val dataPointNum = attrs.dataPointCount

        val resultMap: MutableMap<Long, AmbulatoryStatItem> = mutableMapOf()
        val statItemList = report.ambulatoryStatItemList
        if (statItemList != null) {
            for (statItem in statItemList) {
                resultMap[statItem.time] = statItem
            }
        }

        val normalBpColor = DimenUtils.getColor(ColorIds.normalBp)
        val abnormalBpColor = DimenUtils.getColor(ColorIds.abnormalBp)

        for (index in 0 until dataPointNum) {
            // The step happens before the lookup, so the start of the next day is never itself a
            // slot.
            startTime -= 3600

            var avgNormal = 0
            var avgAbnormal = 0
            resultMap[startTime]?.let { item ->
                avgNormal = item.normalBPCount
                avgAbnormal = item.abnormalBPCount
            }

            // The bar's type is resolved over its own span, from startTime to startTime + 3600.
            val hourlyBarEntry = BarChartData(
                index,
                (avgNormal + avgAbnormal).toFloat(),
                startTime,
                TimedChartEntry.resolveType(attrs, startTime, startTime + 3600)
            )
            // Every hourly bar carries the report date, not the date of its own slot.
            hourlyBarEntry.date = reportTime

            val segmentList = mutableListOf<BarChartData.Segment>()
            // without abnormal readings the abnormal segment carries no total
            segmentList.add(
                BarChartData.Segment(
                    abnormalBpColor, (if (avgAbnormal > 0) avgNormal + avgAbnormal else avgAbnormal).toFloat(), true
                )
            )
            segmentList.add(
                BarChartData.Segment(
                    normalBpColor, avgNormal.toFloat(), avgAbnormal <= 0
                )
            )
            hourlyBarEntry.setSegments(segmentList)

            barEntryList.add(hourlyBarEntry)

        }

        return barEntryList
    }

    /**
     * Builds dataPointCount pressure and pulse entries for one day, each covering 86400 /
     * dataPointCount. Slots are walked back from the start of the next day, so index 0 is the
     * latest slot.
     */
    fun buildDailyEntries(
        attrs: ExtendedStyle,
        report: DailyBloodPressureReport
    ): MutableList<BloodPressureEntry> {
        val entryList = java.util.ArrayList<BloodPressureEntry>()

        val reportTime = DateUtils.toLocalDate(report.time)

        val dateTime = reportTime.plusDays(1)

        var startTime: Long = DateUtils.toMillis(dateTime)

        val dataPointNum = attrs.dataPointCount

        // This is integer division. With 48 points each slot is 1800. A count that does not divide
        // 86400, such as 7, gives 12342 and leaves 6 at the start of the day outside every slot. A
        // count of 0 throws ArithmeticException.
        val timeInterval = ((24 * 3600) / dataPointNum).toInt()

        // A record is used only if its time equals a slot time exactly. When records share a time,
        // the last one in each list wins.
        val highMap: MutableMap<Long, TimesDataRecordInt> = mutableMapOf()
        for (timesDataRecord in report.highPressureRecords) {
            highMap[timesDataRecord.time] = timesDataRecord
        }
        val lowMap: MutableMap<Long, TimesDataRecordInt> = mutableMapOf()
        for (timesDataRecord in report.lowPressureRecords) {
            lowMap[timesDataRecord.time] = timesDataRecord
        }
        val pulseMap: MutableMap<Long, TimesDataRecordInt> = mutableMapOf()
        for (timesDataRecord in report.pulseRecords) {
            pulseMap[timesDataRecord.time] = timesDataRecord
        }

        for (index in 0 until dataPointNum) {
            val bpEntry = BloodPressureEntry(index)

            startTime -= timeInterval

            val entryType = TimedChartEntry.resolveType(
                attrs,
                startTime,
                (startTime + timeInterval).toLong()
            )

            bpEntry.timestamp = startTime
            bpEntry.date = reportTime

            bpEntry.type = entryType
            bpEntry.period = BloodPressureEntry.Period2.DAY
            //pressure
            val maxHighValue = highMap[bpEntry.timestamp]?.maxValue ?: 0
            bpEntry.maxHighPressure = maxHighValue
            val minHighValue = highMap[bpEntry.timestamp]?.minValue ?: 0
            bpEntry.minHighPressure = minHighValue
            val avgHighValue = highMap[bpEntry.timestamp]?.avgValue ?: 0
            bpEntry.avgHighPressure = avgHighValue
            //multiValues, highAvgValue
            val highValueNum = highMap[bpEntry.timestamp]?.valueList?.size ?: 0
            // multipleValues is set when the high-pressure record holds more than one reading,
            // which makes BloodPressureBarLabelFormatter print min-max instead of the average.
            bpEntry.multipleValues = highValueNum > 1
            bpEntry.highAvgValue = bpEntry.avgHighPressure

            //lowPressure
            val maxLowValue = lowMap[bpEntry.timestamp]?.maxValue ?: 0
            bpEntry.maxLowPressure = maxLowValue
            val minLowValue = lowMap[bpEntry.timestamp]?.minValue ?: 0
            bpEntry.minLowPressure = minLowValue
            val avgLowValue = lowMap[bpEntry.timestamp]?.avgValue ?: 0
            bpEntry.avgLowPressure = avgLowValue
            bpEntry.lowAvgValue = bpEntry.avgLowPressure

            //pulse
            val maxPulseValue = pulseMap[bpEntry.timestamp]?.maxValue ?: 0
            bpEntry.maxPulse = maxPulseValue
            val minPulseValue = pulseMap[bpEntry.timestamp]?.minValue ?: 0
            bpEntry.minPulse = minPulseValue
            val avgPulseValue = pulseMap[bpEntry.timestamp]?.avgValue ?: 0
            bpEntry.avgPulse = avgPulseValue
            //setup oldHighValue
            val oldHighValue = bpEntry.maxHighPressure.coerceAtLeast(bpEntry.maxLowPressure)
            // The chart value is the larger of the two maxima; for example, a max high of 135 and
            // a max low of 88 give 135. A slot with no records gets 0.
            bpEntry.setChartValue(oldHighValue)

            entryList.add(bpEntry)
        }

        return entryList
    }

    /**
     * Builds the same per-slot entries as buildDailyEntries for a dynamic schedule, and throws
     * NullPointerException when the report has no schedule. Two clocks step back together by one
     * slot each time. refTime starts at the beginning of the day after the schedule's start date
     * and only decides the entry type. collectTime starts at the schedule's end time and becomes
     * the timestamp and the key for matching records.
     */
    fun buildDynamicEntries(
        attrs: ExtendedStyle,
        dailyDynamicBloodPressureReport: DailyDynamicBloodPressureReport
    ): MutableList<BloodPressureEntry> {
        val entryList = java.util.ArrayList<BloodPressureEntry>()

        val schedule = dailyDynamicBloodPressureReport.schedule!!

        val startTime = DateUtils.toLocalDate(schedule.startTime)

        var collectTime: Long = dailyDynamicBloodPressureReport.schedule!!.endTime

        val dateTime = startTime.plusDays(1)

        var refTime: Long = DateUtils.toMillis(dateTime)

        val dataPointNum = attrs.dataPointCount

        val timeInterval = ((24 * 3600) / dataPointNum).toInt()

        val highMap: MutableMap<Long, TimesDataRecordInt> = mutableMapOf()
        for (timesDataRecord in dailyDynamicBloodPressureReport.highPressureRecords) {
            highMap[timesDataRecord.time] = timesDataRecord
        }
        val lowMap: MutableMap<Long, TimesDataRecordInt> = mutableMapOf()
        for (timesDataRecord in dailyDynamicBloodPressureReport.lowPressureRecords) {
            lowMap[timesDataRecord.time] = timesDataRecord
        }
        val pulseMap: MutableMap<Long, TimesDataRecordInt> = mutableMapOf()
        for (timesDataRecord in dailyDynamicBloodPressureReport.pulseRecords) {
            pulseMap[timesDataRecord.time] = timesDataRecord
        }

        for (index in 0 until dataPointNum) {
            val bpEntry = BloodPressureEntry(index)

            refTime -= timeInterval
            // Records are therefore matched at the end time minus 1, 2, 3… slots (for example end
            // - 1800, then end - 3600 with 1800-unit slots). This is independent of the day grid
            // used for the type.
            collectTime -= timeInterval

            val entryType = TimedChartEntry.resolveType(
                attrs,
                refTime,
                refTime + timeInterval
            )

            bpEntry.timestamp = collectTime
            // All entries carry the schedule's start date.
            bpEntry.date = startTime

            bpEntry.type = entryType
            bpEntry.period = BloodPressureEntry.Period2.DAY
            //pressure
            val maxHighValue = highMap[bpEntry.timestamp]?.maxValue ?: 0
            bpEntry.maxHighPressure = maxHighValue
            val minHighValue = highMap[bpEntry.timestamp]?.minValue ?: 0
            bpEntry.minHighPressure = minHighValue
            val avgHighValue = highMap[bpEntry.timestamp]?.avgValue ?: 0
            bpEntry.avgHighPressure = avgHighValue
            //multiValues, highAvgValue
            val highValueNum = highMap[bpEntry.timestamp]?.valueList?.size ?: 0
            bpEntry.multipleValues = highValueNum > 1
            bpEntry.highAvgValue = bpEntry.avgHighPressure

            //lowPressure
            val maxLowValue = lowMap[bpEntry.timestamp]?.maxValue ?: 0
            bpEntry.maxLowPressure = maxLowValue
            val minLowValue = lowMap[bpEntry.timestamp]?.minValue ?: 0
            bpEntry.minLowPressure = minLowValue
            val avgLowValue = lowMap[bpEntry.timestamp]?.avgValue ?: 0
            bpEntry.avgLowPressure = avgLowValue
            bpEntry.lowAvgValue = bpEntry.avgLowPressure

            //pulse
            val maxPulseValue = pulseMap[bpEntry.timestamp]?.maxValue ?: 0
            bpEntry.maxPulse = maxPulseValue
            val minPulseValue = pulseMap[bpEntry.timestamp]?.minValue ?: 0
            bpEntry.minPulse = minPulseValue
            val avgPulseValue = pulseMap[bpEntry.timestamp]?.avgValue ?: 0
            bpEntry.avgPulse = avgPulseValue
            //setup oldHighValue
            val oldHighValue = bpEntry.maxHighPressure.coerceAtLeast(bpEntry.maxLowPressure)
            bpEntry.setChartValue(oldHighValue)

            entryList.add(bpEntry)
        }

        return entryList
    }

    /**
     * Builds one entry per day: as many as the report month has days when viewTag is exactly
     * "months", otherwise 7 for a week.
     */
    fun buildWeekOrMonthEntries(
        attrs: ExtendedStyle,
        report: DailyBloodPressureReport,
        viewTag: String
    ): MutableList<BloodPressureEntry> {
        val isMonths: Boolean = "months" == viewTag
        val entryList = java.util.ArrayList<BloodPressureEntry>()

        val time = DateUtils.toLocalDate(report.time)

        val dataPointNum = if (isMonths) time.dayOfMonth().maximumValue else 7

        val highMap: MutableMap<Long, TimesDataRecordInt> = mutableMapOf()
        for (timesDataRecord in report.highPressureRecords) {
            highMap[timesDataRecord.time] = timesDataRecord
        }
        val lowMap: MutableMap<Long, TimesDataRecordInt> = mutableMapOf()
        for (timesDataRecord in report.lowPressureRecords) {
            lowMap[timesDataRecord.time] = timesDataRecord
        }
        val pulseMap: MutableMap<Long, TimesDataRecordInt> = mutableMapOf()
        for (timesDataRecord in report.pulseRecords) {
            pulseMap[timesDataRecord.time] = timesDataRecord
        }

        // Days are counted forward from the report date itself, with no alignment to a week or
        // month start. They are added from the last offset down, so the list runs latest day first
        // with indexes descending. For example, a report on the 1st of a 30-day month yields the
        // 30th first, with index 29.
        for (index in dataPointNum - 1 downTo  0) {
            val bpEntry = BloodPressureEntry(index)

            val dateTime = time.plusDays(index)
            // The month view resolves the type by week, and the week view by day.
            val entryType =
                if (isMonths) TimedChartEntry.resolveWeekType(
                    attrs,
                    dateTime
                ) else TimedChartEntry.resolveDayType(
                    dateTime
                )

            // The lookup key is the DateUtils.toMillis value of the day, so a record must carry
            // exactly that time to be used.
            val timestamp = DateUtils.toMillis(dateTime)
            bpEntry.timestamp = timestamp
            bpEntry.date = dateTime

            bpEntry.type = entryType
            // The WEEK or MONTH period makes BloodPressureBarLabelFormatter show a date instead of
            // a time range.
            bpEntry.period = if (isMonths) BloodPressureEntry.Period2.MONTH else BloodPressureEntry.Period2.WEEK
            //pressure
            val maxHighValue = highMap[bpEntry.timestamp]?.maxValue ?: 0
            bpEntry.maxHighPressure = maxHighValue
            val minHighValue = highMap[bpEntry.timestamp]?.minValue ?: 0
            bpEntry.minHighPressure = minHighValue
            val avgHighValue = highMap[bpEntry.timestamp]?.avgValue ?: 0
            bpEntry.avgHighPressure = avgHighValue
            //multiValues
            val highValueNum = highMap[bpEntry.timestamp]?.valueList?.size ?: 0
            bpEntry.multipleValues = highValueNum > 1
            //lowPressure
            val maxLowValue = lowMap[bpEntry.timestamp]?.maxValue ?: 0
            bpEntry.maxLowPressure = maxLowValue
            val minLowValue = lowMap[bpEntry.timestamp]?.minValue ?: 0
            bpEntry.minLowPressure = minLowValue
            val avgLowValue = lowMap[bpEntry.timestamp]?.avgValue ?: 0
            bpEntry.avgLowPressure = avgLowValue
            //pulse
            val maxPulseValue = pulseMap[bpEntry.timestamp]?.maxValue ?: 0
            bpEntry.maxPulse = maxPulseValue
            val minPulseValue = pulseMap[bpEntry.timestamp]?.minValue ?: 0
            bpEntry.minPulse = minPulseValue
            val avgPulseValue = pulseMap[bpEntry.timestamp]?.avgValue ?: 0
            bpEntry.avgPulse = avgPulseValue
            //setup oldHighValue
            val oldHighValue = bpEntry.maxHighPressure.coerceAtLeast(bpEntry.maxLowPressure)
            bpEntry.setChartValue(oldHighValue)

            entryList.add(bpEntry)
        }

        return entryList
    }

}
