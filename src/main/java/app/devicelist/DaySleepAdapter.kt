/*
 * Shows one page per sleep segment of a daily sleep report, each page holding three bar charts:
 * one fed by breath-pause entries under a duration header, one for heart rate and one for blood
 * oxygen. onBindViewHolder passes the page position as a segment index to bindCharts, which runs
 * the three bind methods in turn. Each bind method builds an axis style, renderer, list controller
 * and touch handler for its chart, fills a new entry list from SleepReportEntryBuilder, then
 * rescales the axes to the data and notifies the controller. Renderers and touch handlers are kept
 * on the holder so that a rebind removes the old ones before adding new ones. With no report, a
 * single placeholder page is built from an empty report for the given date.
 */
package app.devicelist

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.TimedChartEntry
import app.sleep.LayoutIds
import app.sleep.ViewIds
import app.calendar.CalendarPageFactory
import app.render.AxisConfig
import app.render.AxisFactory
import app.render.SteppedAxis
import app.style.AnimatedViewStyle
import app.util2.DateUtils
import app.util2.ScreenUtils
import chart.labels.TimeLabelFormatter
import app.view.setVisible
import app.chart.ChartFormatter
import com.mi.fitness.data.export.data.aggregation.DailySleepReport
import com.mi.fitness.data.export.data.item.SleepSegmentReport
import com.xiaomi.fitness.chart.barchart.SpeedRatioLayoutManager
import com.xiaomi.fitness.chart.view.BarChartRecyclerView
import com.xiaomi.fitness.widget.view.DurationTextView
import app.touch.ChartItemClickListener
import app.touch.ChartTouchHandler
import app.stats.BloodPressureStats
import sleep.chart.SleepBarChartBinder
import sleep.chart.SleepMarkerFormatter
import sleep.chart.SleepReportEntryBuilder
import sleep.chart.SleepDayEntry
import sleep.chart.SleepStageMarkerFormatter
import sleep.chart.SleepSummaryFormatter
import ui.feature.R
import app.list.BloodPressureListController
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * Either sleepReport or date must be non-null: every bind method falls back to date!! when the
 * report is missing, and a report must carry a non-null segment list for getItemCount.
 */
class DaySleepAdapter(
    private val context: Context,
    private val sleepReport: DailySleepReport?,
    private val date: Long?,
) : RecyclerView.Adapter<DaySleepAdapter.DaySleepViewHolder>() {
    /**
     * Caches the views of one page, along with the decoration and touch listener last attached to
     * each chart, so that rebinding a recycled holder can detach them first.
     */
    class DaySleepViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var durationView: DurationTextView = view.findViewById(ViewIds.duration_view)

        var breathChart: BarChartRecyclerView = view.findViewById(ViewIds.dayBreathBarChartRecyclerView)
        var breathTitle: TextView = view.findViewById(ViewIds.dataBreathTitleViewDay)
        var breathLayout: LinearLayout = view.findViewById(ViewIds.dayBrTitle)
        val breathDivider: View = view.findViewById(ViewIds.breathDivider)
        /**
         * Set by bindDurationChart, which attaches it to breathChart; null until the first bind.
         */
        var breathRenderer: RecyclerView.ItemDecoration? = null
        var breathTouchHandler: RecyclerView.OnItemTouchListener? = null
        var heartRenderer: RecyclerView.ItemDecoration? = null
        var heartTouchHandler: RecyclerView.OnItemTouchListener? = null
        var bloodOxygenRenderer: RecyclerView.ItemDecoration? = null
        var bloodOxygenTouchHandler: RecyclerView.OnItemTouchListener? = null

        var meanHeartRate: TextView = view.findViewById(ViewIds.meanHeartRate)
        var heartChart: BarChartRecyclerView = view.findViewById(ViewIds.dayHeartBarChartRecyclerView)
        var heartTitle: TextView = view.findViewById(ViewIds.dataHeartTitleViewDay)
        var heartLayout: LinearLayout = view.findViewById(ViewIds.dayHrTitle)
        val heartDivider: View = view.findViewById(ViewIds.heartDivider)
        val heartFooter: View = view.findViewById(ViewIds.heartFooter)

        var meanBloodOxygen: TextView = view.findViewById(ViewIds.meanBloodOxygen)
        var bloodOxygenChart: BarChartRecyclerView = view.findViewById(ViewIds.dayBloodBarChartRecyclerView)
        var bloodOxygenTitle: TextView = view.findViewById(ViewIds.dataBloodTitleViewDay)
        var bloodOxygenLayout: LinearLayout = view.findViewById(ViewIds.dayBlTitle)
        val bloodDivider: View = view.findViewById(ViewIds.bloodDivider)
        val bloodFooter: View = view.findViewById(ViewIds.bloodFooter)

        val bloodBottom: View = view.findViewById(ViewIds.bloodBottom)
        val heartBottom: View = view.findViewById(ViewIds.heartBottom)
        val breathBottom: View = view.findViewById(ViewIds.breathBottom)
    }

    /**
     * Sorts the segments by bedTime, newest first, so position 0 is the latest segment; the sort
     * runs again on every call. It returns null when there is no report, and get throws when
     * segmentIdx is outside the segment list.
     */
    fun getSegment(segmentIdx: Int): SleepSegmentReport? {
        return sleepReport?.sleepSegments
            ?.sortedWith(compareByDescending { it.bedTime })
            ?.get(segmentIdx)
    }

    /**
     * Sets the header to the segment's sleepDuration read as minutes (0 when there is no segment)
     * and builds breathChart from the breath-pause entries of that segment.
     */
    fun bindDurationChart(holder: DaySleepViewHolder, segmentIdx: Int) {
        formatDuration(context, (getSegment(segmentIdx)?.sleepDuration ?: 0).toLong() * 1000)
        holder.durationView.setDuration(TimeUnit.MINUTES.toMillis((getSegment(segmentIdx)?.sleepDuration ?: 0).toLong()))
        // The chart's config has to be an AnimatedViewStyle, or this cast throws
        // ClassCastException.
        val styleDuration = holder.breathChart.config as AnimatedViewStyle
        // Starts empty and is filled further down, once the controller, layout manager and touch
        // handler are in place.
        val dataDuration = ArrayList<SleepDayEntry>()
        val layoutManagerDuration = SpeedRatioLayoutManager(context, styleDuration)
        val yAxisDuration = AxisFactory.create(styleDuration, 60f, 4)
        yAxisDuration.setValueFormatter(ChartFormatter(0))
        // Placeholder x-axis built from startIndex; once the data is known, setXAxis and setConfig
        // replace it with one sized to the entry count.
        val xAxisDuration =
            AxisConfig(styleDuration, styleDuration.startIndex, TimeLabelFormatter())
        val renderer = SleepBarChartBinder(yAxisDuration, xAxisDuration, styleDuration)
        val markerFormatter = SleepStageMarkerFormatter()
        renderer.setMarkerFormatter(markerFormatter)
        // Removing the previous renderer first stops decorations from piling up on a recycled
        // holder, which would draw the chart more than once.
        holder.breathRenderer?.let { holder.breathChart.removeItemDecoration(it) }
        holder.breathRenderer = renderer
        holder.breathChart.addItemDecoration(renderer)
        val adapter = BloodPressureListController<SleepDayEntry, SteppedAxis>(
            context,
            dataDuration,
            holder.breathChart,
            xAxisDuration,
            styleDuration,
            markerFormatter
        )
        holder.breathChart.adapter = adapter
        holder.breathChart.layoutManager = layoutManagerDuration
        holder.breathChart.isNestedScrollingEnabled = false

        // The same rule applies to touch listeners: without this removal, a rebound chart would
        // run every earlier handler on each tap.
        holder.breathTouchHandler?.let { holder.breathChart.removeOnItemTouchListener(it) }
        val breathTouchHandler =
            ChartTouchHandler(context, holder.breathChart, object : ChartItemClickListener() {
                override fun onItemClick(chartData: TimedChartEntry?, segmentIdx: Int) {
                    super.onItemClick(chartData, segmentIdx)
                    // A tap on an ordinary entry, or a tap that resolves to no entry, shows the
                    // header and divider; an entry in special mode hides them. INVISIBLE keeps
                    // their space, so the chart does not move.
                    if (chartData == null || !chartData.isSpecialMode) {
                        holder.durationView.visibility = View.VISIBLE
                        holder.breathDivider.visibility = View.VISIBLE
                    } else {
                        holder.durationView.visibility = View.INVISIBLE
                        holder.breathDivider.visibility = View.INVISIBLE
                    }
                }
            })
        holder.breathTouchHandler = breathTouchHandler
        holder.breathChart.addOnItemTouchListener(breathTouchHandler)

        // Push the chart down so it clears the header view plus a 6dp gap
        holder.bloodBottom.post {
            val paddingBreath = holder.breathChart.paddingTop
            val breathMargin =
                holder.bloodBottom.height + ((holder.bloodBottom.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + ScreenUtils.dpToPx(
                    context,
                    6f
                )
            val newBreathPadding =
                if (paddingBreath < breathMargin) breathMargin else paddingBreath
            holder.breathChart.setPadding(
                holder.breathChart.paddingLeft,
                newBreathPadding,
                holder.breathChart.paddingRight, holder.breathChart.paddingBottom,
            )
        }

        // With no report, an empty report for the start of the given day is used, so the chart
        // still renders (date!! throws if date is also null).
        val report = sleepReport ?: DailySleepReport(DateUtils.startOfDay(date!!), "days")
        Log.d(TAG, "report: $report")
        val durationChartData = SleepReportEntryBuilder.buildBreathPauseEntries(
            styleDuration,
            report,
            segmentIdx
        )

        // The ArrayList handed to the controller is refilled in place rather than replaced by a
        // new list.
        dataDuration.clear()
        dataDuration.addAll(durationChartData)
        val displayNumber1 = durationChartData.size
        Log.d(TAG, "displayNumber1 is $displayNumber1")
        val xAxisLabelDuration =
            CalendarPageFactory.createPage(0)
        // The final x-axis spans exactly as many slots as there are entries.
        val xAxisConfigDuration = AxisConfig(styleDuration, displayNumber1, xAxisLabelDuration)
        renderer.setXAxis(xAxisConfigDuration)
        adapter.setConfig(xAxisConfigDuration)
        // Called last, after both axes and the data are set, so the first redraw already uses the
        // final configuration.
        adapter.notifyDataSetChanged()
    }

    /**
     * Same sequence as bindDurationChart, applied to heartChart with the heart-rate entries; the
     * mean label shows "--" when the segment or its avgHr is null.
     */
    fun bindHeartRateChart(holder: DaySleepViewHolder, segmentIdx: Int) {
        holder.meanHeartRate.text = getSegment(segmentIdx)?.avgHr?.toString() ?: "--"
        val styleHeart = holder.heartChart.config as AnimatedViewStyle
        val dataHeart = ArrayList<SleepDayEntry>()
        val layoutManagerHeart = SpeedRatioLayoutManager(context, styleHeart)
        // Provisional y-axis, replaced further down by one scaled to the highest entry.
        val yAxisHeart = AxisFactory.create(styleHeart, 60f, 5)
        yAxisHeart.setValueFormatter(ChartFormatter(0))
        val xAxisHeart =
            AxisConfig(styleHeart, styleHeart.startIndex, TimeLabelFormatter())
        val renderer = SleepBarChartBinder(yAxisHeart, xAxisHeart, styleHeart)

        val markerFormatter = SleepSummaryFormatter()
        renderer.setMarkerFormatter(markerFormatter)
        holder.heartRenderer?.let { holder.heartChart.removeItemDecoration(it) }
        holder.heartRenderer = renderer
        holder.heartChart.addItemDecoration(renderer)
        val adapter = BloodPressureListController<SleepDayEntry, SteppedAxis>(
            context,
            dataHeart,
            holder.heartChart,
            xAxisHeart,
            styleHeart,
            markerFormatter
        )
        holder.heartChart.adapter = adapter
        holder.heartChart.layoutManager = layoutManagerHeart
        holder.heartChart.isNestedScrollingEnabled = false

        // Drops the listener left over from a previous bind, so only the newly built handler
        // responds to taps.
        holder.heartTouchHandler?.let { holder.heartChart.removeOnItemTouchListener(it) }
        val heartTouchHandler =
            ChartTouchHandler(context, holder.heartChart, object : ChartItemClickListener() {
                override fun onItemClick(chartData: TimedChartEntry?, segmentIdx: Int) {
                    super.onItemClick(chartData, segmentIdx)
                    // Shows the divider and footer for ordinary or empty taps and hides them,
                    // keeping their space, when the tapped entry is in special mode.
                    if (chartData == null || !chartData.isSpecialMode) {
                        holder.heartDivider.visibility = View.VISIBLE
                        holder.heartFooter.visibility = View.VISIBLE
                    } else {
                        holder.heartDivider.visibility = View.INVISIBLE
                        holder.heartFooter.visibility = View.INVISIBLE
                    }
                }
            })
        holder.heartTouchHandler = heartTouchHandler
        holder.heartChart.addOnItemTouchListener(heartTouchHandler)

        // Push the chart down so it clears the header view plus a 6dp gap
        holder.heartBottom.post {
            val paddingHeart = holder.heartChart.paddingTop
            val heartMargin =
                holder.heartBottom.height + ((holder.heartBottom.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + ScreenUtils.dpToPx(
                    context,
                    6f
                )
            val newHeartPadding =
                if (paddingHeart < heartMargin) heartMargin else paddingHeart
            holder.heartChart.setPadding(
                holder.heartChart.paddingLeft,
                newHeartPadding,
                holder.heartChart.paddingRight, holder.heartChart.paddingBottom,
            )
        }

        val report = sleepReport ?: DailySleepReport(DateUtils.startOfDay(date!!), "days")
        val heartChartData =
            SleepReportEntryBuilder.buildHeartRateEntries(styleHeart, report, segmentIdx)

        dataHeart.clear()
        dataHeart.addAll(heartChartData)
        val heartMax = BloodPressureStats.max(heartChartData)
        // Round the axis maximum up to the next multiple of 20
        val maxHeartRate = if (heartMax > 60) {
            heartMax + 20 - heartMax % 20
        } else {
            60f
        }
        // The axis returned here replaces the provisional one in both the renderer and the
        // controller, so the bars and the labels share one scale.
        val yAxisHeart2 = yAxisHeart.configureSteps(yAxisHeart, maxHeartRate, 5)
        renderer.setYAxis(yAxisHeart2)
        adapter.setFactory(yAxisHeart2)
        val displayNumber2 = heartChartData.size
        Log.d(TAG, "displayNumber2 is $displayNumber2")
        val xAxisLabelTherapy =
            CalendarPageFactory.createPage(0)
        val xAxisConfigHeart = AxisConfig(styleHeart, displayNumber2, xAxisLabelTherapy)
        renderer.setXAxis(xAxisConfigHeart)
        adapter.setConfig(xAxisConfigHeart)
        adapter.notifyDataSetChanged()
    }

    /**
     * Same sequence as the other charts, applied to bloodOxygenChart with the blood-oxygen
     * entries; the mean label shows "--" when avgSpo2 is null.
     */
    fun bindBloodOxygenChart(holder: DaySleepViewHolder, segmentIdx: Int) {
        holder.meanBloodOxygen.text = getSegment(segmentIdx)?.avgSpo2?.toString() ?: "--"
        val styleBloodOxygen = holder.bloodOxygenChart.config as AnimatedViewStyle

        val dataBloodOxygen = ArrayList<SleepDayEntry>()
        val layoutManagerBloodOxygen = SpeedRatioLayoutManager(context, styleBloodOxygen)

        // The default axis runs from 85 to 100; only the floor can move later, depending on the
        // report's minSpo2.
        val initMaxOxygen = 100f
        var initMinOxygen = 85f

        val yAxisBloodOxygen = AxisFactory.createWithRange(
            styleBloodOxygen,
            initMaxOxygen,
            initMinOxygen,
            3
        )

        // These settings are applied again below, once the data is known. Until then the chart is
        // configured with the default range.
        yAxisBloodOxygen.maxValue = initMaxOxygen
        yAxisBloodOxygen.minValue = initMinOxygen
        yAxisBloodOxygen.setSegmentsWithEnds(3, 5)
        yAxisBloodOxygen.stepCount = 3
        yAxisBloodOxygen.setValueFormatter(ChartFormatter(0))
        val xAxisBloodOxygen = AxisConfig(
            styleBloodOxygen, styleBloodOxygen.startIndex, TimeLabelFormatter()
        )

        val renderer = SleepBarChartBinder(yAxisBloodOxygen, xAxisBloodOxygen, styleBloodOxygen)
        val markerFormatter = SleepMarkerFormatter()
        renderer.setMarkerFormatter(markerFormatter)
        holder.bloodOxygenRenderer?.let { holder.bloodOxygenChart.removeItemDecoration(it) }
        holder.bloodOxygenRenderer = renderer
        holder.bloodOxygenChart.addItemDecoration(renderer)
        val adapter = BloodPressureListController<SleepDayEntry, SteppedAxis>(
            context,
            dataBloodOxygen,
            holder.bloodOxygenChart,
            xAxisBloodOxygen,
            styleBloodOxygen,
            markerFormatter
        )
        holder.bloodOxygenChart.adapter = adapter
        holder.bloodOxygenChart.layoutManager = layoutManagerBloodOxygen
        holder.bloodOxygenChart.isNestedScrollingEnabled = false

        holder.bloodOxygenTouchHandler?.let { holder.bloodOxygenChart.removeOnItemTouchListener(it) }
        val bloodOxygenTouchHandler =
            ChartTouchHandler(context, holder.bloodOxygenChart, object : ChartItemClickListener() {
                // Hides the divider and footer, keeping their space, while a special-mode entry is
                // tapped; otherwise shows them.
                override fun onItemClick(chartData: TimedChartEntry?, segmentIdx: Int) {
                    super.onItemClick(chartData, segmentIdx)
                    if (chartData == null || !chartData.isSpecialMode) {
                        holder.bloodDivider.visibility = View.VISIBLE
                        holder.bloodFooter.visibility = View.VISIBLE
                    } else {
                        holder.bloodDivider.visibility = View.INVISIBLE
                        holder.bloodFooter.visibility = View.INVISIBLE
                    }
                }
            })
        holder.bloodOxygenTouchHandler = bloodOxygenTouchHandler
        holder.bloodOxygenChart.addOnItemTouchListener(bloodOxygenTouchHandler)

        // Push the chart down so it clears the header view plus a 6dp gap
        holder.breathBottom.post {
            val paddingBloodOxygen = holder.bloodOxygenChart.paddingTop
            val bloodOxygenMargin =
                holder.breathBottom.height + ((holder.breathBottom.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + ScreenUtils.dpToPx(
                    context,
                    6f
                )
            val newBloodOxygenPadding =
                if (paddingBloodOxygen < bloodOxygenMargin) bloodOxygenMargin else paddingBloodOxygen
            holder.bloodOxygenChart.setPadding(
                holder.bloodOxygenChart.paddingLeft,
                newBloodOxygenPadding,
                holder.bloodOxygenChart.paddingRight, holder.bloodOxygenChart.paddingBottom,
            )
        }

        val report = sleepReport ?: DailySleepReport(DateUtils.startOfDay(date!!), "days")

        val oxygenData = SleepReportEntryBuilder.buildSleepEntries(
            styleBloodOxygen,
            report,
            segmentIdx
        )
        dataBloodOxygen.clear()
        dataBloodOxygen.addAll(oxygenData)
        // A value of 0 is treated as no reading and leaves the default floor of 85 in place.
        val minSpo2 = report.minSpo2
        var step = 10
        // Lower the axis floor to the tens below the lowest reading when it falls under the default
        if (minSpo2 > 0 && report.minSpo2 < initMinOxygen) {
            initMinOxygen = (report.minSpo2 / 10 * 10).toFloat()
        } else {
            step = 5
        }
        // The y-axis object is changed in place and then handed to the renderer and controller
        // again, so both pick up the new range.
        yAxisBloodOxygen.maxValue = initMaxOxygen
        yAxisBloodOxygen.minValue = initMinOxygen
        yAxisBloodOxygen.setSegmentsWithEnds(3, step)
        yAxisBloodOxygen.stepCount = 3
        renderer.setYAxis(yAxisBloodOxygen)
        adapter.setFactory(yAxisBloodOxygen)
        val displayNumber3 = oxygenData.size
        Log.d(TAG, "displayNumber3 is $displayNumber3")
        val xAxisLabelTherapy =
            CalendarPageFactory.createPage(0)
        val xAxisConfigBloodOxygen = AxisConfig(
            styleBloodOxygen,
            displayNumber3,
            xAxisLabelTherapy
        )
        renderer.setXAxis(xAxisConfigBloodOxygen)
        adapter.setConfig(xAxisConfigBloodOxygen)
        adapter.notifyDataSetChanged()
    }


    /**
     * The order affects only the sequence of setup; each chart has its own views, renderer and
     * data list.
     */
    fun bindCharts(holder: DaySleepViewHolder, segmentIdx: Int) {
        bindDurationChart(holder, segmentIdx)
        bindHeartRateChart(holder, segmentIdx)
        bindBloodOxygenChart(holder, segmentIdx)
    }


    companion object {
        private const val TAG = "DaySleepAdapter"
    }

    /**
     * Returns [hours, minutes, seconds], with minutes and seconds in 0–59; leftover milliseconds
     * are dropped. For example, 3,725,000 ms → 3725 s → 62 min → [1, 2, 5]. Zero or negative input
     * returns [0, 0, 0].
     */
    fun splitDuration(ms: Long): IntArray {
        val result = IntArray(3)
        if (ms <= 0) {
            return result
        }

        val totalSeconds = (ms / 1000L).toInt()
        val totalMinutes = totalSeconds / 60
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        val seconds = totalSeconds % 60
        result[0] = hours
        result[1] = minutes
        result[2] = seconds
        return result
    }

    /**
     * Returns exactly four strings: a number, its plural unit, a number and its unit. Unused slots
     * are empty strings, and seconds are ignored. For example, 5,400,000 ms gives ["1", hour unit,
     * "30", minute unit], and 0 ms gives ["0", minute unit for 0, "", ""].
     */
    fun formatDuration(cxt: Context, timeInMillis: Long): List<String> {
        val previous = cxt.getResources()
        val durationArr = splitDuration(timeInMillis)
        val hour = durationArr[0]
        val minute = durationArr[1]
        val list: MutableList<String> = LinkedList<String>()
        // Under one hour, only minutes are shown; a whole number of hours shows only hours. Any
        // other value shows both.
        if (hour == 0) {
            list.add(minute.toString() + "")
            list.add(previous.getQuantityString(R.plurals.unit_min_1, minute))
            list.add("")
            list.add("")
        } else if (minute == 0) {
            list.add(hour.toString() + "")
            list.add(previous.getQuantityString(R.plurals.unit_hour_1, hour))
            list.add("")
            list.add("")
        } else {
            val hourStr = previous.getQuantityString(R.plurals.unit_hour_1, hour)
            val minutesStr = previous.getQuantityString(R.plurals.unit_min_1, minute)
            list.add(hour.toString() + "")
            list.add(hourStr)
            list.add(minute.toString() + "")
            list.add(minutesStr)
        }
        return list
    }

    /**
     * The adapter position is used as the segment index. With no report, the titles are shown and
     * the data layouts hidden before the charts are built from the fallback empty report.
     */
    override fun onBindViewHolder(holder: DaySleepViewHolder, position: Int) {
        if (sleepReport == null) {
            holder.breathTitle.setVisible(true)
            holder.breathLayout.setVisible(false)
            holder.heartTitle.setVisible(true)
            holder.heartLayout.setVisible(false)
            holder.bloodOxygenTitle.setVisible(true)
            holder.bloodOxygenLayout.setVisible(false)
        }

        bindCharts(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DaySleepViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.daySleepItem, parent, false)
        return DaySleepViewHolder(view)
    }


    /**
     * One item stands for the empty state when there is no report; otherwise there is one page per
     * segment, which matches the index range getSegment accepts.
     */
    override fun getItemCount(): Int {
        return if (sleepReport == null) {
            1
        } else {
            sleepReport.sleepSegments!!.size
        }
    }
}
