/*
 * Shows a heart-rate report for one week or month, with summary numbers, a ratio colour bar, a bar
 * chart and up to three recent measurement records split into two tabs. onViewCreated binds views,
 * builds the chart and record list, and creates the tabs (which starts the first record query). It
 * then loads the report for selectedDate. Each report emission updates the summary, colour bar,
 * records for the selected tab and section visibility, then rebuilds the chart data. Shared state
 * is dailyReport, the in-place mEntries list, selectedTabIndex and mMeasureRecordItems, whose
 * order must match the adapter rows.
 */
package app.heart

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import heart.R
import app.util2.DateUtils
import app.util2.ToastUtil
import com.google.gson.Gson
import com.mi.fitness.data.export.data.aggregation.DailyHrHealthReport
import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem
import com.mi.zenvetor.heart.activity.ExpandableActivity
import com.mi.zenvetor.heart.activity.HeartRhythmAnalyzeActivity
import com.mi.zenvetor.heart.activity.StatisticsDetailsActivity
import com.mi.zenvetor.heart.view.ColorBarView
import com.mi.zenvetor.heart.view.StatisticsDetailTitleView
import com.mi.zenvetor.heart.viewmodel.HeartViewModel
import com.xiaomi.fitness.baseui.view.HealthFiterSortView
import com.xiaomi.fitness.chart.barchart.SpeedRatioLayoutManager
import com.xiaomi.fitness.chart.view.BarChartRecyclerView
import app.list.BloodPressureListController
import app.chart.SleepSummaryFormatter
import app.touch.ChartItemClickListener
import app.touch.ChartTouchHandler
import heart.databinding.HeartDetailBaseBinding
import app.grid.HeartRateListAdapter
import app.heart2.DateRangeFormatter
import app.heart2.HeartChartBuilder
import app.heartchart.ChartDataAdapter
import app.calendar.CalendarPageFactory
import app.log.AppLogger
import app.heart.record.DataRecordItem
import app.render.AxisConfig
import app.render.AxisFactory
import app.style.AnimatedViewStyle
import app.process.addSafely
import app.model.TimedChartEntry
import app.view.hide
import app.view.show
import healthdata.query.HeartHealthDao
import org.joda.time.LocalDate
import java.util.ArrayList
import kotlin.math.roundToInt

open class WeekHeartFragment2 : HeartDetailFragment<HeartViewModel, HeartDetailBaseBinding>() {

    companion object {
        /**
         * dateType values: 1 gives a 7-slot chart and 2 gives a 31-slot chart, and they decide
         * between the "weeks" and "months" view tags.
         */
        private const val DATE_TYPE_WEEK = 1
        private const val DATE_TYPE_MONTH = 2

    }

    private val TAG = "WeekItemFragment"


    /**成员变量*/
    private var mEntries: MutableList<TimedChartEntry>? = null


    /*** 横向折线图堆叠图相关*/
    //私有成员变量
    private var mBarChartRx: BarChartRecyclerView? = null
    private var mBarChartAdapterRx: ChartDataAdapter? = null
    private var mAxisFactory: AxisFactory<*>? = null
    private var mAxisConfig: AxisConfig? = null
    private var mTheme: AnimatedViewStyle? = null
    private var mAdapter: BloodPressureListController<TimedChartEntry, AxisFactory<*>>? = null

    /**
     * The date of the last loadReportForDate call. It is used to build an empty fallback report
     * when no stored report exists.
     */
    private var selectedDate2: LocalDate = LocalDate.now()


    /**声明变量*/
    private var dailyReport: DailyHrHealthReport? = null
    private var startTime: Long? = null
    private var rvRecords: RecyclerView? = null
    private var tvDataOverview: TextView? = null
    private var tvStatistics: TextView? = null

    private lateinit var statisticsDetailTitleView: StatisticsDetailTitleView
    private lateinit var colorBarView: ColorBarView
    private var viewMoreLayout: LinearLayout? = null
    private lateinit var llViewMore: LinearLayout
    private lateinit var viewTag: String

    private var selectedTabIndex: Int = 0
    private lateinit var filterSortView: HealthFiterSortView
    private lateinit var dataRecordAdapter: HeartRateListAdapter


    // 数据记录区域Tab相关
    private val tabTitles = mutableListOf<String>()
    private val tabViews = mutableMapOf<Int, HealthFiterSortView.TabView>()

    /**
     * Holds the same items, in the same order, as the rows given to dataRecordAdapter, so a
     * clicked row position indexes straight into this list.
     */
    val mMeasureRecordItems = mutableListOf<HeartHealthValueItem>()
    /**
     * Keeps the current record query so its observers can be dropped before a new tab's query is
     * observed.
     */
    private var heartValuesLiveData: LiveData<*>? = null


    /** 加载心跳数据 */
    private fun loadHeartRateData(tabIndex : Int) {
        // Tab index 1 is the second title added in initTabs (auto measurement), so only that tab
        // asks for the special records.
        val isSpecial2 = tabIndex == 1
        val heartRateData = mutableListOf<DataRecordItem>()
        // The query bound is the start of tomorrow. It is computed by scaling toMillis by 1000 for
        // startOfDay and dividing back, so records up to the end of today are included.
        val date = LocalDate.now().plusDays(1)
        val liveData = getViewModel().observeHeartValues(
            DateUtils.startOfDay(DateUtils.toMillis(date) * 1000) / 1000,
            isSpecial2
        )
        // Without this, switching tabs would leave the old query's observer active, and both tabs'
        // results would overwrite the shared lists.
        heartValuesLiveData?.removeObservers(this)
        heartValuesLiveData = liveData
        liveData.observe(this){
                list ->
            Log.d(TAG, "auto test ${list.size}")
            // Both lists are cleared on every emission so that each update replaces the rows
            // instead of appending to them.
            mMeasureRecordItems.clear()
            heartRateData.clear()
            for (item in list) {

                heartRateData.addSafely(
                    DataRecordItem(
                        heartRate = item.avgHr!!,
                        status = item.statue!!,
                        time = item.time
                    )
                )
                mMeasureRecordItems.add(item)
                // 最多展示 3 条记录
                if (heartRateData.size >= 3) {
                    break
                }
            }

            // The "view more" entry is shown only when more than the three displayed records
            // exist. Otherwise it is hidden.
            if (list.size > 3){
                viewMoreLayout!!.visibility = View.VISIBLE
            } else {
                viewMoreLayout!!.visibility = View.GONE
            }


            // emptyDataView and moreData are assigned in bindViews. Showing one hides the other,
            // depending on whether any record was added.
            dataRecordAdapter.updateItems(heartRateData)
            dataRecordAdapter.notifyDataSetChanged()
            if (heartRateData.isEmpty()){
                emptyDataView.show()
                moreData.hide()
            }else{
                emptyDataView.hide()
                moreData.show()
            }
        }

    }

    /**初始化共用界面*/

    private fun initChart() {
        //设置其样式
        mBarChartRx = binding()
        // The chart's config object is the shared style passed to the layout manager, axis
        // factory, axis config, decoration adapter and list controller.
        mTheme = mBarChartRx!!.config
        mEntries = ArrayList()

        val mLinearLayoutManager = SpeedRatioLayoutManager(requireContext(), mTheme)

        mAxisFactory = AxisFactory.create(mTheme, 180f, 3)
        // The context may be null here, in which case a null formatter is passed.
        mAxisFactory!!.setValueFormatter(context?.let { SleepSummaryFormatter(it) })

        val fix = mTheme!!.startIndex
        val mPage = CalendarPageFactory.createPage(dateType)
        mAxisConfig = AxisConfig(mTheme!!, fix, mPage)


        mBarChartAdapterRx = ChartDataAdapter(mAxisFactory, mAxisConfig, mTheme)
        val mValueProvider = SleepSummaryFormatter(requireContext())
        mBarChartAdapterRx!!.setValueProvider(mValueProvider)

        mAxisConfig?.let {
            // The axis config is given 31 slots for monthly charts and 7 otherwise, matching
            // dataCount in refreshBarChartRecyclerView.
            it.position = if (dateType == DATE_TYPE_MONTH) 31 else 7
        }
        // The ChartDataAdapter is registered as an item decoration, not as the RecyclerView
        // adapter. The list controller below is the adapter.
        mBarChartRx!!.addItemDecoration(mBarChartAdapterRx!!)
        mAdapter = BloodPressureListController<TimedChartEntry, AxisFactory<*>>(
            context,
            mEntries,
            mBarChartRx,
            mAxisConfig,
            mTheme,
            mValueProvider
        )
        mBarChartRx!!.setAdapter(mAdapter)
        mBarChartRx!!.setLayoutManager(mLinearLayoutManager)

        // disable native nestedScrollingEnabled
        mBarChartRx!!.setNestedScrollingEnabled(false)


        val selectListener = object : ChartItemClickListener() {
            override fun onItemClick(entry: TimedChartEntry?, position: Int) {
                super.onItemClick(entry, position)
                if (entry != null && entry.isSpecialMode) {
                    // Selecting an entry in special mode hides rootLayout, keeping its space. Any
                    // other entry, or a null one, shows it again.
                    mBinding.rootLayout.visibility = View.INVISIBLE
                } else {
                    mBinding.rootLayout.visibility = View.VISIBLE
                }
            }
        }
        mBarChartRx!!.addOnItemTouchListener(ChartTouchHandler(context, mBarChartRx, selectListener))



    }

    private fun binding(): BarChartRecyclerView? = mBinding.chartRecycler

    private fun initClickListeners() {
        // The week container's "view more" opens the statistics detail, while the three
        // data-overview views open ExpandableActivity.
        llViewMore.setOnClickListener { this.onViewMoreClick(it) }
        tvDataOverview!!.setOnClickListener { startExpandableActivity() }
        tvStatistics!!.setOnClickListener { startExpandableActivity() }
        viewMoreLayout!!.setOnClickListener { startExpandableActivity() }
    }

    private fun onViewMoreClick(view: View) {

        // Before any report has arrived, or when the query returned none, only a toast is shown.
        if (dailyReport == null) {
            ToastUtil.showShortToastRes(R.string.no_data_toast)
            return
        }

        val intent = Intent(
            context,
            StatisticsDetailsActivity::class.java
        )

        // The whole report is passed to StatisticsDetailsActivity as JSON under
        // "statistic_detail".
        intent.putExtra(
            "statistic_detail", Gson().toJson(dailyReport)
        )
        requireContext().startActivity(intent)
    }


    /*** 其它点击事件 */
    fun startExpandableActivity() {
        requireContext().startActivity(Intent(requireContext(), ExpandableActivity::class.java))
    }

    private fun initRecordList() {

        // 设置数据记录RecyclerView
        dataRecordAdapter = HeartRateListAdapter()
        dataRecordAdapter.setOnItemClickListener(object : HeartRateListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                //点击转到分析页面
                if (position >= 0 && position < mMeasureRecordItems.size) {
                    val item = mMeasureRecordItems[position]
                    // The item is handed over through a static holder on
                    // HeartRhythmAnalyzeActivity rather than through the intent, so that holder
                    // must be set before the activity starts.
                    HeartRhythmAnalyzeActivity.LatestItemHolder.latestItem = item
                    requireContext().startActivity(Intent(requireContext(), HeartRhythmAnalyzeActivity::class.java))
                }
            }
        })
        rvRecords!!.adapter = dataRecordAdapter
        rvRecords!!.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    private fun initTabs() {
        Log.d(TAG, "initTabLayout")
        // Insertion order fixes the tab indices: 0 is proactive measurement and 1 is auto
        // measurement.
        tabTitles.addSafely(getString(R.string.hospital_heart_proactive_measurement))
        tabTitles.addSafely(getString(R.string.hospital_heart_auto_measurement))
        tabTitles.forEachIndexed { index, title ->
            val tab = filterSortView.addTab(title)
            tabViews[index] = tab
            tab.setOnClickListener {
                selectedTabIndex = index
                onTabSelected(index, title)
            }
        }
        // The first load is forced for tab 0 directly, independent of the tab click listeners.
        selectActiveTab()
        onTabSelected(0, tabTitles[0])
    }

    /**
     * This must run before initChart, initRecordList, initTabs and initClickListeners, which read
     * the lateinit views set here.
     */
    private fun bindViews() {

        tvDataOverview = mBinding.containerDataOverview.findViewById<TextView?>(R.id.tv_more_action)
        tvStatistics = mBinding.containerDataOverview.findViewById<TextView?>(R.id.tv_more_title)
        rvRecords = mBinding.containerDataOverview.findViewById<RecyclerView?>(R.id.rc_data_record)
        filterSortView = mBinding.containerDataOverview.findViewById<HealthFiterSortView>(R.id.tab_layout_data_overview)
        viewMoreLayout = mBinding.containerDataOverview.findViewById<LinearLayout?>(R.id.ll_empty_data)

        statisticsDetailTitleView = mBinding.containerWeekHeart.findViewById<StatisticsDetailTitleView>(R.id.sdt_rate_distribution)
        colorBarView = mBinding.containerWeekHeart.findViewById<ColorBarView>(R.id.cb_rate_distribution)
        llViewMore = mBinding.containerWeekHeart.findViewById<LinearLayout>(R.id.ll_heart_view_more)

        // selectedDate is expected to be non-null at this point, or the `!!` throws.
        this.startTime = DateUtils.toMillis(selectedDate!!)
        emptyDataView = mBinding.containerDataOverview.findViewById<ConstraintLayout>(R.id.rc_data_empty_view)
        moreData = mBinding.containerDataOverview.findViewById<TextView>(R.id.tv_more_data_overview)
    }

    /**生命周期*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewTag must be set here, before onViewCreated, because loadReportForDate and
        // refreshBarChartRecyclerView read it.
        if (dateType == DATE_TYPE_WEEK) {
            setViewTag("weeks")
        } else {
            setViewTag("months")
        }

    }


    private fun loadRecyclerViewData(tabIndex: Int) {
        Log.d(TAG, "loadRecyclerViewData")
        loadHeartRateData(tabIndex)
    }

    private fun refreshBarChartRecyclerView() {
        // With no stored report, an empty report for selectedDate2 and viewTag is charted, so the
        // chart still renders its slots.
        var report = dailyReport
        if (report == null) {
            report = DailyHrHealthReport(DateUtils.toMillis(selectedDate2), viewTag)
        }

        Log.d(TAG, "refreshBarChartRecyclerView: report:$report")

        // The boolean tells HeartChartBuilder whether to build weekly (true) or monthly (false)
        // bars.
        val mData: List<TimedChartEntry> = if (viewTag == "weeks") {
            HeartChartBuilder.buildBarItems(mTheme!!, report, true)
        } else {
            HeartChartBuilder.buildBarItems(mTheme!!, report, false)
        }
        AppLogger.logVerbose(TAG, "心率数据 $mData")
        mEntries?.clear()
        mEntries?.addAll(mData)
        val max = TimedChartEntry.maxValueOf(mData)
        val fix = mTheme!!.startIndex
        val dataCount: Int = if (dateType == DATE_TYPE_MONTH) 31 else 7
        // 纵轴上限：按 5 向上取整，最小为 25
        val roundedMax = if (max >= 25f) {
            ((max - 25).toInt() / 5) * 5 + 25 + 5
        } else {
            25
        }

        // The rebuilt axis factory has to be pushed to both the decoration adapter and the list
        // controller, or the bars and the axis would use different scales.
        mAxisFactory = mAxisFactory!!.configureSteps(mAxisFactory, roundedMax.toFloat(), 5)
        mBarChartAdapterRx!!.setYAxis(mAxisFactory)
        mAdapter!!.setFactory(mAxisFactory)
        Log.d(TAG, "displayNumber is ${dataCount}")
        mAdapter!!.notifyDataSetChanged()
    }

    private fun refreshHeartRateSummary() {
        // This is only called when the report observer has a non-null dailyReport.
        val dailyReport = dailyReport!!
        mBinding.valueText3.text = dailyReport.sumAbnormalCount.toString()
        val dailyReport1 = dailyReport!!
        mBinding.valueText1.text = dailyReport1.sumAbnormalRadio.roundToInt().toString()

        // A tag other than "weeks" or "months" leaves the status text empty.
        val str = when (dailyReport.tag) {
            "weeks" -> DateRangeFormatter.formatWeekRange(dailyReport.time)
            "months" -> DateRangeFormatter.formatMonthTitle(dailyReport.time)
            else -> ""
        }

        mBinding.statusText.text = str
    }


    private fun loadReportForDate(date: LocalDate) {

        selectedDate2 = date


        // The report is keyed by the period start: the Monday of the date's week or the first day
        // of its month. Any other tag uses 0.
        val startTime =
            if (viewTag == "weeks")
                DateUtils.toMillis(DateUtils.getWeekMonday(date))
            else if (viewTag == "months")
                DateUtils.toMillis(DateUtils.firstDayOfMonth(date))
            else
                0L

        Log.d(TAG, "startTime $startTime")
        this.startTime = startTime

        val liveData = getViewModel().fetchFitnessReport(
            HeartHealthDao::class.java,
            viewTag,
            this.startTime!!
        )
        // Only the first returned report is used. A missing or differently typed result becomes
        // null and takes the empty-state branch.
        liveData.observe(this) { reports ->
            dailyReport = reports?.firstOrNull() as? DailyHrHealthReport
            AppLogger.logVerbose(TAG, "IHrRepository week report: $dailyReport")
            if (dailyReport != null) {
                refreshHeartRateSummary()
                refreshColorBarView()
                // Records are reloaded for the currently selected tab.
                loadRecyclerViewData(selectedTabIndex)
                mBinding.containerWeekHeart.visibility = View.VISIBLE
                mBinding.chartHeaderLayout.visibility = View.VISIBLE
                mBinding.dataTitle.visibility = View.GONE
            } else {
                // INVISIBLE keeps the header's space, so the layout does not jump when data
                // appears.
                mBinding.chartHeaderLayout.visibility = View.INVISIBLE

                mBinding.dataTitle.visibility = View.VISIBLE
                mBinding.dataTitle.showEmpty(requireContext().getString(R.string.no_data2))
                mBinding.containerWeekHeart.visibility = View.GONE
            }

            // The data overview section depends on whether any record exists before tomorrow, not
            // on this period's report.
            val value = getViewModel().hasRecordsBefore(
                DateUtils.toMillis(LocalDate.now().plusDays(1))
            )
            if (!value)
                mBinding.containerDataOverview.visibility = View.GONE
            else
                mBinding.containerDataOverview.visibility = View.VISIBLE

            // The chart is rebuilt in both branches. Without a report it shows the empty fallback
            // built in refreshBarChartRecyclerView.
            refreshBarChartRecyclerView()

        }

    }

    private fun selectActiveTab() {
        // This guard skips highlighting when selectedTabIndex has no tab yet.
        if (selectedTabIndex < tabViews.size) {
            tabViews[selectedTabIndex]?.let { tabView ->
                filterSortView.setFilteredTab(tabView)
            }
        }
    }

    private fun refreshColorBarView() {
        if (dailyReport == null) {
            statisticsDetailTitleView.showPlaceholder(viewTag)
            colorBarView.visibility = View.GONE
            llViewMore.visibility = View.INVISIBLE

        } else {
            // Inside this branch dailyReport is already non-null, so the report itself is used.
            val dailyReport = dailyReport ?: DailyHrHealthReport(DateUtils.toMillis(selectedDate2), viewTag)

            val sumNormalCount: Int = dailyReport.sumNormalCount
            val sumAbnormalCount: Int = dailyReport.sumAbnormalCount
            val sumOtherCount: Int = dailyReport.sumOtherCount

            statisticsDetailTitleView.updateStatistics(
                requireContext(),
                sumNormalCount,
                sumAbnormalCount,
                sumOtherCount,
                true
            )

            val total = (sumNormalCount + sumAbnormalCount + sumOtherCount).toFloat()
            // Multiplying by 100 and dividing by 100 cancels out, so the ratios are fractions. For
            // example, counts 6, 3 and 1 give 0.6 and 0.3. When all three counts are zero, total
            // is 0f and both ratios are 0f.
            val ratio1 = if (total > 0f) sumNormalCount / total * 100 / 100.0f else 0f
            val ratio2 = if (total > 0f) sumAbnormalCount / total * 100 / 100.0f else 0f
            Log.d(TAG, "sumNormalCount: ${sumNormalCount.toFloat()} " +
                    "sumAbnormalCount: $sumAbnormalCount " +
                    "ratio1: $ratio1 " +
                    "ratio2: $ratio2")
            // Only the normal and abnormal fractions are passed to the colour bar.
            colorBarView.setRatios(ratio1, ratio2)
        }
    }

    fun setViewTag(viewTag: String) {
        this.viewTag = viewTag
        Log.d(TAG, "setViewTag: $viewTag")
    }

    /**
     * The returned value is a layout resource id, not a count.
     */
    override fun getCount(): Int {
        return R.layout.fragment_calendar_day_heart
    }

    override fun initViews() {
    }

    /**
     * This class always reports the week type, so onCreate picks "weeks". Monthly behaviour
     * depends on a subclass overriding this property.
     */
    override val dateType: Int
        get() = DATE_TYPE_WEEK

    override fun onResume() {
        super.onResume()
        mBinding.scrollContainer.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        // The view is stored before bindViews, and the init steps below follow the order that
        // bindViews requires.
        rootView = view
        bindViews()
        initChart()
        initRecordList()
        initTabs()
        // Without a selected date no report is loaded, and only the tab's record query runs.
        selectedDate?.let { loadReportForDate(it) }
        initClickListeners()
    }

    private fun onTabSelected(position: Int, tabTitle: String) {
        // Only the index matters. The title is passed but not used.
        loadRecyclerViewData(position)
    }


}
