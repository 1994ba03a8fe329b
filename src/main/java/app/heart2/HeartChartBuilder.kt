/*
 * Builds chart models for heart-rate screens from a DailyHrHealthReport. It makes per-day stacked
 * bars for a week or month, and one per-minute line chart of 1440 steps with each minute's raw
 * records attached as extra entries. It also maps status codes to text and sets threshold
 * decoration on a ChartDataManager. buildLineCharts rewrites report records' time in place, so
 * later readers of the same report see minute-aligned times. axisValues is one list shared by
 * every applyDecoration call.
 */
package app.heart2

import android.content.Context
import app.util2.DateUtils
import app.model.BarChartData
import app.model.BloodGlucoseLineChartData
import app.model.FingerBSList
import app.model.GlucoseChartSet
import app.model.TimedChartEntry
import app.process.addSafely
import app.process.getFormattedString
import app.process.getString2
import app.style.AnimatedViewStyle
import app.style.ExtendedStyle
import app.util2.DimenUtils.getColor
import app.chartdata.ChartDataManager
import com.mi.fitness.data.export.data.aggregation.DailyHrHealthReport
import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem
import device.research.DeviceInfoAccessor
import device.research.instance
import heartrate.ColorRes
import heartrate.StringRes
import org.joda.time.LocalDate

object HeartChartBuilder {
    private val axisValues = mutableListOf<Float>()

    fun buildBarItems(
        attrs: AnimatedViewStyle,
        report: DailyHrHealthReport,
        isWeek: Boolean
    ): List<BarChartData> {
        val result = mutableListOf<BarChartData>()
        val baseDate = DateUtils.toLocalDate(report.time)
        val start: LocalDate
        val end: LocalDate
        // A week spans Monday up to the next Monday, and a month spans the first day up to the
        // next month's first day. The end is exclusive, so a week gives seven bars.
        if (isWeek) {
            start = DateUtils.getWeekMonday(baseDate)
            end = start.plusWeeks(1)
        } else {
            start = baseDate.withDayOfMonth(1)
            end = start.plusMonths(1)
        }

        // Stat items are matched by exact equality with DateUtils.toMillis of each day. A day with
        // no match gets zero counts, and items sharing a time keep the last one.
        val heartMap = report.heartHealthStatItemList?.associateBy { it.time } ?: emptyMap()

        val colorNormal = getColor(ColorRes.heartNormal)
        val colorOther = getColor(ColorRes.heartOther)
        val colorAbnormal = getColor(ColorRes.heartAbnormal)

        var entryIndex = 0
        // Walks from the last day back to start, so entryIndex 0 is the latest day: for a week,
        // index 0 is Sunday and index 6 is Monday.
        var d = end.minusDays(1)

        while (!d.isBefore(start)) {
            val time = DateUtils.toMillis(d)
            val hs = heartMap[time]

            val normalCount: Int
            val otherCount: Int
            val abnormalCount: Int

            if (hs != null) {
                normalCount = hs.normalCount
                otherCount = hs.otherCount
                abnormalCount = hs.abnormalCount
            } else {
                normalCount = 0
                otherCount = 0
                abnormalCount = 0
            }

            val bottomText = if (isWeek) {
                TimedChartEntry.resolveDayType(d)
            } else {
                TimedChartEntry.resolveWeekType(attrs, d)
            }

            val total = normalCount + otherCount + abnormalCount
            val entry = BarChartData(entryIndex, total.toFloat(), time, bottomText).apply {
                this.date = d
                // The segments are cumulative layers: total in the abnormal color, normal plus
                // other in the other color, and normal alone. The flag is true when a layer equals
                // the total. For example, normal 3, other 2, abnormal 1 gives 6 true, 5 false, 3
                // false, while normal 4 alone gives all three true.
                val list = mutableListOf<BarChartData.Segment>()
                // Total
                list.add(BarChartData.Segment(colorAbnormal, total.toFloat(), true))
                // Normal and other
                list.add(BarChartData.Segment(colorOther, (normalCount + otherCount).toFloat(), abnormalCount <= 0))
                // Normal
                list.add(BarChartData.Segment(colorNormal, normalCount.toFloat(), abnormalCount <= 0 && otherCount <= 0))
                setSegments(list)
            }

            result.add(entry)
            entryIndex++
            d = d.minusDays(1)
        }

        return result
    }

    fun buildLineCharts(
        context: Context,
        lineChartAttrs: ExtendedStyle,
        report: DailyHrHealthReport,
        highLightType: Int
    ): List<GlucoseChartSet> {
        val result = mutableListOf<GlucoseChartSet>()
        val level = 1
        // The window ends at the following day's boundary. Because level is 1, the repeat below
        // builds exactly one chart.
        val baseDate = DateUtils.toLocalDate(report.time).plusDays(1)
        var timestamp = DateUtils.toMillis(baseDate)
        val startIndex = 1

        lineChartAttrs.startIndex = startIndex

        // Grouped before the alignment below, so each bucket holds every record of that minute,
        // keyed by aligned time.
        val heartGroupMap =
            report.hrStatusRecords
                ?.groupBy { align(it.time) }
                ?: emptyMap<Long, List<HeartHealthValueItem>>()

        val testResultMap =
            report.hrStatusRecords
                ?.associateBy { it.time }
                ?: emptyMap<Long, HeartHealthValueItem>()

        // 将每条记录的时间对齐到整分钟，同一分钟内保留最后一条
        val normalizedMap =
            testResultMap.entries.associate { (k, v) ->
                val aligned = align(k)
                // Mutates the record itself, so the same objects inside heartGroupMap carry the
                // aligned time when read in the loop. Records dropped by associateBy for an exact
                // duplicate time keep their raw time.
                v.time = aligned
                aligned to v
            }

        var chartHasData = false

        repeat(level) { index ->
            val chart = GlucoseChartSet(index, -1.0f, timestamp, 2).apply {
                description = "days"
            }

            var glucoseIndex = 0

            // timestamp is decremented before the lookup, so the first minute read is start minus
            // 60 and the last is start minus 86400; that last value is what chart.timestamp
            // receives.
            repeat(1440) { loop1440Index ->
                timestamp -= 60L

                // 获取该分钟的心率数据
                val testResult = normalizedMap[timestamp]

                // Minutes without a record still add a point, with value -1 and status 0.
                val testValue = testResult?.avgHr ?: -1
                val testColor = testResult?.statue ?: 0
                val testStatus = testResult?.statue ?: 0
                val testStatusStr = getStatusText(testStatus)
                val testTime = testResult?.time ?: timestamp

                // 添加心率到主曲线
                val linearData = BloodGlucoseLineChartData(
                    testValue.toFloat(),
                    2,
                    testColor,
                    testStatusStr,
                    testTime
                )

                chart.dataList.addSafely(linearData)

                // 该分钟内的原始心率记录
                var fingerListMax: FingerBSList? = null
                var fingerListMin: FingerBSList? = null
                var fingerListTime = timestamp
                // Any record in this bucket also produced a normalizedMap key for the same minute,
                // so testResult is non-null inside this loop.
                heartGroupMap[timestamp]?.forEach { fingerList ->
                    fingerListTime = fingerList.time.coerceAtLeast(fingerListTime)
                    if ((fingerList.avgHr?.toFloat() ?: 0F) > -1F) chartHasData = true
                    FingerBSList(
                        time = fingerList.time,
                        value = fingerList.avgHr?.toFloat() ?: -1F,
                        levelType = testResult!!.statue!!,
                        levelStingRes = "",
                        mealTime = getFormattedString(
                            StringRes.deviceSourceFormat,
                            DeviceInfoAccessor.instance.getDeviceModel(fingerList.sid ?: "")?.product?.productName
                                ?: fingerList.sid.toString()
                        ),
                    ).also {
                        // A lone record is added directly. With several records, only the first is
                        // kept, stored as both fingerListMin and fingerListMax.
                        if (heartGroupMap[timestamp]?.size == 1) {
                            chart.fingerEntries.addSafely(it)
                            glucoseIndex++
                        } else if (fingerListMax == null && fingerListMin == null) {
                            fingerListMin = it
                            fingerListMax = fingerListMin
                        }
                    }
                }
                // For a multi-record minute, one entry stamped with the minute itself goes into
                // fingerEntries. A copy stamped with the latest record time goes into
                // fingerEntryMap under that entry's index.
                if (fingerListMin != null && fingerListMax != null) {
                    val fingerListLatest = FingerBSList(
                        fingerListTime,
                        fingerListMin!!.value,
                        fingerListMin!!.levelType,
                        fingerListMin!!.levelStingRes,
                        fingerListMin!!.mealTime,
                    )
                    FingerBSList(
                        timestamp,
                        fingerListMax!!.value,
                        fingerListMax!!.levelType,
                        fingerListMax!!.levelStingRes,
                        fingerListMax!!.mealTime,
                    ).also { chart.fingerEntries.addSafely(it) }
                    chart.fingerEntryMap[glucoseIndex] = fingerListLatest
                    // glucoseIndex rises once per fingerEntries addition, which keeps map keys
                    // equal to list positions as long as each addSafely call appends.
                    glucoseIndex++
                }
            }
            // lastValue becomes 1 once any raw record in the window has an average above -1.
            if (chartHasData) chart.lastValue = 1F

            chart.timestamp = timestamp
            chart.chartType = highLightType
            chart.groupIndex = level
            result.add(chart)
        }

        return result
    }

    /**
     * Codes 0 to 5 have their own text; any other code reuses the text for code 1.
     */
    fun getStatusText(heartRateStatus: Int): String {
        return when(heartRateStatus) {
            0 -> getString2(StringRes.heartRateStatus0)
            1 -> getString2(StringRes.heartRateStatus1)
            2 -> getString2(StringRes.heartRateStatus2)
            3 -> getString2(StringRes.heartRateStatus3)
            4 -> getString2(StringRes.heartRateStatus4)
            5 -> getString2(StringRes.heartRateStatus5)
            else -> getString2(StringRes.heartRateStatus1)
        }
    }

    fun applyDecoration(
        lowBloodGlucoseValue: Float,
        highBloodGlucoseValue: Float,
        mItemDecoration: ChartDataManager
    ) {

        val colors = mutableListOf<Int>()
        colors.addSafely(getColor(ColorRes.heartOther))
        colors.addSafely(getColor(ColorRes.heartNormal))
        colors.addSafely(getColor(ColorRes.heartAbnormal))
        colors.addSafely(getColor(ColorRes.heartNormal))
        colors.addSafely(getColor(ColorRes.heartAbnormal))

        // The same list is cleared and refilled in place on every call. The boundaries are 3, the
        // caller's low and high values, and 13.9, in that order, passed with five colors, one more
        // than the boundaries.
        axisValues.also { list ->
            list.clear()

            list.add(3f)
            list.add(lowBloodGlucoseValue)
            list.add(highBloodGlucoseValue)
            list.add(13.9f)
        }

        mItemDecoration.setDecorationData(colors, axisValues)
    }

    fun align(timestamp: Long): Long {
        // Floors to a multiple of 60 by integer division; for example, 125 becomes 120. Negative
        // values round toward zero.
        return (timestamp / 60) * 60
    }

}
