/*
 * Draws a chart of timed values inside a RecyclerView whose chart config, y axis, x axis config,
 * BarChartDrawer decoration and list controller all share one dataList. setupChart, called from
 * init, wires these together and sets every lateinit field, so it must run before updateChart.
 * updateChart sorts entries newest first and pads week or month views with zero entries for
 * missing days. It then derives the y range and label steps in hours, pushes them into the y axis
 * and refills dataList before notifying the adapter. Tapping an item hides the average header or
 * refills it from the stored title and value.
 */
package com.mi.sleep_research.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import sleep.research2.DateAxisFormatter
import app.list.BloodPressureListController
import com.xiaomi.fitness.chart.barchart.SpeedRatioLayoutManager
import app.sleep.binding.HospitalBelvaviaLineChartItemBinding
import chart.bar.BarChartDrawer
import belratia.BelvaViaEntry
import app.chart.format.TimeAxisFormatter
import app.log.AppLogger
import app.model.FooterItem
import app.model.TimedChartEntry
import org.joda.time.LocalDate
import app.render.AxisConfig
import app.render.SteppedAxis
import app.style.ExtendedStyle
import app.touch.ChartItemClickListener
import app.touch.ChartTouchHandler
import app.util2.DateUtils

/**
 * Plots BelvaViaEntry values as seconds on a y axis whose range and labels are worked out in
 * whole or half hours.
 */
class BelvaViaLineChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * title and avgvalue are kept here so the tap listener can refill the header after a hidden
     * state.
     */
    var title: String = ""
    var avgvalue: String = ""
    private val binding by lazy { HospitalBelvaviaLineChartItemBinding.inflate(LayoutInflater.from(context), this, true) }
    private lateinit var chartPresenter: BarChartDrawer
    private lateinit var adapter: BloodPressureListController<BelvaViaEntry, SteppedAxis>
    private  val titleView: BelvaViaLineChartTitle by lazy {
        binding.linetitle
    }
    private lateinit var chartView: BelvaViaChartRecyclerView

    private lateinit var topAvgLayout: LinearLayout

    private lateinit var chartData: SteppedAxis
    private lateinit var axisData: AxisConfig
    /**
     * The controller keeps this same list instance, so updateChart clears and refills it rather
     * than assigning a new list.
     */
    private var dataList: MutableList<BelvaViaEntry> = mutableListOf()
    private lateinit var chartConfig: ExtendedStyle
    var time: Long = DateUtils.toMillis(LocalDate.now())
    init {
        setupChart()
    }
    fun setupChart() = binding.run {

        chartView = linechart
        chartConfig = chartView.config
        chartConfig.isInitialized = false

        topAvgLayout = topavgtitle

        dataList = mutableListOf()
        val layoutManager =
            SpeedRatioLayoutManager(context, chartConfig)
        //数据
        chartData = SteppedAxis(chartConfig)

        chartData.setValueFormatter(TimeAxisFormatter(context))

        // This x axis config is only a starting one; updateChart replaces it with one sized to the
        // number of points.
        axisData = AxisConfig(chartConfig, chartConfig.startIndex, DateAxisFormatter(chartConfig))

        chartPresenter = BarChartDrawer(chartData, axisData, chartConfig)
        chartPresenter.setHighlightEnabled(true)
        val formatter = TimeAxisFormatter(context)
        chartPresenter.setHighlightFormatter(formatter)
        chartView.addItemDecoration(chartPresenter)

        adapter = BloodPressureListController(
            context,
            dataList,
            chartView,
            axisData,
            chartConfig,
            formatter
        )

        chartView.adapter = adapter
        chartView.layoutManager = layoutManager
        chartView.isNestedScrollingEnabled = false
        val  touchHandler = ChartTouchHandler(
            context,
            chartView,
            object : ChartItemClickListener() {
                override fun onItemClick(
                    item: TimedChartEntry?,
                    flag: Int
                ) {
                    // Comparing with == true treats a null item as not special, so the header is
                    // shown.
                    if(item?.isSpecialMode==true){
                        topAvgLayout.visibility = View.GONE
                    }else{
                        topAvgLayout.visibility = View.VISIBLE
                        titleView.setData(title, avgvalue, context)
                    }
                }
            })
        // Without an activated config no touch handler is attached, and taps never change the
        // header.
        if (chartConfig.isActivated) {
            chartView.addOnItemTouchListener(touchHandler)
        }

    }
    fun updateChart(list: List<BelvaViaEntry>, title: String, avgvalue: String,timeUnit: String) {
        this.title = title
        chartData.label = title
        this.avgvalue  = avgvalue

        titleView.visibility = View.VISIBLE
        titleView.setData(title, avgvalue, context)

        try {
            // Newest first, so listR[0] is the entry whose week or month is used as the reference
            // for padding.
            val listR = list.sortedWith(ReverseTimeComparator())
            val data: MutableList<BelvaViaEntry> = mutableListOf()
            var days = 7
            if(timeUnit == "months" && listR.isNotEmpty()){
                // In month mode an empty list skips this, and the chart is cleared below.
                days = DateUtils.toLocalDate(listR[0].timestamp).dayOfMonth().maximumValue
                AppLogger.logVerbose(
                    "NotificationPermission",
                    "  时间戳 ${listR[0].timestamp} , 月视图显示数量从 1 - $days"
                )
            }


            if(timeUnit == "weeks" || timeUnit == "months" ){
                //如果是周视图和月视图，需要填充数据到7天或者N天
                if(listR.isNotEmpty() && listR.size < days){

                   val timestamp = listR[0].timestamp//时间戳为定位日期

                    // 数据源
                    val map = listR.associateBy {
                        if (timeUnit == "weeks") {
                            //周视图以周几为 key;1 到 7 分别对应 周一 到 周日
                            DateUtils.toLocalDate(it.timestamp).dayOfWeek().get()
                        } else {
                            //月视图以月份中的日为 key；范围通常是 1~28/29/30/31
                            DateUtils.toLocalDate(it.timestamp).dayOfMonth().get()
                        }
                    }
                    // 1..7 表示周视图，1..28/29/30/31 依赖月视图处理
                    for (day in 1..days) {
                        // day 表示的是key值，不是index
                        val position = day - 1
                        // A missing day gets a placeholder with y 0, dated by moving the newest
                        // entry's date to that weekday or day of month.
                        if (!map.containsKey(day)) {
                            val belvaViaEntry = BelvaViaEntry(day)
                            val time = if (timeUnit== "weeks") {
                                //周视图以周几为 key;1 到 7 分别对应 周一 到 周日
                                DateUtils.toLocalDate(timestamp).withDayOfWeek(day) //通过day修改localdate并返回新的localdate
                            } else {
                                DateUtils.toLocalDate(timestamp).withDayOfMonth(day) //通过day修改localdate并返回新的localdate
                            }
                            belvaViaEntry.timestamp = DateUtils.toMillis(time)
                            belvaViaEntry.note = title
                            belvaViaEntry.x = position.toFloat()
                            belvaViaEntry.y = 0f
                            // data starts empty and grows one day at a time, so inserting at day -
                            // 1 always appends in order.
                            data.add(position, belvaViaEntry)
                        } else {
                            val belvaViaEntry = map[day]!! //map key 为日期值
                            belvaViaEntry.x = position.toFloat()
                            data.add(position, belvaViaEntry)
                        }
                    }
                    // After reversing, index 0 holds the last day and the final index holds day 1,
                    // while each entry keeps x = day - 1; a week ends up as Sunday (x 6) through
                    // Monday (x 0).
                    data.reverse()
                }else{
                    data.addAll(list)
                }
            }else{
                data.addAll(list)
            }

            val numValues = data.size
            //计算y轴间隔
            var maxValue = 0//最大秒数
            var intYMax = Int.MIN_VALUE //H_MAX
            var intYMin = Int.MAX_VALUE //H_MIN

            // y holds seconds, so it is scaled to milliseconds just to log the values as readable
            // times.
            val timestamps = data.map { DateUtils.formatDateTime(1000L * it.y.toLong()) }
            AppLogger.logVerbose(
                "BelvaViaChartsFragment",
                "${title}时间点: $timestamps"
            )
            data.forEach {
                // Only positive values shape the axis, which keeps the zero placeholders out of
                // the range.
                if(it.y.toInt()>0){
                    val seconds  = it.y.toInt()
                    if(seconds>maxValue){
                        maxValue = seconds
                    }
                    // Integer division floors to whole hours: 27000 s gives 7.
                    val intYV = seconds/ 3600
                    if(intYV<intYMin){
                        intYMin = intYV
                    }
                    if(intYV>intYMax){
                        intYMax = intYV
                    }
                }
            }

            // Only the largest value's remainder rounds the top up: 27900 s gives intYMax 7 and
            // remainder 900, so yMaxFix is 8, and the result is capped at 24.
            val remainder = maxValue % 3600 // 3600 秒 = 1 小时
            val yMaxFix = if (remainder > 0f) {
               intYMax+1
            } else {
               intYMax
            }
            var yMax = if(yMaxFix > 24) 24 else yMaxFix //H_MAX

            var yMin = intYMin //H_MIN
            // When no value was positive, the sentinels are still in place; when every value
            // floors and rounds to the same hour, min equals max. For example, all values at
            // exactly 7 h give 7–7, and both cases fall back to 1–8.
            if(yMin == yMax || yMin == Int.MAX_VALUE || yMax == Int.MIN_VALUE){
                // 没有有效数据或最小最大值相同时，使用默认区间 1 - 8
                yMax = 8
                yMin = 1
            }
            AppLogger.logVerbose(
                "NotificationPermission",
                "$title 折线图坐标最小值和最大值:$yMin - $yMax"
            )

            // A span below 2 is widened by one hour at the top: 7–8 becomes 7–9, with a span of 2.
            var hInterval = yMax-yMin
            if(hInterval<2){
                yMax = yMax+1
                hInterval = hInterval+1
            }

            // The span picks the label step: under 3 h gives half hours, 3–13 gives 1, 14–20 gives
            // 2 and 21 or more gives 3.
            var yStep:Float = 1f//坐标步距
            if(hInterval < 3){
                yStep = 0.5f
            }
            if(hInterval in 3..13){
                yStep = 1f
            }
            if(hInterval in 14..20){
                yStep = 2f
            }
            if(hInterval>=21){
                yStep = 3f
            }

            val list: MutableList<Float> = ArrayList()
            if (yStep >= 1) {
                // yMax is raised to the next whole step when the span is not a multiple of the
                // step. For example, 1–16 at step 2 gives yMax 17 and labels 1, 3, …, 17.
                if ((yMax - yMin) % yStep > 0) yMax += yStep.toInt() - (yMax - yMin) % yStep.toInt()
                val pt = yStep.toInt()
                for (i in yMin..yMax step pt) {
                    list.add(i.toFloat())
                }
            }else{
                // Half-hour labels sit between whole hours but never after yMax or at 24, so 7–9
                // gives 7, 7.5, 8, 8.5 and 9.
                for (i in yMin..yMax) {
                    val value = i.toFloat()
                    list.add(value)
                    if(i<24 && i<yMax){
                        list.add(value+0.5f)
                    }
                }
            }
            // The hour bounds go back to seconds for the axis, so 7–9 becomes 25200–32400.
            val yMin1 = yMin*3600
            val yMax1 = (yMax*3600).toInt()
            val yList  = data.map {
                it.y
            }

            AppLogger.logVerbose(
                "NotificationPermission",
                "图表 $title 最小值${yMin1},最大值 $yMax1, 最小小时${yMin},最大小时$yMax,间隔$yStep, y轴标签数据列表:${list},y轴数据点:${yList}"
            )
            chartData.setMaxValue(yMax1.toFloat())//y轴最大值
            chartData.setMinValue(yMin1.toFloat())//y轴最小值
            // Labels are handed over highest first, and stepCount is the number of gaps, so five
            // labels give 4.
            chartData.setStepValues(list.reversed())
            chartData.stepCount = list.size - 1//显示的等分值
            // The drawer is always told "days" here, whatever timeUnit was passed in.
            chartPresenter.timeUnit = "days"
            chartPresenter.setYAxis(chartData)

            adapter.setFactory(chartData)

            // The new x axis counts every point in data, placeholders included.
            axisData = AxisConfig(chartConfig, numValues, DateAxisFormatter(chartConfig))
            chartPresenter.mXAxis = axisData
            dataList.clear()
            dataList.addAll(data)
            adapter.setConfig(axisData)
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            AppLogger.logInfo(
                "NotificationPermission",
                "生成折线图失败$e"
            )
        }

    }



    /**
     * 时间从大到小排序的比较器
     */
   class ReverseTimeComparator : Comparator<BelvaViaEntry> {
        /**
         * Passing the arguments swapped makes compareValues sort timestamps from largest to
         * smallest.
         */
        override fun compare(o1: BelvaViaEntry, o2: BelvaViaEntry): Int {
            return compareValues(o2.timestamp, o1.timestamp)
        }
    }
}
