/*
 * Shows one period of ambulatory blood pressure readings as a bar chart, a count summary and a
 * rhythm view. setupViews builds the chart pieces once: axis factory, decorator, adapter and touch
 * handler. loadData then computes a start time and observes the reports, and each emission drives
 * refreshTitleViews, refreshChart and showCircadianRhythm. These methods share and replace report,
 * currentDate2, items, chartRenderer and displayConfig. setupChart must run before refreshChart,
 * which dereferences its pieces with !!, and the period string picks the start time, builder, axis
 * scale, page and visible view.
 */
package app.bloodpressure.ui

import android.util.Log
import android.view.View
import app.R
import app.list.BloodPressureListController
import app.calendar.CalendarPageFactory
import app.databinding.UnsensibleBloodPressureBaseBinding
import app.chart.ChartFormatter
import app.log.AppLogger
import app.model.BarChartData
import app.model.TimedChartEntry
import app.render.AxisConfig
import app.render.AxisFactory
import app.stats.BloodPressureStats
import app.style.AnimatedViewStyle
import app.touch.ChartItemClickListener
import app.touch.ChartTouchHandler
import app.util2.DateUtils
import app.webview.openWebView
import bloodpressure.chart.AmbulatoryBarLabelFormatter
import bloodpressure.chart.BloodPressureChartDataBuilder
import bloodpressure.chart.SleepBarFormatter
import chart.labels.TimeLabelFormatter
import com.zenvetor.fitness.view.DataTitleView
import com.mi.fitness.data.export.data.aggregation.DailyAmbulatoryBloodPressureReport
import com.mi.zenvetor.bloodpressure.viewmodel.UnsensibleBloodpressureViewModel
import com.xiaomi.fitness.chart.barchart.SpeedRatioLayoutManager
import com.xiaomi.fitness.chart.view.BarChartRecyclerView
import org.joda.time.LocalDate
import app.bloodpressure.chart.BloodPressureDecorator

/**
 * 日周月血压界面
 * 统一使用BarChart
 *
 */
open class DailyBloodPressureFragment : BaseUnsensibleFragment<UnsensibleBloodpressureViewModel, UnsensibleBloodPressureBaseBinding>() {
    /**
     * Supplies the layout resource used for this screen.
     */
    override fun getCount(): Int = R.layout.fragment_unsensible_bloodpressure_detail
    private var dataTitleView: DataTitleView? = null
    private var chartView: BarChartRecyclerView? = null
    /**
     * Latest report from the observed query, or null when the query returned none; refreshChart
     * falls back to an empty report in that case.
     */
    private var report: DailyAmbulatoryBloodPressureReport? = null
    private var chartData: AnimatedViewStyle? = null
    /**
     * List handed to listAdapter in setupChart; refreshChart clears and refills it with new
     * entries before calling notifyDataSetChanged.
     */
    private var items: MutableList<TimedChartEntry>? = null
    private var chartPresenter: BloodPressureDecorator? = null
    /**
     * Y-axis factory, created in setupChart with a 180 maximum and 3 steps, then replaced in
     * refreshChart with a scale fitted to the data.
     */
    private var chartRenderer: AxisFactory<*>? = null
    /**
     * X-axis settings; refreshChart replaces them with the period's slot count and calendar page,
     * then passes them to both decorator and adapter.
     */
    private var displayConfig: AxisConfig? = null
    private var listAdapter: BloodPressureListController<TimedChartEntry, AxisFactory<*>>? = null
    /**
     * Date last passed to loadData; refreshChart uses it for the week and month views and for the
     * fallback report's time.
     */
    private var currentDate2 = LocalDate.now()

    /**
     * Index 0 pairs with the "days" period string below.
     */
    override fun getPeriodIndex(): Int = 0

    override fun getDefaultPeriod(): String = "days"

    override fun setupViews() {
        initViews()
    }

    private fun initViews() {
        setActionBarShown(false)
        dataTitleView = mBinding.dataTitleView;
        //数据图形视图
        chartView = mBinding.barChartView
        //设置
        setupChart()
        mBinding.footerIcon.setOnClickListener {
            openWebView( "https://bp-terms.example/html/general/index.html?locale=zh_cn#/research_terms/BP_Alert")
        }
    }

    /**
     * Converts the date to a period start in millis. For "weeks" a Wednesday becomes that week's
     * Monday, for "months" the first of the month, and an unknown period gives 0. Each emission
     * keeps only the first report, or null for an empty list, then refreshes titles, chart and
     * rhythm view in that order, all reading the stored report.
     */
    override fun loadData(mCurrentLocalDate: LocalDate) {
        currentDate2 = mCurrentLocalDate
        val startTime: Long = when (getPeriod()) {
            "months" -> {
                DateUtils.toMillis(DateUtils.firstDayOfMonth(mCurrentLocalDate))
            }
            "days" -> {
                DateUtils.toMillis(mCurrentLocalDate)
            }
            "weeks" -> {
                DateUtils.toMillis(DateUtils.getWeekMonday(mCurrentLocalDate))
            }
            else -> 0
        }
        Log.d("UnsensibleBloodpressureDetailActivity", "startTime $startTime")

        //获取在某个时间段的血压记录
        getViewModel().getDailyReports(getPeriod(), startTime)
            .observe(viewLifecycleOwner) { reports ->
            //获取日报告或者周或者月报告
            report = reports.firstOrNull()
            AppLogger.logVerbose(
                "UnsensibleBloodpressureDetailActivity",
                getPeriod() + " report: " + report
            )
            //刷新标题界面
            refreshTitleViews()
            //刷新图表
            refreshChart()

            //展示血压昼夜节律图
            showCircadianRhythm(mCurrentLocalDate)
        }
    }

    private fun refreshChart() {
        //绑定周或者月信息
        mBinding.weekView.setShowData(currentDate2)
        mBinding.monthView.setShowData(currentDate2)
        // With no report, an empty one stamped with the current date and period gives the builders
        // and later steps a non-null value.
        val report = this.report
            ?: DailyAmbulatoryBloodPressureReport(DateUtils.toMillis(currentDate2), getPeriod())

        // Days are built hour by hour; weeks and months share one builder and differ only in the
        // boolean flag, true for weeks.
        val entries: List<BarChartData> = when (getPeriod()) {
            "days" -> {
                BloodPressureChartDataBuilder.buildHourlyAmbulatoryEntries(
                    chartData!!,
                    report
                )
            }
            "weeks" -> {
                BloodPressureChartDataBuilder.buildWeekOrMonthAmbulatoryEntries(
                    chartData!!,
                    report,
                    true
                )
            }
            else -> {
                BloodPressureChartDataBuilder.buildWeekOrMonthAmbulatoryEntries(
                    chartData!!,
                    report,
                    false
                )
            }
        }
        //清空血压数据
        items?.clear()
        //添加新的血压数据
        items?.addAll(entries)
        //设置Y轴的最大的血压值
        val maxValue: Float = BloodPressureStats.max(entries)
        //最小刻度为30，刻度间隔为15
        var xMax: Number = if (maxValue >= 30f) (maxValue - 30).toInt() / 15 * 15 + 30 + 15 else 30f
        var yMax: Int = if (xMax.toInt() >= 30) xMax.toInt() / 15 else 3
        //配置刻度
        chartRenderer = chartRenderer!!.configureSteps(chartRenderer, xMax.toFloat(), yMax)
        //时间跨度
        var timespan = chartData!!.startIndex
        //当前页码
        var calendarPageIndex = 0
        // Each period sets its own scale, slot count and calendar page index; any other period
        // keeps the values computed above and page 0.
        when (getPeriod()) {
            "days" -> {
                timespan = chartData!!.startIndex
                xMax = if (maxValue >= 30f) (maxValue - 30).toInt() / 15 * 15 + 30 + 15 else 30f
                yMax = if (xMax.toInt() >= 30) xMax.toInt() / 15 else 3
                //配置刻度
                chartRenderer = chartRenderer!!.configureSteps(chartRenderer, xMax.toFloat(), yMax)
                calendarPageIndex = 0
            }
            "weeks" -> {
                timespan = 7
                // Weeks and months use 120-unit steps above 360. A maximum of 500 gives (140 /
                // 120) * 120 + 480 = 600 and 5 steps; below 360 the axis stays at 360 with 3
                // steps.
                xMax = if (maxValue >= 360f) (maxValue - 360).toInt() / 120 * 120 + 360 + 120 else 360f
                yMax = if (xMax.toInt() >= 360) xMax.toInt() / 120 else 3
                //配置刻度
                chartRenderer = chartRenderer!!.configureSteps(chartRenderer, xMax.toFloat(), yMax)
                calendarPageIndex = 1
            }
            "months" -> {
                //月的总天数
                timespan = DateUtils.toLocalDate(report.time).dayOfMonth().maximumValue
                DateUtils.toLocalDate(report.time).dayOfWeek
                xMax = if (maxValue >= 360f) (maxValue - 360).toInt() / 120 * 120 + 360 + 120 else 360f
                yMax = if (xMax.toInt() >= 360) xMax.toInt() / 120 else 3
                //配置刻度
                chartRenderer = chartRenderer!!.configureSteps(chartRenderer, xMax.toFloat(), yMax)
                calendarPageIndex = 2
            }
        }
        // The same rebuilt Y-axis factory goes to both decorator and adapter, so the axis and the
        // bars share one scale.
        chartPresenter!!.setYAxis(chartRenderer)
        listAdapter!!.setFactory(chartRenderer)

        val displayNumber = timespan
        Log.d("UnsensibleBloodpressureDetailActivity", "displayNumber is $displayNumber")
        //分页
        val page = CalendarPageFactory.createPage(calendarPageIndex)
        displayConfig = AxisConfig(
            chartData,
            displayNumber,
            page
        )
        chartPresenter!!.setXAxis(displayConfig)
        listAdapter!!.setConfig(displayConfig)
        // Redraws only after items, scale and X config are all in place.
        listAdapter!!.notifyDataSetChanged()
    }

    /**
     * Shows exactly one of the day, week and month rhythm views and binds the report, which may be
     * null, to it; an unknown period leaves all three views unchanged.
     */
    private fun showCircadianRhythm(date: LocalDate) {
        when (getPeriod()) {
            "days" -> {
                //按照当天数据来展示
                //将日报告数据传递给图形layout
                mBinding.dayView.bindReport(requireContext(), report, date)

                mBinding.dayView.visibility = View.VISIBLE
                mBinding.weekView.visibility = View.GONE
                mBinding.monthView.visibility = View.GONE
            }
            "weeks" -> {
                //按照当周数据来展示
                //周的报告
                mBinding.weekView.bindReports(requireContext(), report)

                mBinding.dayView.visibility = View.GONE
                mBinding.weekView.visibility = View.VISIBLE
                mBinding.monthView.visibility = View.GONE
            }
            "months" -> {
                //按照当月数据来展示
                //月的报告
                mBinding.monthView.bindReports(requireContext(), report)

                mBinding.dayView.visibility = View.GONE
                mBinding.weekView.visibility = View.GONE
                mBinding.monthView.visibility = View.VISIBLE
            }
            else -> {}
        }
    }


    /**
     * Builds the chart pieces once from the chart view's config. chartData is read first because
     * the layout manager, axis factory, axis config, decorator and adapter all take it.
     */
    private fun setupChart() {
        chartData = chartView!!.config
        items = ArrayList()

        val layoutManager = SpeedRatioLayoutManager(requireContext(), chartData)
        chartRenderer = AxisFactory.create(chartData, 180.0f, 3)

        // Without an attached context the value formatter is null.
        chartRenderer!!.setValueFormatter(
            context?.let { AmbulatoryBarLabelFormatter(it) }
        )

        // Initial X config with startIndex slots and time labels, later replaced by refreshChart.
        displayConfig = AxisConfig(chartData, chartData!!.startIndex, TimeLabelFormatter())
        chartPresenter = BloodPressureDecorator(
            chartRenderer!!,
            displayConfig!!, chartData!!
        )

        // The label formatter is chosen once here from the period: the ambulatory formatter for
        // days, the sleep formatter otherwise. The same instance goes to the decorator and the
        // adapter.
        val validator: ChartFormatter = if ("days" == getPeriod()) {
            AmbulatoryBarLabelFormatter(
                requireContext()
            )
        } else {
            SleepBarFormatter(
                requireContext(),
            )
        }
        chartPresenter!!.setLabelFormatter(validator)
        chartView!!.addItemDecoration(chartPresenter!!)

        listAdapter = BloodPressureListController(
            context,
            items,
            chartView,
            displayConfig,
            chartData,
            validator
        )

        chartView!!.setAdapter(listAdapter)
        chartView!!.setLayoutManager(layoutManager)
        //禁用嵌套滚动
        chartView!!.isNestedScrollingEnabled = false

        // Tapping a bar always hides dataTitleView. A normal entry shows leftTitleView, and a
        // special-mode entry makes it invisible while keeping its space.
        val gestureDetector = ChartTouchHandler(context, chartView, object : ChartItemClickListener() {
            override fun onItemClick(item: TimedChartEntry?, position: Int) {
                super.onItemClick(item, position)
                //显示当前点是正常还是异常
                val isSpecialMode = item?.isSpecialMode
                // A null item or a null flag counts as a normal entry.
                if (isSpecialMode == null || !isSpecialMode) {
                    mBinding.leftTitleView.visibility = View.VISIBLE
                    dataTitleView?.visibility = View.GONE
                } else {
                    dataTitleView?.visibility = View.GONE
                    mBinding.leftTitleView.visibility = View.INVISIBLE
                }
            }
        });

        chartView!!.addOnItemTouchListener(gestureDetector)
    }

    /**
     * For a known period, a null or empty report shows the no-data text and hides the detail
     * layout. Otherwise both title views, the top text, the ratio bar and the summary label are
     * filled from the report's normal and abnormal sums.
     */
    private fun refreshTitleViews() {
        Log.d("UnsensibleBloodpressureDetailActivity", "refreshDataTitleView")
        if ((getPeriod() == "days" || getPeriod() == "weeks" || getPeriod() == "months") && (report == null || report!!.isEmpty())) {
            mBinding.leftTitleView.setViewTag(getString(R.string.unsensible_blood_pressure_no_data)
            )
            mBinding.detailLayout.visibility = View.GONE
            //展示
            mBinding.dataTitleView.showEmpty(getString(R.string.unsensible_blood_pressure_no_data))
        } else {
            val sumNormalCount = report!!.sumNormalCount
            val sumAbnormalCount = report!!.sumAbnormalCount
            // Both title views get the same counts and differ only in the final flag.
            mBinding.leftTitleView.bindCounts(requireContext(), sumNormalCount, sumAbnormalCount,
                false)
            mBinding.rightTitleView.bindCounts(requireContext(), sumNormalCount, sumAbnormalCount,
                true)

            mBinding.detailLayout.visibility = View.VISIBLE

            //top顶部
            if (report!!.sumAbnormalCount==(0)) {
                mBinding.topText.setText(getString(R.string.no_more_than_twenty_times_today))
            } else {
                mBinding.topText.setText(getString(R.string.more_than_twenty_time_today))
            }

            updateRatio(sumNormalCount, sumAbnormalCount)

            updateSummaryLabel(sumAbnormalCount)
        }
    }

    /**
     * 顶部文案
     */
    private fun updateSummaryLabel(sumAbnormalCount: Int) {
        when(getPeriod()) {
            "days" -> {
                if (sumAbnormalCount > 0) {
                    mBinding.topText.setText(getString(R.string.more_than_twenty_time_today))
                } else {
                    mBinding.topText.setText(getString(R.string.no_more_than_twenty_times_today))
                }
            }
            "weeks" -> {
                if (sumAbnormalCount > 0) {
                    mBinding.topText.setText(getString(R.string.this_week_more_than_twenty_time))
                } else {
                    mBinding.topText.setText(getString(R.string.this_week_no_more_than_twenty_time))
                }
            }
            "months" -> {
                if (sumAbnormalCount > 0) {
                    mBinding.topText.setText(getString(R.string.this_month_more_than_twenty_time))
                } else {
                    mBinding.topText.setText(getString(R.string.this_month_no_more_than_twenty_time))
                }
            }
        }
    }

    /**
     * Share of normal readings rounded to two places: 2 normal and 1 abnormal give round(66.67) /
     * 100 = 0.67. With both counts zero the float division yields NaN, which Math.round turns into
     * 0, so the bar gets a ratio of 0.
     */
    private fun updateRatio(normalCount: Int, abnormalCount: Int) {
        val normal = normalCount.toFloat()
        // 正常次数占比，保留两位小数
        val ratio: Float =
            Math.round(normal / (normalCount + abnormalCount) * 100) / 100.0f
        Log.d("UnsensibleBloodpressureDetailActivity",
            "sumNormalCount: " +normal+ " sumAbnormalCount: "+ abnormalCount + " ratio: " + ratio)
        mBinding.colorBarView.ratio = ratio
    }

    /**
     * On every resume, asks the scroll view, when the binding has one, to lay out again.
     */
    override fun onResume() {
        super.onResume()

        mBinding.scrollView?.requestLayout()
    }

    companion object
}
