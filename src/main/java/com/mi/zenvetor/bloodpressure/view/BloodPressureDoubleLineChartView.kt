/*
 * Shows blood pressure readings as a bar chart under a summary title for "days", "weeks" or
 * "months" views. Construction inflates the binding and runs setupCharts once, which wires the
 * stepped Y axis, the time X axis, the renderer decoration, the list controller and a touch
 * handler onto chartRecycler. Callers then use bindReport or bindDynamicReport. Each one fills the
 * title, posts a padding pass that pushes the chart below the measured title, and calls
 * updateChart to rebuild entries and axes. updateChart refills chartItems in place, widens the Y
 * axis past 180 when a value exceeds it, and rebuilds the X axis formatter on every bind.
 */
package com.mi.zenvetor.bloodpressure.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.calendar.CalendarPageFactory
import app.touch.ChartItemClickListener
import app.touch.ChartTouchHandler
import app.databinding.ChartBinding
import app.list.BloodPressureListController
import app.model.TimedChartEntry
import app.process.getString2
import app.render.AxisConfig
import app.render.SteppedAxis
import res.StringRes
import app.stats.BloodPressureStats
import app.style.ExtendedStyle
import app.util2.DateUtils
import app.util2.ScreenUtils
import bloodpressure.chart.BloodPressureBarLabelFormatter
import bloodpressure.chart.BloodPressureChartDataBuilder
import bloodpressure.chart.PressureTimeAxisFormatter
import com.mi.fitness.data.export.data.aggregation.DailyBloodPressureReport
import com.mi.fitness.data.export.data.aggregation.DailyDynamicBloodPressureReport
import com.xiaomi.fitness.chart.barchart.SpeedRatioLayoutManager
import health.bloodpressure.BloodPressureEntry
import org.joda.time.LocalDate
import ui.chart.PressureBarChartRenderer

class BloodPressureDoubleLineChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var titleView: BloodPressureTitle
    var chartRecycler: BloodPressureChartRecyclerView
    private val binding: ChartBinding

    private var lineChartAttrs: ExtendedStyle? = null
    /**
     * The same list instance is passed to chartAdapter in setupCharts, and updateChart only clears
     * and refills it rather than assigning a new list.
     */
    private var chartItems: MutableList<BloodPressureEntry>? = null
    /**
     * These nullable fields are set in setupCharts, which runs from init, so the `!!` uses
     * elsewhere hold once construction has finished.
     */
    private var chartController: PressureBarChartRenderer? = null
    private var yAxis: SteppedAxis? = null
    private var xAxis: AxisConfig? = null
    private var chartAdapter: BloodPressureListController<BloodPressureEntry, SteppedAxis>? = null
    /**
     * Starts at DateUtils.toMillis of today and is overwritten only by bindReport;
     * bindDynamicReport leaves it unchanged.
     */
    var time : Long = 0

    /**
     * The binding must be inflated and titleView and chartRecycler assigned before setupCharts
     * reads them.
     */
    init {
        binding = ChartBinding.inflate(LayoutInflater.from(context), this, true)
        titleView = binding.titleView
        chartRecycler = binding.chartRecycler
        time = DateUtils.toMillis(LocalDate.now())
        setupCharts()
    }

    companion object {
        /**
         * Sets the chart's top padding to at least the title height plus 6dp and keeps a larger
         * existing padding. Example: a 120px title at density 3 gives a minimum of 138px, so
         * padding 100 becomes 138 while padding 150 stays. It is posted so that titleView.height
         * is already measured.
         */
        internal fun padChartBelowTitle(view: BloodPressureDoubleLineChartView) {
            val paddingTop = view.chartRecycler.paddingTop
            val newPaddingTop =
                if (paddingTop >= view.titleView.height + ScreenUtils.dpToPx(view.context, 6f)) {
                    paddingTop
                } else {
                    view.titleView.height + ScreenUtils.dpToPx(view.context, 6f)
                }
            view.chartRecycler.setPadding(
                view.chartRecycler.paddingLeft,
                newPaddingTop,
                view.chartRecycler.paddingRight,
                view.chartRecycler.paddingBottom
            )
        }

        /**
         * Applies the same minimum-padding rule as padChartBelowTitle; bindDynamicReport posts
         * this copy.
         */
        private fun padChartBelowTitleOnLayout(view: BloodPressureDoubleLineChartView) {
            val paddingTop = view.chartRecycler.paddingTop
            val newPaddingTop =
                if (paddingTop >= view.titleView.height + ScreenUtils.dpToPx(view.context, 6f)) {
                    paddingTop
                } else {
                    view.titleView.height + ScreenUtils.dpToPx(view.context, 6f)
                }
            view.chartRecycler.setPadding(
                view.chartRecycler.paddingLeft,
                newPaddingTop,
                view.chartRecycler.paddingRight,
                view.chartRecycler.paddingBottom
            )
        }
    }

    private fun setupCharts() {
        // Throws if the recycler's config is still null at this point.
        val attrs = chartRecycler.config!!
        lineChartAttrs = attrs
        attrs.isInitialized = true
        chartItems = mutableListOf()
        val layoutManager = SpeedRatioLayoutManager(context, attrs)
        yAxis = SteppedAxis(attrs).apply {
            // These are only starting values; updateChart resets the maximum and steps on every
            // bind.
            setMaxValue(180f)
            setStepValues(listOf(0f, 60f, 90f, 120f, 140f, 180f))
            setValueFormatter(BloodPressureBarLabelFormatter(context))
        }
        xAxis = AxisConfig(attrs, attrs.startIndex, PressureTimeAxisFormatter(attrs))
        // The same formatter instance is used by the renderer for highlights and by the list
        // controller.
        val highlightFormatter = BloodPressureBarLabelFormatter(context)
        chartController =
            PressureBarChartRenderer(yAxis!!, xAxis!!, attrs).apply {
                setHighlightEnabled(true)
                setHighlightFormatter(highlightFormatter)
            }
        // Adding the renderer as an item decoration is what lets it draw axes and highlights over
        // the list items.
        chartRecycler.addItemDecoration(chartController!!)
        chartAdapter = BloodPressureListController<BloodPressureEntry, SteppedAxis>(
            context,
            chartItems!!,
            chartRecycler,
            xAxis!!,
            attrs,
            highlightFormatter
        )
        chartRecycler.apply {
            adapter = chartAdapter
            this.layoutManager = layoutManager
            isNestedScrollingEnabled = false
        }
        chartRecycler.addOnItemTouchListener(
            ChartTouchHandler(
                context,
                chartRecycler,
                object : ChartItemClickListener() {
                    // Tapping an entry in special mode hides the title, while keeping its space. A
                    // null entry or any other tap shows it again.
                    override fun onItemClick(entry: TimedChartEntry?, position: Int) {
                        if (entry != null && entry.isSpecialMode) {
                            titleView.visibility = View.INVISIBLE
                        } else {
                            titleView.visibility = View.VISIBLE
                        }
                    }
                }
            )
        )
    }

    /**
     * The title is filled first so its new height is known when the posted padding pass runs after
     * layout. Only then is the chart rebuilt.
     */
    fun bindReport(time: Long, viewTag: String, report: DailyBloodPressureReport?) {
        this.time = time
        updateTitle(viewTag, report = report, dailyDynamicReport = null)
        titleView.post {
            padChartBelowTitle(this@BloodPressureDoubleLineChartView)
        }
        updateChart(time, viewTag, report, null)
    }

    /**
     * Always treated as a "days" view and takes its time from the report.
     */
    fun bindDynamicReport(dailyDynamicReport: DailyDynamicBloodPressureReport) {
        updateTitle("days", report = null, dailyDynamicReport = dailyDynamicReport)
        titleView.post {
            padChartBelowTitleOnLayout(this@BloodPressureDoubleLineChartView)
        }
        updateChart(dailyDynamicReport.time, "days", null, dailyDynamicReport)
    }

    private fun updateTitle(
        viewTag: String,
        report: DailyBloodPressureReport?,
        dailyDynamicReport: DailyDynamicBloodPressureReport?
    ) {
        // Re-shows a title that the touch handler may have hidden. An unrecognised tag changes
        // nothing else.
        titleView.visibility = VISIBLE
        when (viewTag) {
            "days" -> {
                if (dailyDynamicReport != null) {
                    val item = dailyDynamicReport.schedule?.resultItem
                    if (item == null) {
                        titleView.resetForTag(viewTag)
                        return
                    }
                    // The swapped local names cancel out against bindValues's (low, high)
                    // parameter order. scheduleLowPressure reaches its lowPressure parameter, and
                    // the title reads high/low.
                    val highPressure = item.scheduleLowPressure.toString()
                    val lowPressure = item.scheduleHighPressure.toString()
                    val pulse = item.schedulePlus
                    titleView.bindValues(highPressure, lowPressure, pulse, "", context)
                } else {
                    val latest = report?.latestBloodPressureItem
                    if (latest == null) {
                        titleView.resetForTag(viewTag)
                        return
                    }
                    val second = latest.time
                    // Readings from today show "today HH:mm"; older ones show the formatted date
                    // followed by the time.
                    val sec = if (DateUtils.toLocalDate(second) == LocalDate.now()) {
                        getString2(StringRes.today) + " " +
                                DateUtils.formatTime(second, "HH:mm")
                    } else {
                        DateUtils.formatDate(second * 1000) + " " + DateUtils.formatTime(second, "HH:mm")
                    }
                    val lowPressure = latest.lowPressure.toString()
                    val highPressure = latest.highPressure.toString()
                    val pulse = latest.pulse
                    titleView.bindValues(lowPressure, highPressure, pulse, sec, context)
                }
            }
            "weeks", "months" -> {
                // A missing or empty report clears the title to dashes in the tag-specific way.
                if (report == null || report.isEmpty()) {
                    titleView.resetForTag(viewTag)
                } else {
                    // Ranges read "min-max", for example minimum 110 and maximum 135 give
                    // "110-135".
                    val highPressure = StringBuilder("${report.minHighPressure}-${report.maxHighPressure}").toString()
                    val lowPressure = StringBuilder().clear().append("${report.minLowPressure}-${report.maxLowPressure}").toString()
                    val second = report.time
                    // Mode 1 is used for weeks and 2 for months, the same codes updateChart passes
                    // to CalendarPageFactory.createPage.
                    var endTime: Long = DateUtils.toMillis(
                            CalendarPageFactory.getEndDate(
                                if ("weeks" == viewTag) 1 else 2,
                                DateUtils.toLocalDate(second)
                            )
                        )
                    // pulse is null, so bindValues hides the pulse container for range views.
                    val sec = context.getString(StringRes.cv_range_desp, DateUtils.formatDate(second * 1000), DateUtils.formatDate(endTime * 1000))
                    titleView.bindValues(lowPressure, highPressure, null, sec, context)
                }
            }
        }
    }

    private fun updateChart(
        time: Long,
        viewTag: String,
        report: DailyBloodPressureReport?,
        dailyDynamicReport: DailyDynamicBloodPressureReport?
    ) {
        val attr = lineChartAttrs!!
        var startHour: Int = attr.startIndex
        var modeDays: Int
        var dataList: List<BloodPressureEntry> = emptyList()
        // A null report is replaced by an empty report for the same time and tag, so the builders
        // always get a non-null report.
        val finalReport = report ?: DailyBloodPressureReport(time, viewTag)

        when (viewTag) {
            "months", "weeks" -> {
                modeDays = if ("weeks" == viewTag) 1 else 2
                dataList = BloodPressureChartDataBuilder.buildWeekOrMonthEntries(attr, finalReport, viewTag)
                // For week and month views startHour holds the column count instead: 7 for weeks,
                // or the length of the report's month, such as 30 for a 30-day month.
                startHour = if ("weeks" == viewTag) 7 else DateUtils.toLocalDate(finalReport.time)
                    .dayOfMonth().maximumValue
            }
            "days" -> {
                modeDays = 0
                dataList = if (dailyDynamicReport != null) {
                    BloodPressureChartDataBuilder.buildDynamicEntries(attr, dailyDynamicReport)
                } else {
                    BloodPressureChartDataBuilder.buildDailyEntries(attr, finalReport)
                }
                startHour = attr.startIndex
            }
            else -> {
                // Any other tag leaves dataList empty, so the chart is cleared and drawn with the
                // time formatter.
                modeDays = 0
            }
        }

        chartItems?.apply {
            clear()
            addAll(dataList)
        }

        val peak = BloodPressureStats.max(dataList)
        // The Y axis stays at 180 unless some value exceeds it. For example, a peak of 187 raises
        // the maximum to 200.
        val maxRange = if (peak > 180f) computeAxisMax(peak) else 180f

        yAxis!!.apply {
            setMaxValue(maxRange)
            // Comparing floats for equality is exact here because 180f is assigned directly. A
            // peak such as 180.5 also returns 180 from computeAxisMax, which keeps 180 out of the
            // step list twice.
            if (maxRange == 180f) {
                setStepValues(listOf(0f, 60f, 90f, 120f, 140f, 180f))
            } else {
                setStepValues(listOf(0f, 60f, 90f, 120f, 140f, 180f, maxRange))
            }
        }

        chartController!!.apply {
            setTimeUnit(viewTag)
            setYAxis(yAxis!!)
        }

        // The adapter receives the new Y axis, then the renderer and adapter both receive the
        // rebuilt X axis, before notifyDataSetChanged redraws.
        chartAdapter!!.setFactory(yAxis!!)

        // modeDays 0 means a time-of-day axis; 1 and 2 use calendar pages for weeks and months.
        val formatter = if (modeDays == 0) PressureTimeAxisFormatter(attr) else CalendarPageFactory.createPage(modeDays)

        xAxis = AxisConfig(attr, startHour, formatter)
        chartController!!.setXAxis(xAxis!!)
        chartAdapter!!.setConfig(xAxis!!)
        chartAdapter!!.notifyDataSetChanged()

    }

    // Raises the value until it is divisible by both 10 and 4.
    private fun computeAxisMax(yAxisMaximum: Float): Float {
        // Truncation happens first, so a fractional excess such as 180.5 becomes 180 and is
        // returned unchanged.
        var iRef = yAxisMaximum.toInt()
        while (true) {
            val remainder = iRef % 10
            if (remainder == 0 && iRef % 4 == 0) {
                return iRef.toFloat()
            }
            // The first step rounds up to a multiple of 10. After that each step adds 10, and
            // every other multiple of 10 is divisible by 4, so the loop ends within two more
            // steps: 187 → 190 → 200.
            iRef += 10 - remainder
        }
    }

    fun showTitle() {
        titleView.visibility = VISIBLE
    }


}
