/*
 * Shows a week or month bar chart with an average title and value, plus a vertical list of records
 * under it. onViewCreated binds the views, builds the chart pipeline (axis factory, x-axis config,
 * decorator, adapter, touch handler) and sets up the record list, so every lateinit field is ready
 * only after it runs. updateChart then pads the data to one bar per weekday or per day of the
 * month, works out the y-axis top and step values, and passes the rebuilt barData to both the
 * decorator and the adapter. The adapter keeps the dataList instance it got at setup, and
 * updateChart clears and refills that same instance.
 */
package com.mi.sleep_research.item_fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.render.AxisConfig
import app.render.AxisFactory
import sleep.research.ChartBarBaseFragment
import app.list.BloodPressureListController
import app.bloodpressure.chart.BloodPressureDecorator
import app.model.BarChartData
import app.model.TimedChartEntry
import app.touch.ChartItemClickListener
import app.touch.ChartTouchHandler
import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem
import com.mi.sleep_research.view.BelvaViaLineChartTitle
import com.mi.sleep_research.viewmodel.ChartBarViewModel
import com.xiaomi.fitness.baseui.view.HealthFiterSortView
import com.xiaomi.fitness.chart.barchart.SpeedRatioLayoutManager
import com.xiaomi.fitness.chart.view.BarChartRecyclerView
import app.sleep.binding.SleepLineChartBinding
import sleep.research2.DateAxisFormatter
import app.chart.format.BarEntryLabelFormatter
import app.log.AppLogger
import org.joda.time.LocalDate
import app.sleep.adapter.HeartRateAdapter
import resource.R
import app.stats.BloodPressureStats
import belvavia.LayoutRes
import app.style.AnimatedViewStyle
import app.util2.DateUtils
import app.util2.DimenUtils

open class ChartBarFragment : ChartBarBaseFragment<ChartBarViewModel, SleepLineChartBinding>() {

    companion object {
        private const val TAG = "WeekItemFragment"
    }

    /**
     * Returning 1 makes onCreate tag the view "weeks" and makes initChart start with 7 columns;
     * any other value gives "months", and 2 gives 31 columns.
     */
    override fun getPeriodType() = 1

    override fun getCount() = LayoutRes.hospital_sleep_research_chart_bar_fragment

    private lateinit var chartView: BarChartRecyclerView
    private lateinit var chartTitle: BelvaViaLineChartTitle
    /**
     * Holds the title from the latest updateChart call.
     */
    var avgTitle = ""


    override fun setupList() {
    }

    private lateinit var chartConfig: AnimatedViewStyle

    /**
     * Created in initChart and handed to the adapter, so later updates must change this instance
     * rather than replace it.
     */
    private var dataList: MutableList<TimedChartEntry>? = null
    private lateinit var chartController: BloodPressureDecorator
    internal lateinit var  barData: AxisFactory<*>
    private lateinit var  xAxisData: AxisConfig

    private lateinit var dataAdapter: BloodPressureListController<TimedChartEntry, AxisFactory<*>>

    private lateinit var avgValueView: TextView
    private lateinit var avgTitleView: TextView
    private lateinit var recordList: RecyclerView
    private lateinit var recordContainer: LinearLayout
    private lateinit var sortView: HealthFiterSortView
    private lateinit var dataRecordAdapter: HeartRateAdapter
    /**
     * The title-item click handler indexes this list and ignores positions outside its bounds.
     */
    val heartValueItems: MutableList<HeartHealthValueItem> = mutableListOf()

    private var date: LocalDate = LocalDate.now()
    private var dayTimestamp: Long? = null
    private var viewTag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getPeriodType()==1) {
            setViewTag("weeks")
        }else{
            setViewTag("months")
        }
    }

    override fun onResume() {
        super.onResume()
        // Forces a fresh layout pass of the scroll container each time the fragment resumes.
        mBinding.scrollView.requestLayout()
    }

    private fun initChart() {
        chartView = mBinding.barChart
        chartConfig = chartView.config
        dataList = mutableListOf()
        val layoutManager = SpeedRatioLayoutManager(requireContext(), chartConfig)
        barData = AxisFactory.create(chartConfig, 180f, 3)
        barData.setValueFormatter(BarEntryLabelFormatter(this))
        val startPosition = chartConfig.startIndex
        val labelFormatter = DateAxisFormatter(chartConfig)

        xAxisData = AxisConfig(chartConfig, startPosition, labelFormatter)
        chartController = BloodPressureDecorator(barData, xAxisData, chartConfig)

        val bloodPressureLabelFormatter = BarEntryLabelFormatter(this)
        chartController.setLabelFormatter(bloodPressureLabelFormatter)
        // This is only a starting column count; updateChart overwrites it with the number of bars
        // it builds.
        xAxisData.position = if (getPeriodType() == 2) 31 else 7
        chartView.addItemDecoration(chartController)
        dataAdapter = BloodPressureListController(
            context,
            dataList,
            chartView,
            xAxisData,
            chartConfig,
            bloodPressureLabelFormatter
        )
        chartView.adapter = dataAdapter
        chartView.layoutManager = layoutManager
        chartView.isNestedScrollingEnabled = false

        val touchHandler = ChartTouchHandler(
            context,
            chartView,
            object : ChartItemClickListener() {
                override fun onItemClick(h: TimedChartEntry?, secondsOfDay: Int) {
                    super.onItemClick(h, secondsOfDay)
                    // The title is hidden only when the tapped entry is in special mode; it stays
                    // visible for a normal entry or for a null entry.
                    mBinding.chartTitle.visibility = if (h != null && h.isSpecialMode) View.INVISIBLE else View.VISIBLE
                }
            })
        chartView.addOnItemTouchListener(touchHandler)
    }

    private fun initDataRecordList() {
        dataRecordAdapter = HeartRateAdapter()
        dataRecordAdapter.setOnTitleItemClickListener(object : HeartRateAdapter.OnTitleItemClickListener {
            override fun onItemClick(pos:Int) {
                // Guards against positions outside heartValueItems, such as an adapter position
                // that has no backing item.
                if (pos < 0 || pos >= heartValueItems.size) {
                    return
                }
                val entity = heartValueItems[pos]
            }
        })
        recordList.adapter = dataRecordAdapter
        recordList.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false
        )
    }

    private fun bindViews() {

        avgTitleView = mBinding.divider.findViewById<TextView>(R.id.tv_header_title)
        avgValueView = mBinding.divider.findViewById<TextView>(R.id.tv_header)
        recordList = mBinding.divider.findViewById<RecyclerView>(R.id.title_items)
        sortView = mBinding.divider.findViewById<HealthFiterSortView>(R.id.filter_sort)
        recordContainer = mBinding.divider.findViewById<LinearLayout>(R.id.header)
        chartTitle = mBinding.chartTitle
        chartTitle.visibility = View.VISIBLE


        // getDate() must not be null at this point, or the !! throws while the view is being set
        // up.
        dayTimestamp = DateUtils.toMillis(getDate()!!)

    }
    /**
     * 更新 chart 柱状图
     */
    fun updateChart(newlist: List<BarChartData>, avgtitle: String, avgvalue: String, viewtag: String) {
        // Needs onViewCreated to have run, because chartTitle, barData, xAxisData and the adapter
        // are lateinit.
        avgTitle = avgtitle
        this.viewTag = viewtag
        val bar_avgtitle = avgtitle
        val bar_avgvalue = avgvalue
        val bar_viewtag = viewtag

        AppLogger.logVerbose(TAG, "bar chat title: " + bar_avgtitle + " " + bar_avgvalue + " " + bar_viewtag)

        chartTitle.setData(bar_avgtitle, bar_avgvalue, requireContext())

        var list = ArrayList<BarChartData>()
        // Padding applies only to the "weeks" and "months" tags with a non-empty list; any other
        // tag, or an empty list, passes the data through unchanged.
        if ((bar_viewtag == "weeks" || bar_viewtag == "months") && (newlist.size > 0)) {
            // Column count is the number of days in the month of the first entry (for example 30
            // for April, 29 for a leap February), or 7 for weeks.
            val monthdayinitstamp: Int = if (viewTag == "months") {
                val data1 = newlist[0]
                DateUtils.toLocalDate(data1.timestamp).dayOfMonth().maximumValue
            } else {
                7
            }
            /**
             * 按日期分组,同一天的数据保留最后一条
             */
            val dataMaps = mutableMapOf<Int, BarChartData>()
            // Entries are keyed by Joda day-of-week (Monday = 1 to Sunday = 7) or by day-of-month;
            // a later entry with the same key overwrites an earlier one, so the last one in
            // newlist wins.
            for (item in newlist) {
                val dataitem = item
                var curstampkey = 0
                if (bar_viewtag == "weeks") {
                    curstampkey = DateUtils.toLocalDate(dataitem.timestamp).dayOfWeek().get()
                }else{
                    curstampkey = DateUtils.toLocalDate(dataitem.timestamp).dayOfMonth().get()
                }
                dataMaps[curstampkey] = dataitem
            }

            AppLogger.logVerbose(TAG, "bar月视图显示数量从 1 - "+monthdayinitstamp)

            // For a week with data only on Tuesday and Thursday (keys 2 and 4), slots 1, 3, 5, 6
            // and 7 get zero-value placeholders. Each one is dated to that weekday in the first
            // entry's week. Because slots fill in order, add(i-1, …) always appends, and the later
            // reverse() puts day N first and day 1 last.
            for (i in 1 .. monthdayinitstamp) {
                if (!dataMaps.containsKey(i)) {
                    val timestampstart: Long = if (bar_viewtag == "weeks") {
                        DateUtils.toMillis(DateUtils.toLocalDate(newlist[0].timestamp).withDayOfWeek(i))
                    }else{
                        DateUtils.toMillis(DateUtils.toLocalDate(newlist[0].timestamp).withDayOfMonth(i))
                    }
                    val value = BarChartData(i, 0f, timestampstart, 3)
                    value.segments = ArrayList()
                    value.note = bar_avgtitle
                    // A placeholder carries one segment in the empty-bar color, so the slot is
                    // drawn as an empty bar rather than left out.
                    value.segments.add(BarChartData.Segment(DimenUtils.getColor(R.color.empty_bar), 0f, true))
                    //插入list中
                    list.add(i-1, value)
                }else{
                    val value = dataMaps.get(i)
                    value!!.note = bar_avgtitle
                    // groupIndex is the zero-based slot before reversal.
                    value.groupIndex = i-1
                    list.add(i-1, value)
                }
            }
            //排序 按照时间从大到小排序
            list.reverse()
        }else{
            list.addAll(newlist)
        }


        dataList?.clear()
        dataList?.addAll(list)
        // In the padded path every note equals the average title, so the label is that title.
        if (list.size > 0) {
            barData.label = list[0].note
        }
        /**
         * bar 柱状图 Maximum Y轴 数值处理
         */
        var yAxisMaximum: Int = 10
        var yAxisMinimum: Int = 0
        // The y range comes from the raw input, not the padded list, and is truncated to Int.
        // displayNumber, by contrast, counts the padded bars.
        var yMaximum = BloodPressureStats.max(newlist).toInt()
        val displayNumber = list.size
        // The two count titles ("long sleep count" and "night awake count") get a floor of 6 so
        // their axis never collapses.
        yMaximum = if (bar_avgtitle == "长睡眠次数" || bar_avgtitle == "夜间清醒次数") {
            maxOf(6, yMaximum)
        }else{
            yMaximum
        }
        if (bar_avgtitle == "长睡眠次数" || bar_avgtitle == "夜间清醒次数") {
            //设定显示 3 的倍数
            yAxisMinimum = 3
            // Rounds up to a multiple of 3, for example 7 → 9 and 6 → 6.
            yAxisMaximum = if (yMaximum%3 > 0) (yMaximum/3+1)*3 else (yMaximum/3)*3
        }else if (yMaximum > 3600) {
            // Values above 3600 are turned into whole hours, rounded up, snapped to 5/10/15/20 and
            // turned back into the same unit. For example, 27000 → 8 → 10 → 36000. Exact multiples
            // of 5, and results above 20, are kept as they are.
            yAxisMinimum = 5
            yAxisMaximum = yMaximum/3600
            if (yMaximum%3600 > 0) {
                yAxisMaximum += 1
            }
            if (yAxisMaximum < 5) {
                yAxisMaximum = 5
            }else if (yAxisMaximum > 5 && yAxisMaximum < 10) {
                yAxisMaximum = 10
            }else if (yAxisMaximum > 10 && yAxisMaximum < 15) {
                yAxisMaximum = 15
            }else if (yAxisMaximum > 15 && yAxisMaximum < 20) {
                yAxisMaximum = 20
            }
            yAxisMaximum *= (3600)
        }else if (yMaximum <= 60) {
            // Up to 60, the value is snapped upward to the next multiple of 5 with no unit change,
            // for example 12 → 15 and 0 → 5. Exact multiples such as 25 fall to the last branch
            // and stay unchanged.
            yAxisMinimum = 5
            if (yMaximum < 5) {
                yAxisMaximum = 5
            }else if (yMaximum > 5 && yMaximum < 10) {
                yAxisMaximum = 10
            }else if (yMaximum > 10 && yMaximum < 15) {
                yAxisMaximum = 15
            }else if (yMaximum > 15 && yMaximum < 20) {
                yAxisMaximum = 20
            }else if (yMaximum > 20 && yMaximum < 25) {
                yAxisMaximum = 25
            }else if (yMaximum > 25 && yMaximum < 30) {
                yAxisMaximum = 30
            }else if (yMaximum > 30 && yMaximum < 35) {
                yAxisMaximum = 35
            }else if (yMaximum > 35 && yMaximum < 40) {
                yAxisMaximum = 40
            }else if (yMaximum > 40 && yMaximum < 45) {
                yAxisMaximum = 45
            }else if (yMaximum > 45 && yMaximum < 50) {
                yAxisMaximum = 50
            }else if (yMaximum > 50 && yMaximum < 55) {
                yAxisMaximum = 55
            }else if (yMaximum > 55 && yMaximum < 60) {
                yAxisMaximum = 60
            }else{
                yAxisMaximum = yMaximum
            }
        }else{
            // Between 61 and 3600 the value is turned into whole minutes, rounded up, snapped to a
            // multiple of 5 and scaled back. For example, 2000 → 34 → 35 → 2100, and 61 → 2 → 5 →
            // 300.
            yAxisMinimum = 5
            yAxisMaximum = yMaximum/60
            if (yMaximum%60 > 0) {
                yAxisMaximum += 1
            }
            if (yAxisMaximum < 5) {
                yAxisMaximum = 5
            }else if (yAxisMaximum > 5 && yAxisMaximum < 10) {
                yAxisMaximum = 10
            }else if (yAxisMaximum > 10 && yAxisMaximum < 15) {
                yAxisMaximum = 15
            }else if (yAxisMaximum > 15 && yAxisMaximum < 20) {
                yAxisMaximum = 20
            }else if (yAxisMaximum > 20 && yAxisMaximum < 25) {
                yAxisMaximum = 25
            }else if (yAxisMaximum > 25 && yAxisMaximum < 30) {
                yAxisMaximum = 30
            }else if (yAxisMaximum > 30 && yAxisMaximum < 35) {
                yAxisMaximum = 35
            }else if (yAxisMaximum > 35 && yAxisMaximum < 40) {
                yAxisMaximum = 40
            }else if (yAxisMaximum > 40 && yAxisMaximum < 45) {
                yAxisMaximum = 45
            }else if (yAxisMaximum > 45 && yAxisMaximum < 50) {
                yAxisMaximum = 50
            }else if (yAxisMaximum > 50 && yAxisMaximum < 60) {
                yAxisMaximum = 60
            }
            yAxisMaximum *= 60
        }

        AppLogger.logVerbose(TAG, "柱状图yAxisMaximum is "+bar_avgtitle+" "+yAxisMaximum+" "+yAxisMinimum)

        // configureSteps returns the object that replaces barData, and that new object is what the
        // decorator and adapter receive below.
        barData = barData.configureSteps(barData, yAxisMaximum.toFloat(), yAxisMinimum)
        if (bar_avgtitle == "夜间清醒次数" || bar_avgtitle == "长睡眠次数") {
            // For the count titles the axis maximum is at least 6 here, so this always sets 2.
            chartConfig.alphaLevel = minOf(2f, yAxisMaximum.toFloat())
        }
        // The x-axis width follows the number of bars built, for example 7 for a padded week.
        xAxisData.position = displayNumber

        chartController.setYAxis(barData)
        dataAdapter.setFactory(barData)
        Log.d(TAG, "displayNumber is "+displayNumber)
        // A full refresh, because the list contents and the axis factory may both have changed.
        dataAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindViews must run before initDataRecordList, because the list setup uses recordList,
        // which bindViews looks up.
        setActionBarShown(false)
        rootView = view
        bindViews()
        initChart()
        initDataRecordList()
    }

    /**
     * Only stores the tag; the next updateChart call overwrites it with its own viewtag argument.
     */
    fun setViewTag(viewTag:String) {
        this.viewTag = viewTag
        Log.d(TAG, "setViewTag: "+viewTag)
    }


}
