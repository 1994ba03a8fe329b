/*
 * Turns one daily sleep report, or a map of per-day records, into chart entries. The three day
 * builders pick the segment at defaultPosition from the report's segments ordered latest bed time
 * first. They lay fixed slots from its bed time and fill each slot with the records whose time
 * equals the slot start exactly. The two range builders make one entry per day instead. Every
 * builder returns its entries latest first. The formatters in this package read the timestamp,
 * value range and index fields set here to build bar labels.
 */
package sleep.chart

import android.util.Log
import app.log.AppLogger
import app.model.RectValueChartEntry
import app.model.TimedChartEntry
import app.style.AnimatedViewStyle
import app.util2.DateUtils
import com.mi.fitness.data.export.data.aggregation.DailySleepReport
import com.mi.fitness.data.export.data.aggregation.record.TimesDataRecordInt
import org.joda.time.LocalDate

object SleepReportEntryBuilder {
    /**
     * Builds one half-hour entry per slot of the chosen segment, from bed time onward, each
     * holding the SpO2 values recorded at that slot's start. An empty report yields an empty list.
     */
    fun buildSleepEntries(attrs: AnimatedViewStyle, report: DailySleepReport, defaultPosition: Int): List<SleepDayEntry> {
        val entryList = mutableListOf<SleepDayEntry>()
        if (report.isEmpty()) {
            return entryList
        }
        // BedTimeAscComparator puts the latest bed time first, so defaultPosition 0 is the most
        // recent segment; an index past the end throws.
        val sleepSegmentList = report.sleepSegments?.sortedWith(BedTimeAscComparator())
        // Here max holds the segment's bed time and min its wake-up time, and the slots run from
        // max toward min.
        val max = sleepSegmentList?.get(defaultPosition)?.bedTime
        val min = sleepSegmentList?.get(defaultPosition)?.wakeupTime
        val maxSpo2 = sleepSegmentList?.get(defaultPosition)?.maxSpo2
        val avgSpo2 = sleepSegmentList?.get(defaultPosition)?.avgSpo2
        val spo2RecordsList = sleepSegmentList?.get(defaultPosition)?.spo2Records

        Log.d("DaySleepReportUtils", "spo2RecordsList: $spo2RecordsList")
        // One half-hour bucket per slot from bed time up to wake-up time
        val valueMap: LinkedHashMap<Long, MutableList<Int>> = LinkedHashMap()
        var startThirty = max!!
        var times = 0
        // Keys are the bed time plus 1800·k for every slot starting strictly before wake-up; with
        // bed time 0 and wake-up 5400 the keys are 0, 1800 and 3600.
        while (startThirty < min!!) {
            valueMap[max + 1800 * times] = mutableListOf()
            times++
            startThirty = max + 1800 * times
        }
        // The entry count rounds sleepDuration up to whole 30-unit slots: 95 gives 3 full slots
        // plus one partial, so 4 entries.
        val flatIndex = if (sleepSegmentList == null) 0 else sleepSegmentList[defaultPosition].sleepDuration
        val displayNumbers = if (flatIndex % 30 == 0) (flatIndex / 30) else (flatIndex / 30) + 1
        AppLogger.logVerbose("DaySleepReportUtils", "displayNumbers:$displayNumbers")
        // Only records whose time lands exactly on a slot key are kept; slots with no matching
        // record keep an empty list.
        spo2RecordsList?.forEach {
            valueMap[it.time]?.addAll(it.valueList!!)
        }
        for (i in 0 until displayNumbers) {
            val time = max + i * 1800
            val values = valueMap[time] ?: mutableListOf<Int>()
            Log.d("DaySleepReportUtils", "values 2: $values")
            val chartData =
                attrs.colorIndex.let {
                    RectValueChartEntry
                        .createRectValueModels(1, values, it, it)
                }
            // Every entry carries the whole segment's wake-up time as startTime and its bed time
            // as endTime, not the bounds of its own slot.
            val model = SleepDayEntry(chartData, 1).apply {
                timestamp = time
                date = DateUtils.toLocalDate(time)
                type = 3
                startTime = min
                endTime = max
            }
            model.y = model.maxValue.toFloat()
            entryList.add(model)
        }
        // Negating the timestamp comparison puts the latest slot first.
        entryList.sortWith { lft, rgt -> -lft.timestamp.compareTo(rgt.timestamp) }
        return entryList
    }

    /**
     * Builds one hourly entry per hour of the chosen segment, each holding the summed breath-pause
     * count recorded at that hour's start, or 0 when no record matches.
     */
    fun buildBreathPauseEntries(attrs: AnimatedViewStyle, report: DailySleepReport, defaultPosition: Int): List<SleepDayEntry> {
        val entryList = mutableListOf<SleepDayEntry>()
        if (report.isEmpty()) {
            return entryList
        }
        val sleepSegmentList = report.sleepSegments?.sortedWith(BedTimeDescComparator())
        Log.d("DaySleepReportUtils", "sleepSegmentList $sleepSegmentList , report is $report")
        val max = sleepSegmentList?.get(defaultPosition)?.bedTime
        val min = sleepSegmentList?.get(defaultPosition)?.wakeupTime
        val breathPauseRecordsList = sleepSegmentList?.get(defaultPosition)?.breathPauseRecords
        val breathPauseRecords = LinkedHashMap<Long, Int>()
        // Records are keyed by exact time, so a later record with the same time replaces the
        // earlier sum.
        breathPauseRecordsList?.forEach { timesDataRecord ->
            breathPauseRecords[timesDataRecord.time] = timesDataRecord.sumValue
        }
        Log.d("DaySleepReportUtils", "breathPauseRecordsMap: $breathPauseRecords")
        val flatIndex = if (sleepSegmentList == null) 0 else sleepSegmentList[defaultPosition].sleepDuration
        // Hours round up: a sleepDuration of 150 gives 2 full hours plus one partial, so 3
        // entries.
        val length = if (flatIndex % 60 == 0) (flatIndex / 60) else (flatIndex / 60) + 1
        Log.d("DaySleepReportUtils", "length: $length")
        // Counting down builds the list latest hour first, so no sort follows.
        for (i in length - 1 downTo 0) {
            val time = max!! + i * 3600L

            val model = SleepDayEntry(i, breathPauseRecords[time] ?: 0, max, 0).apply {
                timestamp = time
                startTime = min!!
                endTime = max
                // With 3 hours, i = 2, 1, 0 gives endIndex 3, 2, 1, so only the last hour has
                // endIndex equal to startIndex. SleepStageMarkerFormatter then ends that interval
                // at startTime, the wake-up time, instead of a full hour later.
                startIndex = length
                endIndex = i + 1
            }
            entryList.add(model)
        }
        return entryList
    }

    /**
     * Builds half-hour heart-rate entries like buildSleepEntries, with three differences: slots
     * run up to and including the wake-up time, records with a null value list are skipped, and
     * the entry gets 10 instead of 1.
     */
    fun buildHeartRateEntries(attrs: AnimatedViewStyle, report: DailySleepReport, defaultPosition: Int): List<SleepDayEntry> {
        val entryList = mutableListOf<SleepDayEntry>()
        if (report.isEmpty()) {
            return entryList
        }
        val sleepSegmentList = report.sleepSegments?.sortedWith(BedTimeSortComparator())
        Log.d("DaySleepReportUtils", "sleepSegmentList $sleepSegmentList   report is $report")
        val max = sleepSegmentList?.get(defaultPosition)?.bedTime
        val min = sleepSegmentList?.get(defaultPosition)?.wakeupTime
        val hrRecordsList = sleepSegmentList?.get(defaultPosition)?.hrRecords
        Log.d("DaySleepReportUtils", "hrRecordsList:$hrRecordsList ")
        val valueMap: LinkedHashMap<Long, MutableList<Int>> = LinkedHashMap()
        var startThirty = max!!
        while (startThirty <= min!!) {
            // The key expression reduces to startThirty. With bed time 0 and wake-up 3600 the keys
            // are 0, 1800 and 3600, one more than the strict loop in buildSleepEntries makes.
            valueMap[(max + (startThirty - max))] = mutableListOf()
            startThirty += 1800
        }
        val flatIndex = if (sleepSegmentList == null) 0 else sleepSegmentList[defaultPosition].sleepDuration
        val displayNumbers = if (flatIndex % 30 == 0) (flatIndex / 30) else (flatIndex / 30) + 1
        AppLogger.logVerbose("DaySleepReportUtils", "displayNumbers:$displayNumbers")
        hrRecordsList?.forEach {
            val list = valueMap[it.time]
            val valueList = it.valueList
            if (valueList != null && list != null) {
                list.addAll(valueList)
            }
        }
        for (i in 0 until displayNumbers) {
            val time = max + i * 1800
            val values = valueMap[time] ?: mutableListOf<Int>()
            Log.d("DaySleepReportUtils", "values: $values")
            val chartData =
                attrs.colorIndex.let {
                    RectValueChartEntry
                        .createRectValueModels(10, values, it, it)
                }
            val model = SleepDayEntry(chartData, 10).apply {
                timestamp = time
                date = DateUtils.toLocalDate(time)
                type = 3
                endTime = max
                startTime = min!!
            }
            model.y = model.maxValue.toFloat()
            Log.d("DaySleepReportUtils", "buildDaySleepHeartEntryList: max: ${model.maxValue}    min: ${model.minValue}")
            entryList.add(model)
        }
        entryList.sortWith { lft, rgt -> -lft.timestamp.compareTo(rgt.timestamp) }
        return entryList
    }

    /**
     * Builds one entry per day for a week or month view from records keyed by day start. It
     * differs from buildRangeEntries only in logging after each entry is added.
     */
    fun buildRangeEntriesLogged(
        endDate: LocalDate,
        startLocalDate: LocalDate?,
        map: Map<Long, TimesDataRecordInt>,
        chartAttrs: AnimatedViewStyle,
        isWeek: Boolean,
        segmentRange: Int
    ): List<SleepSegmentEntry> {
        val segmentMarkType = segmentRange
        val entryList = mutableListOf<SleepSegmentEntry>()
        // A week always gives 7 days; otherwise the count is the length of startLocalDate's month,
        // so a 30-day month gives 30 entries. startLocalDate must be non-null in both cases
        // because the loop dereferences it.
        val days = if (isWeek) 7 else startLocalDate!!.dayOfMonth().maximumValue
        for (i in 0 until days) {
            // A map key matches only if it equals the start date's value plus i·86400; a missing
            // day yields an entry with an empty value list.
            val time = DateUtils.toMillis(startLocalDate!!) + i * 86400L
            // toMutableList copies the record's values, so the chart entry does not share the
            // map's list.
            val values = map[time]?.valueList?.toMutableList() ?: mutableListOf()
            val chartData = chartAttrs.colorIndex.let {
                RectValueChartEntry
                    .createRectValueModels(segmentMarkType, values, it, it)
            }
            val model = SleepSegmentEntry(chartData, segmentMarkType)
            val position = if (isWeek) TimedChartEntry.resolveDayType(DateUtils.toLocalDate(time)) else TimedChartEntry.resolveWeekType(chartAttrs, DateUtils.toLocalDate(time))
            model.timestamp = time
            model.date = DateUtils.toLocalDate(time)
            model.type = position
            model.y = model.maxValue.toFloat()
            entryList.add(model)
            Log.d("DaySleepReportUtils", "values 3: $values")
        }
        entryList.sortWith { lft, rgt -> -lft.timestamp.compareTo(rgt.timestamp) }
        return entryList
    }

    /**
     * Produces the same entries as buildRangeEntriesLogged, logging each day's values before its
     * chart data is built.
     */
    fun buildRangeEntries(
        endDate: LocalDate,
        startLocalDate: LocalDate?,
        map: Map<Long, TimesDataRecordInt>,
        chartAttrs: AnimatedViewStyle,
        isWeek: Boolean,
        segmentRange: Int
    ): List<SleepSegmentEntry> {
        val segmentMarkType = segmentRange
        val entryList = mutableListOf<SleepSegmentEntry>()
        val days = if (isWeek) 7 else startLocalDate!!.dayOfMonth().maximumValue
        for (i in 0 until days) {
            val time = DateUtils.toMillis(startLocalDate!!) + i * 86400L
            val values = map[time]?.valueList?.toMutableList() ?: mutableListOf()
            Log.d("DaySleepReportUtils", "values 3: $values")
            val chartData = chartAttrs.colorIndex.let {
                RectValueChartEntry
                    .createRectValueModels(segmentMarkType, values, it, it)
            }

            val model = SleepSegmentEntry(chartData, segmentMarkType)
            val position = if (isWeek) TimedChartEntry.resolveDayType(DateUtils.toLocalDate(time)) else TimedChartEntry.resolveWeekType(chartAttrs, DateUtils.toLocalDate(time))
            model.timestamp = time
            model.date = DateUtils.toLocalDate(time)
            model.type = position
            model.y = model.maxValue.toFloat()
            entryList.add(model)
        }
        entryList.sortWith { lft, rgt -> -lft.timestamp.compareTo(rgt.timestamp) }
        return entryList
    }
}
