/*
 * Shows one week or month of sleep data as three bar charts: breathing-pause risk with four legend
 * counts, heart rate, and blood oxygen. onCreate picks the view tag, and onViewCreated binds each
 * chart to a config, a y axis, an x axis, a decorator and a list controller. It then calls
 * loadReports, whose observer sets periodType and calls the three update methods. Each update
 * method turns the report's day list into a map from day millis to TimesDataRecordInt and fills
 * the chart's item list in place. It then hands one new axis object to both the decorator and the
 * controller.
 */
package app.sleep

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import app.bloodpressure.chart.BloodPressureDecorator
import app.list.BloodPressureListController
import app.calendar.CalendarPageFactory
import app.log.AppLogger
import app.model.TimedChartEntry
import app.process.addSafely
import app.render.AxisConfig
import app.render.AxisFactory
import app.render.SteppedAxis
import app.style.AnimatedViewStyle
import app.ui.binding2.SleepBinding
import app.view.setVisible
import app.util2.CollectionUtil
import app.util2.DateUtils
import app.util2.ScreenUtils
import app.util2.DimenUtils.getColor
import app.chart.ChartFormatter
import chart.labels.TimeLabelFormatter
import app.touch.ChartItemClickListener
import app.touch.ChartTouchHandler
import com.zenvetor.fitness.view.DataTitleView
import com.mi.fitness.data.export.data.aggregation.DailySleepReport
import com.mi.fitness.data.export.data.aggregation.record.TimesDataRecordInt
import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.zenvetor.sleep.SleepViewModel
import com.mi.zenvetor.sleep.view.RiskTitleView
import com.xiaomi.fitness.chart.barchart.SpeedRatioLayoutManager
import com.xiaomi.fitness.chart.view.BarChartRecyclerView
import healthdata.query.SleepReportDao
import org.joda.time.LocalDate
import sleep.chart.BarEntryLabelFormatter
import sleep.chart.SleepChartDecorator
import sleep.chart.SleepDayLabelFormatter
import sleep.chart.SleepReportEntryBuilder
import sleep.chart.SleepSegmentEntry
import sleep.chart.SleepStatusLabelFormatter

/**
 * The three charts are wired the same way. The config cast from the chart view sizes the bars, the
 * decorator draws the axes and labels, and the controller renders the shared item list. All of
 * them must be given the same axis objects.
 */
open class SleepWeekItemFragment : SleepViewModelBaseFragment<SleepViewModel, SleepBinding>() {
    private var breathTitleView: DataTitleView? = null
    private var breathChart: BarChartRecyclerView? = null
    private var breathItems: MutableList<SleepSegmentEntry>? = null
    private var breathAdapter: BloodPressureListController<SleepSegmentEntry, SteppedAxis>? = null
    private var breathChartData: AnimatedViewStyle? = null
    /**
     * The y axis for the breath chart. It is built once in initBreathChart and never replaced,
     * unlike the heart-rate and oxygen axes.
     */
    private var chartModel: AxisFactory<*>? = null
    private var breathRenderer: AxisConfig? = null
    private var breathDecorator: SleepChartDecorator? = null
    /**
     * Holds the first report from the latest query, or null when that query returned an empty
     * list.
     */
    private var report: DailySleepReport? = null
    /**
     * Stays 0 until setDisplayType runs. The update methods treat 1 as a week and any other value
     * as a month.
     */
    private var periodType: Int = 0

    private var breathNormalView: RiskTitleView? = null
    private var breathLowView: RiskTitleView? = null
    private var breathMidView: RiskTitleView? = null
    private var breathHighView: RiskTitleView? = null


    private var heartRateEmptyText: TextView? = null
    private var heartRateContainer: LinearLayout? = null
    private var heartRateLabel: TextView? = null
    private var heartRateHeader: LinearLayout? = null
    private var heartRateChart: BarChartRecyclerView? = null
    private var heartRateItems: MutableList<SleepSegmentEntry>? = null
    private var heartRateAdapter: BloodPressureListController<SleepSegmentEntry, SteppedAxis>? = null
    private var heartRateData: AnimatedViewStyle? = null
    private var heartRateRenderer: AxisFactory<*>? = null
    private var heartRateBarData: AxisConfig? = null
    private var heartRateDecorator: BloodPressureDecorator? = null
    private var avgHrText: TextView? = null

    private var spo2EmptyText: TextView? = null
    private var spo2Container: LinearLayout? = null
    private var spo2Label: TextView? = null
    private var spo2Header: LinearLayout? = null
    private var spo2Chart: BarChartRecyclerView? = null
    private var spo2Adapter: AxisConfig? = null
    private var spo2Items: MutableList<SleepSegmentEntry>? = null

    private var spo2Data: AnimatedViewStyle? = null
    private var spo2Renderer: AxisFactory<*>? = null
    private var spo2Adapter2: BloodPressureListController<SleepSegmentEntry, SteppedAxis>? = null
    private var spo2Decorator: BloodPressureDecorator? = null
    private var avgSpo2Text: TextView? = null

    /**
     * Taken from the binding in onViewCreated. loadReports shows it and the observer hides it, so
     * it must be set before loadReports runs.
     */
    private lateinit var loadingProgressBar: ProgressBar

    private var reportLiveData: LiveData<DailyBasicReport>? = null
    private var secondReportLiveData: LiveData<DailyBasicReport>? = null

    /**
     * Set in onCreate, so it is ready before onViewCreated passes it to loadReports. Reading it
     * before onCreate throws.
     */
    private lateinit var viewTag: String

    /**
     * getPeriodType returns 1 in this class, so "weeks" is chosen here unless a subclass overrides
     * it to return something else.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getPeriodType() == 1) {
            setViewTag("weeks")
        } else {
            setViewTag("months")
        }
    }

    /**
     * The observer in loadReports calls this before the update methods, because they read
     * periodType to pick the date range and the x-axis page.
     */
    fun setDisplayType(view: View, periodType: Int) {
        this.rootView = view
        this.periodType = periodType
    }

    /**
     * Left empty here. The progress bar comes from the binding in onViewCreated.
     */
    override fun initLoadingBar(
    ) {
    }

    /**
     * Runs inside a post on the header, after layout, because the header height is 0 until it is
     * measured. The chart's top padding is raised just enough to clear the header plus 6dp. For
     * example, a 40px header with an 8px top margin and 6dp equal to 12px needs 60px. A padding of
     * 30 becomes 60, while 70 stays as it is.
     */
    private fun adjustWeekChartPadding() {
        var targetPaddingTop = heartRateChart!!.paddingTop
        val heartRateHeaderHeight = heartRateHeader!!.height + ((heartRateHeader!!.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        if (targetPaddingTop < heartRateHeaderHeight + ScreenUtils.dpToPx(requireContext(), 6f)) {
            targetPaddingTop = (heartRateHeader!!.height + ((heartRateHeader!!.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) + ScreenUtils.dpToPx(requireContext(), 6f)
        }
        heartRateChart!!.setPadding(heartRateChart!!.paddingLeft, targetPaddingTop, heartRateChart!!.paddingRight, heartRateChart!!.paddingBottom)
    }

    /**
     * Same rule as adjustWeekChartPadding, applied to the oxygen header and chart.
     */
    private fun adjustSpo2ChartPadding() {
        var targetPaddingTop = spo2Chart!!.paddingTop
        val spo2HeaderHeight = spo2Header!!.height + ((spo2Header!!.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        if (targetPaddingTop < spo2HeaderHeight + ScreenUtils.dpToPx(requireContext(), 6f)) {
            targetPaddingTop = (spo2Header!!.height + ((spo2Header!!.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)) + ScreenUtils.dpToPx(requireContext(), 6f)
        }
        spo2Chart!!.setPadding(spo2Chart!!.paddingLeft, targetPaddingTop, spo2Chart!!.paddingRight, spo2Chart!!.paddingBottom)
    }

    /**
     * Gives the base class the layout resource for the week and month screen.
     */
    override fun getCount(): Int = LayoutIds.hospital_sleep_week_month_fragment

    /**
     * Sets up the chart and legends before any data arrives. The legends start with an empty
     * count, and updateBreathChart later fills in the real counts.
     */
    fun initBreathChart(view: View) {
        breathTitleView = mBinding.dataTitleView
        breathChart = mBinding.chartView2
        breathNormalView = mBinding.riskTitleView4
        breathLowView = mBinding.riskTitleView2
        breathMidView = mBinding.riskTitleView3
        breathHighView = mBinding.riskTitleView1
        // Each legend gets its own drawable from getDrawable, and each is tinted with one of the
        // four risk colours.
        val normalGradientDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_risk_bg)
        (normalGradientDrawable as? GradientDrawable)?.setColor(getColor(R.color.normal))
        val lowGradientDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_risk_bg)
        (lowGradientDrawable as? GradientDrawable)?.setColor(getColor(R.color.low))
        val midGradientDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_risk_bg)
        (midGradientDrawable as? GradientDrawable)?.setColor(getColor(R.color.medium))
        val highGradientDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_risk_bg)
        (highGradientDrawable as? GradientDrawable)?.setColor(getColor(R.color.high))

        breathNormalView!!.setTitleContent("", normalGradientDrawable!!, getString(R.string.hospital_sleep_no_abnormality))
        breathLowView!!.setTitleContent("", lowGradientDrawable!!, getString(R.string.hospital_sleep_breath_low_risk))
        breathMidView!!.setTitleContent("", midGradientDrawable!!, getString(R.string.hospital_sleep_breath_medium_risk_exception))
        breathHighView!!.setTitleContent("", highGradientDrawable!!, getString(R.string.hospital_sleep_breath_high_risk_exception))

        breathChartData = breathChart!!.config as AnimatedViewStyle
        // A month (period type 2) starts with 31 bar slots and anything else with 7. The x axis
        // below is built from this start count until data arrives.
        breathChartData!!.startIndex = if (getPeriodType() == 2) 31 else 7
        breathItems = ArrayList()

        val layoutManager = SpeedRatioLayoutManager(context, breathChartData)

        // The bar values produced by buildBreathPauseMap (10, 30, 50 or 70) all lie below the 80
        // passed here.
        chartModel = AxisFactory.create(breathChartData, 80f, 4)
        chartModel!!.setValueFormatter(ChartFormatter(0))

        // This runs from onViewCreated. At that point the field is still 0 unless setDisplayType
        // was called earlier, so the page type comes out as 2.
        val breathPeriodType = if (this.periodType == 1) {
            1
        } else {
            2
        }

        breathRenderer = AxisConfig(
            breathChartData!!,
            breathChartData!!.startIndex,
            CalendarPageFactory.createPage(breathPeriodType)
        )

        breathDecorator = SleepChartDecorator(chartModel!!, breathRenderer!!, breathChartData!!)
        val periodLabelFormatter = SleepStatusLabelFormatter()
        breathDecorator!!.setLabelFormatter(periodLabelFormatter)
        breathChart!!.addItemDecoration(breathDecorator!!)

        breathAdapter = BloodPressureListController<SleepSegmentEntry, SteppedAxis>(context, breathItems, breathChart, breathRenderer, breathChartData, periodLabelFormatter)
        breathChart!!.adapter = breathAdapter
        breathChart!!.setLayoutManager(layoutManager)

        breathChart!!.setNestedScrollingEnabled(false)
        // No views are passed, so tapping a breath bar only runs the base click behaviour and
        // shows or hides nothing.
        setChartTouchListener(null, null, breathChart!!)
    }

    /**
     * When a selected entry is in special mode, the given text and layout are hidden. Any other
     * entry, or a null entry, shows them again. Both views may be null, and then nothing changes.
     */
    class ChartVisibilityListener(private val textView: TextView?, private val layout: LinearLayout?) : ChartItemClickListener() {
        override fun onItemClick(entry: TimedChartEntry?, position: Int) {
            super.onItemClick(entry, position)
            if (entry != null && entry.isSpecialMode) {
                textView?.visibility = View.GONE
                layout?.visibility = View.GONE
            } else {
                textView?.visibility = View.VISIBLE
                layout?.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Binds the heart-rate views and builds a first y axis with 180 and 5. updateHeartRateChart
     * replaces this axis once the data's maximum is known.
     */
    fun initHeartRateChart(view: View) {
        heartRateEmptyText = mBinding.deepSleepText
        heartRateLabel = mBinding.lightSleepText
        heartRateContainer = mBinding.awakeLayout
        heartRateHeader = mBinding.riskLayout
        heartRateChart = mBinding.chartView3
        avgHrText = mBinding.scoreLabelText

        heartRateData = heartRateChart!!.config as AnimatedViewStyle
        heartRateItems = ArrayList()
        // The padding adjustment is posted so it runs after the header has been laid out.
        heartRateHeader!!.post {
            adjustWeekChartPadding()
        }
        val layoutManager = SpeedRatioLayoutManager(context, heartRateData)
        heartRateRenderer = AxisFactory.create(heartRateData, 180f, 5)
        heartRateRenderer!!.setValueFormatter(ChartFormatter(0))
        heartRateBarData = AxisConfig(
            heartRateData!!,
            heartRateData!!.startIndex,
            TimeLabelFormatter()
        )
        heartRateDecorator = BloodPressureDecorator(heartRateRenderer!!, heartRateBarData!!, heartRateData!!)
        val periodLabelFormatter = BarEntryLabelFormatter()
        heartRateDecorator!!.setLabelFormatter(periodLabelFormatter)
        heartRateChart!!.addItemDecoration(heartRateDecorator!!)
        heartRateAdapter = BloodPressureListController<SleepSegmentEntry, SteppedAxis>(context, heartRateItems, heartRateChart, heartRateBarData, heartRateData, periodLabelFormatter)
        heartRateChart!!.adapter = heartRateAdapter
        heartRateChart!!.setLayoutManager(layoutManager)
        heartRateChart!!.setNestedScrollingEnabled(false);
        // Tapping a special-mode bar hides the heart-rate label and container.
        setChartTouchListener(heartRateLabel, heartRateContainer, heartRateChart!!);
    }

    /**
     * Each call adds another touch handler to the chart, so it should run once per chart, as the
     * init methods do.
     */
    fun setChartTouchListener(textView: TextView?, layout: LinearLayout?, chart: BarChartRecyclerView) {
        val visibilityListener = ChartVisibilityListener(textView, layout)
        chart.addOnItemTouchListener(ChartTouchHandler(context, chart, visibilityListener))
    }

    /**
     * Binds the oxygen views. The y axis is fixed at 85 to 100 here, and updateSpo2Chart may lower
     * the minimum from the report.
     */
    fun initSpo2Chart(view: View) {

        spo2EmptyText = mBinding.durationText
        spo2Label = mBinding.summaryText
        spo2Container = mBinding.sleepChartLayout
        spo2Header = mBinding.detailLayout
        spo2Chart = mBinding.chartView1
        avgSpo2Text = mBinding.scoreText

        spo2Data = spo2Chart!!.config as AnimatedViewStyle
        spo2Items = ArrayList()
        spo2Header!!.post {
            adjustSpo2ChartPadding()
        }
        val layoutManager = SpeedRatioLayoutManager(context, spo2Data)
        spo2Renderer = AxisFactory.create(spo2Data, 180f, 5)
        // This axis replaces the one on the line above. The setters that follow set the range to
        // 100 and 85 with the same segment values that updateSpo2Chart uses by default.
        spo2Renderer = AxisFactory.createWithRange(spo2Data,100f, 85f, 3)
        spo2Renderer!!.setMaxValue(100f)
        spo2Renderer!!.setMinValue(85f)
        spo2Renderer!!.setSegmentsWithEnds(3, 5)
        spo2Renderer!!.stepCount = 3

        spo2Renderer!!.setValueFormatter(ChartFormatter(0))
        spo2Adapter = AxisConfig(
            spo2Data!!,
            spo2Data!!.startIndex,
            TimeLabelFormatter()
        )
        spo2Decorator = BloodPressureDecorator(spo2Renderer!!, spo2Adapter!!, spo2Data!!)
        val periodLabelFormatter = SleepDayLabelFormatter()
        spo2Decorator!!.setLabelFormatter(periodLabelFormatter)
        spo2Chart!!.addItemDecoration(spo2Decorator!!)
        spo2Adapter2 = BloodPressureListController<SleepSegmentEntry, SteppedAxis>(context, spo2Items, spo2Chart, spo2Adapter, spo2Data, periodLabelFormatter)
        spo2Chart!!.adapter = spo2Adapter2
        spo2Chart!!.setLayoutManager(layoutManager)
        spo2Chart!!.setNestedScrollingEnabled(false);
        setChartTouchListener(spo2Label, spo2Container, spo2Chart!!);
    }

    /**
     * The charts must be built before loadReports, because the update methods it triggers
     * dereference the adapters, decorators and configs with !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        this.rootView = view
        loadingProgressBar = ProgressBar(requireContext())
        loadingProgressBar = mBinding.progressBar
        loadingProgressBar.visibility = View.VISIBLE
        initBreathChart(view)
        initHeartRateChart(view)
        initSpo2Chart(view)
        loadReports(this.viewTag)
    }

    /**
     * weekDate and monthDate are both the selected period's first day; the week and month charts
     * build their days onward from it.
     */
    fun loadReports(viewTag: String) {
        // The dates are read once here, before the query. The observer uses these captured values,
        // not selectedDate as it is when the data arrives.
        loadingProgressBar.visibility = View.VISIBLE
        val weekDate = getStartDate()
        val monthDate = getEndDate()

        // Removing observers from the two stored LiveData fields keeps an earlier load from
        // calling into this fragment again.
        reportLiveData?.removeObservers(this)
        secondReportLiveData?.removeObservers(this)
        // For weeks and months the query starts at the first day of the selected period. Any
        // other tag queries from 0.
        val startTime = when (viewTag) {
            "weeks" -> DateUtils.toMillis(selectedDate!!)
            "months" -> DateUtils.toMillis(getStartDate())
            else -> 0L
        }
        // Both query branches dereference selectedDate, so it must be set before this runs for
        // "weeks" or "months".
        Log.d("WeekItemFragment","startTime $startTime" )
        val reportsLiveData = getViewModel().fetchFitnessReport(
            SleepReportDao::class.java,
            viewTag,
            startTime
        )
        // An empty list leaves report null, which the updates show as the empty state; the cast
        // throws unless the first element is a DailySleepReport.
        reportsLiveData.observe(viewLifecycleOwner) { listReports ->
            this.report = listReports.firstOrNull() as DailySleepReport?
            loadingProgressBar.visibility = View.GONE
            val report = this.report
            AppLogger.logVerbose("WeekItemFragment", "sleep report: $report")
            // Only the exact tag "weeks" gives the week layout. Any other tag shows the month
            // layout with periodType 2.
            if (viewTag == "weeks") {
                setDisplayType(rootView, 1)
                updateBreathChart(weekDate, report)
                updateHeartRateChart(weekDate, report)
                updateSpo2Chart(weekDate, report)
            } else {
                setDisplayType(rootView, 2)
                updateBreathChart(monthDate, report)
                updateHeartRateChart(monthDate, report)
                updateSpo2Chart(monthDate, report)
            }
        }

    }

    fun setViewTag(viewTag: String) {
        this.viewTag = viewTag
        Log.d("WeekItemFragment", "setViewTag: $viewTag")
    }

    /**
     * Both branches clear and redraw first, so old bars never stay on screen. With no day reports
     * the legends show a placeholder, and the chart still gets entries for every day in the range,
     * built from an empty map, so the axis shows empty days. Otherwise the counts come from
     * breathPauseStatInfo, and the chart is filled with one entry per day of the range.
     */
    fun updateBreathChart(referenceDate: LocalDate?, report: DailySleepReport?) {
        breathItems?.clear()
        breathAdapter!!.notifyDataSetChanged()
        if (report == null || CollectionUtil.isNullOrEmpty(report.dayReportList)) {
            breathNormalView?.showTimesPlaceholder(viewTag)
            breathLowView?.showTimesPlaceholder(viewTag)
            breathMidView?.showTimesPlaceholder(viewTag)
            breathHighView?.showTimesPlaceholder(viewTag)
            // In this branch the day list is null or empty, so buildBreathPauseMap returns an
            // empty map whether or not the report is present.
            val dataMap = if (report != null) buildBreathPauseMap(report) else emptyMap()
            // referenceDate must not be null here. The end date depends on periodType, which
            // setDisplayType has already set.
            val endDate = CalendarPageFactory.getEndDate(this.periodType, referenceDate!!)
            val adaptedEntries = SleepReportEntryBuilder.buildRangeEntriesLogged(
                endDate,
                referenceDate,
                dataMap,
                breathChartData!!,
                this.periodType == 1,
                0
            )
            breathItems?.clear()
            breathItems?.addAll(adaptedEntries)
            breathAdapter!!.notifyDataSetChanged()
            return
        }
        val dataMap = buildBreathPauseMap(report)
        // Day reports with no breath-pause status in any segment give an empty map. In that case
        // the chart stays empty and the legends keep their earlier content.
        if (dataMap.isEmpty()) {
            return
        }
        if (report.breathPauseStatInfo == null) {
            return
        }
        rootView.visibility = View.VISIBLE
        val endDate = CalendarPageFactory.getEndDate(this.periodType, referenceDate!!)
        val isWeek = this.periodType == 1
        val adaptedEntries = SleepReportEntryBuilder.buildRangeEntriesLogged(endDate, referenceDate, dataMap, breathChartData!!, isWeek, 0)
        breathItems?.clear()
        breathItems?.addAll(adaptedEntries)

        val normalGradientDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_risk_bg)
        (normalGradientDrawable as? GradientDrawable)?.setColor(getColor(R.color.normal))
        val lowGradientDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_risk_bg)
        (lowGradientDrawable as? GradientDrawable)?.setColor(getColor(R.color.low))
        val midGradientDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_risk_bg)
        (midGradientDrawable as? GradientDrawable)?.setColor(getColor(R.color.medium))
        val highGradientDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_risk_bg)
        (highGradientDrawable as? GradientDrawable)?.setColor(getColor(R.color.high))

        // breathPauseStatInfo was checked above, so each count becomes plain number text.
        val normalCountText = report.breathPauseStatInfo?.sumNormal.toString()
        breathNormalView!!.setTitleContent(normalCountText, normalGradientDrawable!!, getString(R.string.hospital_sleep_no_abnormality))
        val lowCountText = report.breathPauseStatInfo?.sumAbnormalLow.toString()
        breathLowView!!.setTitleContent(lowCountText, lowGradientDrawable!!, getString(R.string.hospital_sleep_breath_low_risk))
        val midCountText = report.breathPauseStatInfo?.sumAbnormalMid.toString()
        breathMidView!!.setTitleContent(midCountText, midGradientDrawable!!, getString(R.string.hospital_sleep_breath_medium_risk_exception))
        val highCountText = report.breathPauseStatInfo?.sumAbnormalHigh.toString()
        breathHighView!!.setTitleContent(highCountText, highGradientDrawable!!, getString(R.string.hospital_sleep_breath_high_risk_exception))

        val periodType = if (this.periodType == 1) {
            1
        } else {
            2
        }
        // A new x axis sized to the entry count replaces the initial one. The decorator and the
        // adapter must both get it so the labels and bars stay in line.
        breathRenderer = AxisConfig(
            breathChartData,
            adaptedEntries.size,
            CalendarPageFactory.createPage(periodType)
        )
        breathDecorator!!.mXAxis = breathRenderer
        breathAdapter!!.setConfig(breathRenderer)
        breathAdapter!!.notifyDataSetChanged()
    }

    /**
     * Unlike the breath chart, an empty report shows the empty text and hides the chart container
     * and label without building entries. A report whose days hold no positive heart-rate samples
     * returns after clearing, with visibility left as it was.
     */
    fun updateHeartRateChart(referenceDate: LocalDate?, report: DailySleepReport?) {
        heartRateItems?.clear()
        heartRateAdapter!!.notifyDataSetChanged()
        if (report == null || CollectionUtil.isNullOrEmpty(report.dayReportList)) {
            heartRateEmptyText?.let { it.setVisible(true) }
            heartRateContainer?.let { it.setVisible(false) }
            heartRateLabel?.let { it.setVisible(false) }
            return
        }
        val dataMap = buildHeartRateMap(report)
        if (dataMap.isEmpty()) {
            return
        }
        report.avgHr
        rootView.visibility = View.VISIBLE
        // Shows the report-level average heart rate, not a value computed from the plotted
        // samples.
        avgHrText?.text = report.avgHr.toString()
        heartRateEmptyText?.let { it.setVisible(false) }
        heartRateContainer?.let { it.setVisible(true) }
        heartRateLabel?.let { it.setVisible(true) }
        val endDate = CalendarPageFactory.getEndDate(this.periodType, referenceDate!!)
        val isWeek = this.periodType == 1
        val adaptedEntries = SleepReportEntryBuilder.buildRangeEntries(endDate, referenceDate, dataMap, heartRateData!!, isWeek, 10)
        heartRateItems?.clear()
        heartRateItems?.addAll(adaptedEntries)

        // Round the axis maximum up to the next multiple of 20, with 60 as the floor
        val maxHeartValue = TimedChartEntry.maxValueOf(heartRateItems)
        val threshold = if (maxHeartValue > 60f) {
            val interval = 20
            maxHeartValue + interval - maxHeartValue % interval
        } else {
            val minHeartValue = 60f
            minHeartValue
        }

        heartRateRenderer = heartRateRenderer!!.configureMinimum(heartRateRenderer, threshold)
        // The axis built from the threshold is passed to both the decorator and the adapter, so
        // the grid lines and the bar heights use the same scale.
        heartRateRenderer = AxisFactory.create(heartRateData, threshold, 5)
        heartRateDecorator!!.setYAxis(heartRateRenderer)
        heartRateAdapter!!.setFactory(heartRateRenderer)
        val periodType = if (this.periodType == 1) {
            1
        } else {
            2
        }
        // The x axis is rebuilt from the entry count, as in updateBreathChart.
        heartRateBarData = AxisConfig(
            heartRateData,
            adaptedEntries.size,
            CalendarPageFactory.createPage(periodType)
        )
        heartRateDecorator!!.mXAxis = heartRateBarData
        heartRateAdapter!!.setConfig(heartRateBarData)
        heartRateAdapter!!.notifyDataSetChanged()
    }

    /**
     * Uses the same empty-state and early-return rules as updateHeartRateChart. It then sets the
     * y-axis minimum from the report's minimum oxygen value.
     */
    fun updateSpo2Chart(referenceDate: LocalDate?, report: DailySleepReport?) {
        spo2Items?.clear()
        spo2Adapter2!!.notifyDataSetChanged()
        if (report == null || CollectionUtil.isNullOrEmpty(report.dayReportList)) {
            spo2EmptyText?.let { it.setVisible(true) }
            spo2Container?.let { it.setVisible(false) }
            spo2Label?.let { it.setVisible(false) }
            return
        }
        val dataMap = buildSpo2Map(report)
        if (dataMap.isEmpty()) {
            return
        }
        report.avgSpo2
        rootView.visibility = View.VISIBLE
        avgSpo2Text?.text = report.avgSpo2.toString()
        spo2EmptyText?.let { it.setVisible(false) }
        spo2Container?.let { it.setVisible(true) }
        spo2Label?.let { it.setVisible(true) }
        val endDate = CalendarPageFactory.getEndDate(this.periodType, referenceDate!!)
        val isWeek = this.periodType == 1
        val adaptedEntries = SleepReportEntryBuilder.buildRangeEntries(endDate, referenceDate, dataMap, spo2Data!!, isWeek, 1)
        spo2Items?.clear()
        spo2Items?.addAll(adaptedEntries)
        // The default range is 85 to 100, with 5 as the second segment value.
        var minSpo2Value = 85f
        val minSpo2 = report.minSpo2
        var adjustStepCount = 5
        // Only a positive minimum below 85 lowers the axis, rounded down to a multiple of 10. With
        // integer values, a minimum of 83 gives 80 and 10 is passed instead of 5. A minimum of 0
        // or of 85 and above keeps 85.
        if (minSpo2 > 0 && report.minSpo2 < minSpo2Value) {
            minSpo2Value = (report.minSpo2 / 10 * 10).toFloat()
            adjustStepCount = 10
        }
        // The same axis object is changed in place and then set again on the decorator and the
        // adapter.
        spo2Renderer!!.setMaxValue(100f)
        spo2Renderer!!.setMinValue(minSpo2Value)
        spo2Renderer!!.setSegmentsWithEnds(3, adjustStepCount)
        spo2Renderer!!.stepCount = 3
        spo2Decorator!!.setYAxis(spo2Renderer)
        spo2Adapter2!!.setFactory(spo2Renderer)
        val periodType = if (this.periodType == 1) {
            1
        } else {
            2
        }
        spo2Adapter = AxisConfig(
            spo2Data,
            adaptedEntries.size,
            CalendarPageFactory.createPage(periodType)
        )
        spo2Decorator!!.mXAxis = spo2Adapter
        spo2Adapter2!!.setConfig(spo2Adapter)
        spo2Adapter2!!.notifyDataSetChanged()
    }

    /**
     * Throws if selectedDate is null. loadReports calls it before the query runs.
     */
    fun getStartDate(): LocalDate {
        return selectedDate!!
    }

    fun getEndDate(): LocalDate {
        return selectedDate!!
    }

    /**
     * Each day's segments are turned into bar values: status 0 gives 10, 1 gives 30, 2 gives 50,
     * and any other status gives 70. Null statuses are skipped. Days with no segments or no
     * statuses are left out. Keys are the millis of each day's LocalDate, so two reports on the
     * same date keep only the later one. A null day list gives an empty map.
     */
    fun buildBreathPauseMap(report: DailySleepReport): Map<Long, TimesDataRecordInt> {
        val dataMap = HashMap<Long, TimesDataRecordInt>()
        val weekReports = report.dayReportList
        Log.d("WeekItemFragment", "geHrTimesDataRecordMap : $weekReports")
        weekReports?.forEach {
            val sleepSegmentsInfo = it.sleepSegments
            val dayTimestamp = DateUtils.toMillis(DateUtils.toLocalDate(it.time))

            if (CollectionUtil.isNullOrEmpty(sleepSegmentsInfo)) {
                return@forEach
            }

            val segmentBreathPause = mutableListOf<Int>()
            sleepSegmentsInfo!!.forEach { sleepSegment ->
                val breathPauseStatus = sleepSegment?.breathPauseStatus
                if (breathPauseStatus == null) {
                    return@forEach
                }
                val breathIndex = when (breathPauseStatus) {
                    0 -> 10
                    1 -> 30
                    2 -> 50
                    else -> 70
                }
                segmentBreathPause.add(breathIndex)
            }
            if (segmentBreathPause.isEmpty()) {
                return@forEach
            }

            val dayData = TimesDataRecordInt(dayTimestamp, segmentBreathPause)
            dataMap[dayTimestamp] = dayData
        }
        return dataMap
    }

    /**
     * Keeps only positive heart-rate samples, joined in segment order for each day. Days with none
     * are left out, and a later report for the same date replaces an earlier one. The record takes
     * the day's avgHr, maxHr, minHr and maxHr again along with the samples. The day list must not
     * be null, so callers check it first.
     */
    fun buildHeartRateMap(report: DailySleepReport): Map<Long, TimesDataRecordInt> {
        val dataMap = HashMap<Long, TimesDataRecordInt>()
        val weekReports = report.dayReportList
        Log.d("WeekItemFragment", "geHrTimesDataRecordMap : $weekReports")
        weekReports!!.forEach {
            val sleepSegmentsInfo = it.sleepSegments
            val dayTimestamp = DateUtils.toMillis(DateUtils.toLocalDate(it.time))

            if (CollectionUtil.isNullOrEmpty(sleepSegmentsInfo)) {
                return@forEach
            }

            val hrContainer = mutableListOf<Int>()
            sleepSegmentsInfo!!.forEach { sInfo ->
                val hrSegment = mutableListOf<Int>()
                sInfo.hrmSegmentList?.forEach { value ->
                    if (value.toInt() > 0) {
                        hrSegment.addSafely(value.toInt())
                    }
                }
                if (CollectionUtil.isNullOrEmpty(hrSegment)) {
                    return@forEach
                }
                hrContainer.addAll(hrSegment)
            }

            if (hrContainer.isEmpty()) {
                return@forEach
            }
            val minHr = it.minHr
            val maxHr = it.maxHr
            val avgValue = it.avgHr
            val dayData = TimesDataRecordInt(dayTimestamp, avgValue, maxHr, minHr, maxHr, hrContainer.toList())
            dataMap[dayTimestamp] = dayData
        }
        return dataMap
    }


    /**
     * Joins each day's oxygen samples in segment order and keeps them all, with no filter on
     * positive values as in buildHeartRateMap. Segments and days with no samples are skipped, and
     * the day list must not be null.
     */
    fun buildSpo2Map(report: DailySleepReport): Map<Long, TimesDataRecordInt> {
        val dataMap = HashMap<Long, TimesDataRecordInt>()
        val weekReports = report.dayReportList
        Log.d("WeekItemFragment", "geHrTimesDataRecordMap : $weekReports")
        weekReports!!.forEach {
            val sleepSegmentsInfo = it.sleepSegments
            val dayTimestamp = DateUtils.toMillis(DateUtils.toLocalDate(it.time))

            if (CollectionUtil.isNullOrEmpty(sleepSegmentsInfo)) {
                return@forEach
            }

            val hrContainer = mutableListOf<Int>()
            sleepSegmentsInfo!!.forEach { sInfo ->
                val spoSegment = sInfo?.spo2SegmentList
                if (CollectionUtil.isNullOrEmpty(spoSegment)) {
                    return@forEach
                }
                hrContainer.addAll(spoSegment!!)
            }

            if (hrContainer.isEmpty()) {
                return@forEach
            }
            // Only the day's millis and its samples go into the record. No day-level average,
            // minimum or maximum is passed as in buildHeartRateMap.
            val dayData = TimesDataRecordInt(dayTimestamp, hrContainer)
            dataMap[dayTimestamp] = dayData
        }
        return dataMap
    }

    /**
     * A value of 1 makes onCreate choose "weeks" and initBreathChart start with 7 bar slots.
     */
    override fun getPeriodType(): Int {
        return 1
    }

    companion object

}
