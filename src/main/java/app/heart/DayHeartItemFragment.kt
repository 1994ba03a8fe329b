/*
 * Shows one day's heart-rate detail: a line chart, a bar splitting normal, abnormal and other
 * readings, a summary of the latest reading, and a short list of recent measurements split into
 * two tabs. onViewCreated builds the chart. initViews binds the views, which starts observing the
 * day report, and then sets up the record list, the tabs and the click handlers. Each report
 * delivery stores dayReport, then handleDayReport shows or hides sections and rebuilds the chart,
 * and setRateDistribution redraws the bar. Selecting a tab re-observes the heart values and lists
 * at most three, while a background count decides whether the "more records" entry appears.
 */
package app.heart

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mi.fitness.data.export.data.aggregation.DailyHrHealthReport
import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem
import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.zenvetor.heart.activity.ExpandableActivity
import com.mi.zenvetor.heart.activity.HeartRhythmAnalyzeActivity
import com.mi.zenvetor.heart.activity.StatisticsDetailsActivity
import com.mi.zenvetor.heart.view.ColorBarView
import com.mi.zenvetor.heart.view.StatisticsDetailTitleView
import com.mi.zenvetor.heart.viewmodel.HeartViewModel
import com.xiaomi.fitness.baseui.view.HealthFiterSortView
import com.xiaomi.fitness.chart.barchart.SpeedRatioLayoutManager
import com.xiaomi.fitness.chart.view.LineChartRecyclerView
import app.model.GlucoseChartSet
import app.model.TimedChartEntry
import app.grid.GridAdapter
import app.grid.HeartRateListAdapter
import app.log.FitnessLog
import app.log.AppLogger
import app.process.addSafely
import app.style.ExtendedStyle
import app.chart.HeartRateStatusFormatter
import app.util2.DateUtils
import app.util2.ToastUtil
import app.render.AxisConfig
import app.render.LinearAxis
import app.render.SteppedAxis
import app.heart2.HeartChartBuilder
import chart.labels.TimeLabelFormatter
import app.touch.ChartItemClickListener
import app.touch.ChartTouchHandler
import healthdata.query.HeartHealthDao
import heart.R
import heart.databinding.HeartDetailBinding2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import app.view.hide
import app.view.show
import app.heart.record.DataRecordItem
import app.chartdata.ChartDataManager

class DayHeartItemFragment : HeartFragmentBase<HeartViewModel, HeartDetailBinding2>() {
    private var tvMoreAction: TextView? = null
    private var tvMoreTitle: TextView? = null
    private var rvDataRecords: RecyclerView? = null
    /**
     * Assigned in handleDayReport and logged there; the display code reads dayReport instead.
     */
    private var latestReport: DailyHrHealthReport? = null
    /**
     * Kept so that requestDayReport can detach this fragment's observers before it observes a new
     * query, so old queries stop calling back.
     */
    private var reportLiveData: LiveData<DailyBasicReport>? = null
    /**
     * Same role as reportLiveData, but for the per-tab heart values; fetchDataForTab swaps it on
     * each tab change.
     */
    private var heartValuesLiveData: LiveData<*>? = null
    private var dayStartTime: Long? = null
    /**
     * The day's report as last delivered by the observer in requestDayReport. Null means no data,
     * which hides the distribution section and shows the empty title.
     */
    private var dayReport: DailyHrHealthReport? = null
    private lateinit var statisticsDetailTitleView: StatisticsDetailTitleView
    private lateinit var colorBarView: ColorBarView
    private lateinit var llViewMore: LinearLayout
    private var llEmptyData: LinearLayout? = null
    private lateinit var dataRecordAdapter: HeartRateListAdapter
    private lateinit var filterSortView: HealthFiterSortView
    private var selectedTab: Int = 0 // 默认选中的Tab
    private var lineChartRecyclerView: LineChartRecyclerView? = null
    private var chartAdapter: GridAdapter<LinearAxis>? = null
    private var chartManager: ChartDataManager? = null
    private var chartDataSet: SteppedAxis? = null
    private var chartAxis: AxisConfig? = null
    private var dataProvider: ExtendedStyle? = null
    var selectedDate3: LocalDate = LocalDate.now()
    private val tabTitles = mutableListOf<String>()
    private val tabViews = mutableMapOf<Int, HealthFiterSortView.TabView>()
    /**
     * Kept in step with the list adapter's rows, in the same order and with the same dedup. A
     * row's click position can then index this list directly to get the full item.
     */
    var heartItems: MutableList<HeartHealthValueItem> = mutableListOf()
    /**
     * A single list instance handed to GridAdapter in initChart. updateChartData refills it in
     * place rather than assigning a new list.
     */
    private var chartEntries: MutableList<GlucoseChartSet>? = ArrayList()

    companion object {
    }

    /**
     * 绑定点击事件监听器
     * 用于设置视图上的点击事件监听，实现用户交互功能
     */
    private fun bindClickListeners() {
        // 视图更多点击监听
        llViewMore.setOnClickListener {
            // 没有当天报告时只提示
            val report = dayReport ?: run {
                ToastUtil.showShortToastRes(R.string.no_data_toast)
                return@setOnClickListener
            }
            val intent = Intent(context, StatisticsDetailsActivity::class.java)
            intent.putExtra("statistic_detail", Gson().toJson(report))
            requireContext().startActivity(intent)
        }

        // 测量更多点击监听
        tvMoreAction!!.setOnClickListener {
            openExpandableActivity()
        }
        // 可展开活动监听
        tvMoreTitle!!.setOnClickListener {
            openExpandableActivity()
        }

        // 查看更多记录点击监听
        llEmptyData!!.setOnClickListener {
            openExpandableActivity()
        }
    }

    /**
     * 初始化图表配置和数据显示
     * 该函数负责图表的初始化和配置，包括布局管理器的设置、数据提供者的初始化以及图表的交互行为设置。
     */
    private fun initChart() {
        // 获取图表展示视图
        lineChartRecyclerView = mBinding.chartList
        // 获取数据提供者实例
        dataProvider = lineChartRecyclerView!!.config
        // 初始化图表条目列表
        chartEntries = mutableListOf()

        // 初始化自定义布局管理器
        val spanGridLayoutManager =
            SpeedRatioLayoutManager(this.requireActivity(), dataProvider)

        // The Y axis starts at a 175 ceiling with 5 segments. updateChartData later raises the
        // ceiling when the data goes higher.
        chartDataSet = SteppedAxis(dataProvider)
        chartAxis = AxisConfig(dataProvider!!, dataProvider!!.startIndex)


        // 设置最大值和段数
        chartDataSet!!.maxValue = 175F
        chartDataSet!!.segments = 5
        chartDataSet!!.stepCount = 5

        chartAxis!!.valueFormatter = TimeLabelFormatter()

        // One object serves as the Y/X axis holder and is also registered below as an item
        // decoration, so axis changes reach what is drawn over the chart.
        chartManager = ChartDataManager(chartDataSet, chartAxis, dataProvider)

        // 设置值格式化器
        val formatter = HeartRateStatusFormatter(Color.TRANSPARENT)
        chartManager!!.valueFormatter = formatter

        // From here on, updateChartData and refreshChartAdapter dereference chartManager,
        // chartAdapter and chartDataSet with !!, so this method must have run before the first
        // report arrives.
        lineChartRecyclerView!!.addItemDecoration(chartManager!!)

        chartAdapter = GridAdapter(
            requireActivity(),
            chartEntries,
            lineChartRecyclerView,
            chartAxis,
            dataProvider,
            formatter,
        )

        lineChartRecyclerView!!.adapter = chartAdapter
        lineChartRecyclerView!!.layoutManager = spanGridLayoutManager
        lineChartRecyclerView!!.isNestedScrollingEnabled = false
        // 添加chartItemDecoration
        val heartRateChartTouchHandler =
            ChartTouchHandler(
                this.requireActivity(),
                lineChartRecyclerView,
                object : ChartItemClickListener() {
                    override fun onItemClick(item: TimedChartEntry?, position: Int) {
                        // The title and divider are hidden only while the touched entry is
                        // non-null and in special mode. A null entry shows them.
                        if (!(item != null && item.isSpecialMode)) {
                            // 显示标题和分隔线
                            mBinding.titleView?.visibility = View.VISIBLE
                            mBinding.dividerOne.visibility = View.VISIBLE
                        } else {
                            // 隐藏标题和分隔线
                            mBinding.titleView?.visibility = View.INVISIBLE
                            mBinding.dividerOne.visibility = View.INVISIBLE
                        }
                    }
                },
            )
        lineChartRecyclerView!!.addOnItemTouchListener(heartRateChartTouchHandler)
    }

    /**
     * 刷新图表适配器。
     * 该函数负责更新HeartChartBuilder的实例，并通知适配器数据集发生变化。
     */
    private fun refreshChartAdapter() {
        // Reapplies the decoration on chartManager before the adapter redraws, so the new axis
        // settings take effect on the same pass.
        HeartChartBuilder.applyDecoration(3.9F, 10F, chartManager!!)
        chartAdapter!!.notifyDataSetChanged()
    }

    /**
     * 初始化数据记录列表
     * 该方法设置了一个RecyclerView的适配器和布局管理器，以便正确展示数据记录。
     */
    private fun initDataRecordList() {
        // 初始化数据记录适配器
        dataRecordAdapter = HeartRateListAdapter()
        dataRecordAdapter.setOnItemClickListener(object :
            HeartRateListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The bounds check keeps a stale click from indexing past heartItems, for example
                // after a tab switch has shortened the list.
                if (position >= 0 && position < heartItems.size) {
                    val item = heartItems[position]
                    // 将点击的项数据传递给Activity
                    HeartRhythmAnalyzeActivity.LatestItemHolder.latestItem = item
                    // 启动HeartRhythmAnalyzeActivity
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            HeartRhythmAnalyzeActivity::class.java
                        )
                    )
                }
            }
        })
        // 将适配器设置到RecyclerView中
        rvDataRecords!!.adapter = dataRecordAdapter
        // 设置布局管理器为线性布局
        rvDataRecords!!.layoutManager =
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false,
            )
    }

    /**
     * 初始化TabLayout的方法。
     * 该方法负责设置TabLayout的标签文本和对应的视图，以及初始化选择和点击监听器。
     */
    private fun initTabLayout() {
        // 输出日志以显示TabLayout初始化
        Log.d("DayHeartItemFragment", "initTabLayout")
        // 定义Tab的标签文本数组
        tabTitles.addSafely(getString(R.string.hospital_heart_proactive_measurement))
        // Index 0 is the proactive-measurement tab and index 1 the automatic one. fetchDataForTab
        // treats only index 1 as automatic.
        tabTitles.addSafely(getString(R.string.hospital_heart_auto_measurement))

        // 根据标签文本创建Tab视图，并设置点击监听器
        tabTitles.forEachIndexed { index, title ->
            val tabView = filterSortView.addTab(title)
            tabViews[index] = tabView

            // Each tab records its index in selectedTab and then reloads its records. Clicking the
            // tab already selected reloads it again.
            tabView.setOnClickListener {
                selectedTab = index
                selectTab(index, title)
            }
        }
        // 初始化时选中默认的Tab
        selectCurrentTab()
        // 初始化时根据默认选中的Tab加载数据
        selectTab(0, tabTitles[0])
    }

    /**
     * 初始化标题栏
     * 该方法负责设置Activity的标题栏配置，包括子标题和动作栏的启用状态
     */
    fun initTitleBar() {
        // 设置动作栏的子标题资源
        setActionBarSubtitleRes(R.string.heart_rate_title)
        // 禁用动作栏
        setActionBarShown(false)
    }

    /**
     * 绑定视图元素的方法。
     * 该方法负责初始化和查找视图元素，以便后续操作。
     */
    fun bindViews() {
        // 从数据概览区域中获取视图
        tvMoreAction = mBinding.containerDataOverview.findViewById(R.id.tv_more_action)
        tvMoreTitle = mBinding.containerDataOverview.findViewById(R.id.tv_more_title)
        rvDataRecords = mBinding.containerDataOverview.findViewById(R.id.rc_data_record)
        emptyDataView = mBinding.containerDataOverview.findViewById(R.id.rc_data_empty_view)
        moreData = mBinding.containerDataOverview.findViewById(R.id.tv_more_data_overview)
        llEmptyData = mBinding.containerDataOverview.findViewById(R.id.ll_empty_data)
        filterSortView = mBinding.containerDataOverview.findViewById(R.id.tab_layout_data_overview)
        // 从心率分布区域中获取视图
        statisticsDetailTitleView = mBinding.containerRateDistribution.findViewById(R.id.sdt_rate_distribution)
        colorBarView = mBinding.containerRateDistribution.findViewById(R.id.cb_rate_distribution)
        llViewMore = mBinding.containerRateDistribution.findViewById(R.id.ll_heart_view_more)
        // 获取当天的开始时间（00:00）
        dayStartTime = DateUtils.toMillis(selectedDate!!)
        // 请求当天数据
        requestDayReport()
    }

    /**
     * 根据当前选中的tab加载不同的数据。
     *
     * 本函数负责处理心率数据的加载逻辑，根据不同的tab类型（手动测量或自动检测）获取相应的数据。
     *
     * @param index 用于切换tab
     */
    fun loadRecyclerViewData(index: Int) {
        Log.d("DayHeartItemFragment", "loadRecyclerViewData : $index")
        // Both tab clicks and the first load go through here. Each call re-observes the data and
        // starts a new count coroutine.
        fetchDataForTab(index)
    }

    /**
     * 处理当日心率报告的数据，更新UI或进行其他相关操作。
     *
     * @param list 包含当日心率报告的列表。如果列表为空，则将latestReport设置为null。
     */
    private fun handleDayReport(list: List<DailyBasicReport>) {
        Log.d("DayHeartItemFragment", "requestHeartReport: mid")
        // 获取列表的第一个元素，并将其转换为DailyHrHealthReport类型，如果列表为空则为null
        latestReport = list.firstOrNull() as DailyHrHealthReport?
        AppLogger.logVerbose("DayHeartItemFragment", "heart day report: ${latestReport}")
        Log.d("DayHeartItemFragment", "requestHeartReport: end")
        // The data overview is hidden only when the view model reports no records before
        // tomorrow's start, that is, none up to the end of today.
        if (
            getViewModel().hasRecordsBefore(DateUtils.toMillis(LocalDate.now().plusDays(1)))
                .not()
        ) {
            mBinding.containerDataOverview.visibility = View.GONE
        } else {
            mBinding.containerDataOverview.visibility = View.VISIBLE
        }
        // Reads dayReport, which the observer in requestDayReport sets just before calling this
        // method. Reversing those two steps would show the previous day's state.
        if (dayReport != null) {
            mBinding.containerRateDistribution.visibility = View.VISIBLE
            updateHeartRateSummary()
        } else {
            mBinding.titleView.showEmpty(requireContext().getString(R.string.no_data2))
            mBinding.containerRateDistribution.visibility = View.GONE
        }
        // Runs even without a report, so the chart is rebuilt, empty, for days with no data.
        updateChartData()
    }

    /**
     * 更新心率数据图表
     *
     * 本函数负责获取心率报告数据、构建图表数据，并更新到图表中以显示最新的心率统计情况
     */
    private fun updateChartData() {
        // 根据当前日期获取心率报告，如果无法获取则生成当天的报告
        val report = dayReport ?: DailyHrHealthReport(
            DateUtils.toMillis(selectedDate!!), "days"
        )
        // 使用HeartChartBuilder构建图表条目
        val heartRateStats = HeartChartBuilder
            .buildLineCharts(this.requireContext(), dataProvider!!, report, 2)
        AppLogger.logVerbose("DayHeartItemFragment", "心率分布柱状图数据:$heartRateStats")
        // 用新数据替换图表条目
        chartEntries?.clear()
        chartEntries?.addAll(heartRateStats)
        // 获取图表中所有数据的最大值
        val maxYVal = TimedChartEntry.maxValueOf(heartRateStats)
        // 设置图表最大值为175，如果最大值小于175
        val maxVal = if (maxYVal < 175F) 175F else maxYVal
        chartDataSet!!.maxValue = maxVal
        // 设置图表的段数为5
        chartDataSet!!.segments = 5
        chartDataSet!!.stepCount = 5
        // The axis objects are set again on both the decoration and the adapter before the
        // refresh, so both draw with the same scale.
        chartManager!!.setYAxis(chartDataSet)
        chartManager!!.setXAxis(chartAxis)
        // 更新图表适配器的数据集和轴设置
        chartAdapter!!.setFactory(chartDataSet)
        chartAdapter!!.setConfig(chartAxis)
        // 刷新图表适配器以反映数据更新
        refreshChartAdapter()
    }

    /**
     * 初始化时选择当前的心率数据Tab。
     *
     * 本函数负责在页面初始化时选择当前的心率数据Tab，以便用户可以马上看到最新的心率数据。
     */
    private fun selectCurrentTab() {
        // Guards against a selectedTab that has no tab view, for example before the tabs exist.
        // With two tabs only 0 and 1 select.
        if (selectedTab < tabViews.size) {
            tabViews[selectedTab]?.let { tab ->
                filterSortView.setFilteredTab(tab)
            }
        }
    }

    /**
     * 设置心率分布情况的统计和显示
     *
     * 本函数负责处理并展示心率数据的分布情况
     */
    private fun setRateDistribution() {
        // 检查心率统计数据是否存在
        if (dayReport == null) {
            // 如果数据为空，则展示统计占位符并禁用颜色条和查看更多按钮
            statisticsDetailTitleView.showPlaceholder("days")
            colorBarView.visibility = View.GONE
            llViewMore.visibility = View.INVISIBLE
        } else {
            // 如果数据存在，则更新统计信息并计算颜色条的显示比例
            val report = dayReport ?: DailyHrHealthReport(DateUtils.toMillis(selectedDate3), "days") // 获取心率统计数据
            Log.d("DayHeartItemFragment", "setRateDistribution report:$report")
            // 获取心率统计数据中的正常、异常和其他次数
            val ratio: Float
            val ratio2: Float
            val normal = report.sumNormalCount
            val abnormal = report.sumAbnormalCount
            val other = report.sumOtherCount
            statisticsDetailTitleView.updateStatistics(
                requireContext(),
                normal, abnormal, other, true
            )
            // Ratios are fractions from 0 to 1, because the *100/100 cancels out. For example,
            // counts of 6, 2 and 2 give a total of 10, so ratio is 0.6 and ratio2 is 0.2. The
            // total == 0 check avoids the NaN that 0f/0 would produce.
            val total = normal + abnormal + other
            // 计算正常次数在总次数中的比例
            ratio = if (total == 0) 0F else normal.toFloat() / total * 100 / 100
            // 计算异常次数在总次数中的比例
            ratio2 = if (total == 0) 0F else abnormal.toFloat() / total * 100 / 100
            // 记录日志，以便于调试和追踪
            Log.d(
                "WeekItemFragment",
                "sumNormalCount: ${normal.toFloat()} sumAbnormalCount: $abnormal ratio1: $ratio ratio2: $ratio2"
            )
            // 设置颜色条的显示比例
            colorBarView.setRatios(ratio, ratio2)
        }
    }

    /**
     * 更新心率摘要信息
     *
     * 本函数负责更新心率摘要，包括最近一次记录的时间和心率值
     */
    private fun updateHeartRateSummary() {
        // 获取心率统计数据和最后一次心率记录，如果任一为空，则退出函数
        val stats = dayReport // 获取心率统计数据
        val lastHrRecord = stats?.lastHrRecord
        // Without a report or a last record, the title shows the empty state and the summary is
        // not drawn.
        if (stats == null || lastHrRecord == null) {
            // 显示空状态提示信息
            mBinding.titleView.showEmpty(requireContext().getString(R.string.no_data2))
            return
        }

        // 获取最后一次心率记录的时间
        val lastDateTime = lastHrRecord.time
        // 格式化时间
        val lastTimeStr = DateUtils.formatTime(lastDateTime * 1000)

        // 格式化心率信息，根据心率测量结果生成描述文本，同时处理单词的复数形式
        val resources = requireContext().resources
        val rate = lastHrRecord.avgHr!!
        // rate is both the plural quantity and the format argument, so the unit text agrees with
        // the number, such as "1" against "72".
        val heartRate =
            resources.getQuantityString(
                R.plurals.heart_rate_bpm, rate, rate,
            )

        // 调用标题视图的显示内容方法，更新UI显示信息
        mBinding.titleView.showContent(
            requireContext(), heartRate, "${rate}", lastTimeStr
        )
    }


    /**
     * 初始化视图
     *
     * 该函数负责初始化和设置与日视图相关的各种组件和布局
     */
    override fun initViews() {
        // 绑定视图组件
        bindViews()
        // 初始化数据记录列表
        initDataRecordList()
        // 初始化TabLayout
        initTabLayout()
        // 初始化按钮点击监听器
        bindClickListeners()
    }

    /**
     * Asks the scroll view to measure and lay out again each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        mBinding.scrollView.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        initTitleBar()
        rootView = view
        // 初始化图表
        initChart()
        // The empty title stays until the first report arrives. handleDayReport then shows content
        // or the empty state again.
        mBinding.titleView.showEmpty(requireContext().getString(R.string.no_data2))
    }

    override fun HeartDetailBinding2.onBindingCreated() {
    }

    /**
     * 打开可扩展的活动界面
     */
    private fun openExpandableActivity() {
        requireContext().startActivity(
            Intent(
                requireContext(), ExpandableActivity::class.java
            )
        )
    }

    /**
     * 获取日期类型
     *
     * @return 返回当前对象的日期类型，这里固定返回0表示天
     */
    override val dateType: Int
        get() = 0

    /**
     * 选择指定的 Tab，并加载对应的数据
     */
    private fun selectTab(index: Int, title: String) {
        loadRecyclerViewData(index)
    }

    /**
     * Returns a layout resource id, not a count of items.
     */
    override fun getCount(): Int {
        return R.layout.hospital_heart_day_details_item
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    private fun fetchDataForTab(tabIndex: Int, ) {
        // Tab 1 asks for automatic measurements and any other index for proactive ones.
        val isAuto = tabIndex == 1
        // 观察心率记录，列表中最多展示3条
        heartValuesLiveData?.removeObservers(this)
        getViewModel().observeHeartValues(
            DateUtils.toMillis(LocalDate.now().plusDays(1)), isAuto
        ).also { heartValuesLiveData = it }.observe(this) { data ->
            FitnessLog.verbose("DayHeartItemFragment", "isAuto:$isAuto,data size:${data.size} ,it:$data ")
            val recordItems = ArrayList<DataRecordItem>()
            heartItems.clear()
            // The loop stops once three rows are collected, so the list never holds more than
            // three. heartItems receives the same items in the same order.
            for (item in data) {
                recordItems.addSafely(
                    DataRecordItem(
                        heartRate = item.avgHr!!,
                        status = item.statue!!,
                        time = item.time
                    )
                )
                heartItems.add(item)
                if (recordItems.size >= 3) {
                    break
                }
            }
            // Dedup by time comes after the cap of three, so duplicates can leave fewer rows. For
            // example, times [10, 10, 20] give two rows. Both lists keep the first item for each
            // time, so they stay aligned.
            val dataRecordItemList = recordItems.distinctBy { it.time }
            heartItems = heartItems.distinctBy { it.time }.toMutableList()
            FitnessLog.verbose(
                "DayHeartItemFragment",
                "dataRecordItemList:$dataRecordItemList , heartItemList:$heartItems"
            )
            // 更新RecyclerView Adapter
            dataRecordAdapter.updateItems(dataRecordItemList)
            dataRecordAdapter.notifyDataSetChanged()
            // An empty list swaps in the empty view and hides the "more data" text. Otherwise the
            // reverse.
            if (dataRecordItemList.isEmpty()) {
                emptyDataView.show()
                moreData.hide()
            } else {
                emptyDataView.hide()
                moreData.show()
            }
        }

        // 统计记录总数，超过3条时显示查看更多入口
        lifecycleScope.launch {
            val totalCount = withContext(Dispatchers.IO) {
                val data = getViewModel().fetchHeartValues(isAuto)
                var count = 0
                data.forEach {
                    // fetchHeartValues yields groups whose values are lists, and the count adds
                    // their sizes. For example, groups of 2 and 2 give 4.
                    count += it.value.size
                }
                count
            }
            // The "more records" entry appears only when records exceed the three that the list
            // can show. A total of exactly 3 hides it.
            if (totalCount > 3) {
                llEmptyData?.show()
            } else {
                llEmptyData?.hide()
            }
        }

    }

    private fun requestDayReport() {
        // Removing the old observers first means a repeated call does not deliver reports twice.
        reportLiveData?.removeObservers(this@DayHeartItemFragment)
        Log.d("DayHeartItemFragment", "requestHeartHealthReport: start")
        // 获取当天的开始时间（00:00）
        dayStartTime = DateUtils.toMillis(selectedDate!!)
        AppLogger.logVerbose("WeekItemFragment", "IHrRepository day dayStart: $dayStartTime")
        val lfRepLiveData =
            getViewModel().fetchFitnessReport(
                HeartHealthDao::class.java,
                "days",
                dayStartTime!!
            )
        // Observed with the fragment as owner, so delivery stops when the fragment is destroyed. A
        // null or empty result leaves dayReport null.
        lfRepLiveData.observe(this@DayHeartItemFragment) { lfReports ->
            // 处理查询到的当天心率报告
            dayReport = lfReports?.firstOrNull() as? DailyHrHealthReport
            AppLogger.logVerbose("WeekItemFragment", "IHrRepository day report: ${dayReport}")
            handleDayReport(lfReports)
            // Runs after handleDayReport on each delivery and reads the same dayReport, so the bar
            // and the summary always describe one report.
            setRateDistribution()
        }
    }
}
