package sleep.research

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.server.request.DailyRecordDaoUtils
import app.util2.DayStartUtils
import com.mi.fitness.data.export.data.item.BodyMovementRecord
import com.mi.fitness.data.export.data.item.FitnessPersistKey
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.LightSensitivityRecord
import app.process.launchOnIO
import app.process.launchOnMain
import app.log.AppLogger
import app.sleep.binding.SleepAnalyzeBinding2
import app.userprofile2.UserProfileSource
import belratia.BelvaViaEntry
import com.mi.fitness.data.export.data.aggregation.DailyBelvaViaReport
import com.mi.sleep_research.view.BelvaViaLineChartView
import com.mi.sleep_research.view.SleepInsomniaCardView
import com.mi.sleep_research.viewmodel.BelvaViaAnalyzeViewModel
import healthdata.query.BelvaViaDao
import kotlin.jvm.internal.Ref
import oblavio.OblaVioAdapter.ChartItem
import oblavio.OblaVioAdapter.ChartRangeItem
import oblavio.OblaVioAdapter.ChartValue
import sleep.rhythm.ui.OblaVioDetailFragment
import belvavia.IdRes
import belvavia.LayoutRes
import sleep.report.DayBelvaViaReportUtils

private const val DAY_SECONDS = 86_400L

/**
 * 周/月/报告视图的图表页：用户信息、长睡眠时长、入睡时长、夜间清醒时长三条折线与睡眠节律。
 */
class BelvaViaChartsFragment : BaseFragment() {
    lateinit var binding: SleepAnalyzeBinding2

    /**
     * Set by FragmentFieldInjector when the fragment is attached.
     */
    @JvmField
    var userInfoManager: UserProfileSource? = null

    /**
     * Start of the shown period in milliseconds.
     */
    var time: Long = 0L
    var viewTag: String = "weeks"
    private var axisNum = 0
    private var row = 0

    private val viewModel by lazy { ViewModelProvider(this)[BelvaViaAnalyzeViewModel::class.java] }

    companion object FACTORY {
        fun newInstance(startTime: Long, baseView: String, axisNum: Int, row: Int = 0): BelvaViaChartsFragment {
            val fragment = BelvaViaChartsFragment()
            fragment.arguments = Bundle().apply {
                putLong("time", startTime)
                putString("viewtag", baseView)
                putInt("axisNum", axisNum)
                putInt("row", row)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            time = it.getLong("time")
            viewTag = it.getString("viewtag") ?: viewTag
            axisNum = it.getInt("axisNum")
            row = it.getInt("row")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutRes.hospital_sleep_research_charts_fragment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userInfoManager?.observeUserProfile()?.observe(viewLifecycleOwner) {
            UserProfileBinder(it, this).bind()
        }
        AppLogger.logInfo("BelvaViaChartsFragment", "query $viewTag from $time, axis $axisNum row $row")
        if (viewTag == "report" || viewTag == "days") {
            showCycleReport()
            return
        }
        // The period is asked for in seconds; axisNum further periods to the left are included.
        viewModel.fetchFitnessReport(BelvaViaDao::class.java, viewTag, time / 1000, axisNum, row)
            .observe(viewLifecycleOwner, Observer(ReportsCallback(Ref.ObjectRef(), this)))
    }

    /**
     * The report view (from the report list, or "days" from the Day page's link with the time now)
     * shows its header (the user, the cycle's insomnia type and sleep problem) and the lines of the
     * days of the last saved cycle that ends by the fragment's time ("days": by the end of its day,
     * as a cycle that includes today ends at the next day's start). A cycle is stored at its end,
     * and the query's end is exclusive.
     */
    private fun showCycleReport() {
        viewModel.targetHours.value = View.VISIBLE
        launchOnIO {
            val end = time / 1000
            val until = if (viewTag == "days") DayStartUtils.getLocalDayStartSeconds(end) + DAY_SECONDS else end
            val record = viewModel.loadRecordsBefore(until + 1, 1).values.firstOrNull()?.firstOrNull()
            val days = record?.let { viewModel.buildReport(it) }?.belvaViaReportList.orEmpty()
            val report = DayBelvaViaReportUtils.aggregateDailyReports(days.toMutableList(), end, viewTag)
            launchOnMain {
                viewModel.loadingStatus.value = SleepInsomniaCardView.loseSleepTypeText(record?.losesleepType ?: -1)
                viewModel.reportStatus.value = SleepInsomniaCardView.sleepProblemTypeText(record?.sleepProblemsType ?: -1)
                renderCharts(report, days.sortedWith(ReportsCallback.SleepReportTimeComparator()))
            }
        }
    }

    fun renderCharts(report: DailyBelvaViaReport, rhythmReports: List<DailyBelvaViaReport>?) {
        viewModel.reports = report.dayReportList ?: emptyList()
        val days = viewModel.reports
        updateLine(binding.lineChartOne, days, "长睡眠时长", report.aveSleepDuration?.toLong()) { it.aveSleepDuration?.toLong() }
        updateLine(binding.lineChartTwo, days, "入睡时长", report.aveBedTimeDuration) { it.aveBedTimeDuration }
        updateLine(binding.lineChartThree, days, "夜间清醒时长", report.aveNightAwakeDuration?.toLong()) { it.aveNightAwakeDuration?.toLong() }
        renderRhythm(rhythmReports ?: emptyList())
    }

    private fun updateLine(
        chart: BelvaViaLineChartView,
        days: List<DailyBelvaViaReport>,
        title: String,
        average: Long?,
        value: (DailyBelvaViaReport) -> Long?
    ) {
        val entries = days.mapIndexed { index, day ->
            BelvaViaEntry(index).apply {
                timestamp = day.time
                note = title
                y = (value(day) ?: 0L).toFloat()
            }
        }
        chart.time = time / 1000
        chart.updateChart(entries, title, formatDuration(average ?: 0L), viewTag)
    }

    private fun formatDuration(seconds: Long): String = "${seconds / 3600}小时${seconds % 3600 / 60}分钟"

    /**
     * Each day's time in bed, time asleep and the light and body-movement minutes the app stored
     * feed the rhythm chart below the lines. A chart slot is one minute from the start of the day
     * before the row's day.
     */
    private fun renderRhythm(rhythmReports: List<DailyBelvaViaReport>) {
        launchOnIO {
            val from = DayStartUtils.getLocalDayStartSeconds(rhythmReports.minOfOrNull { it.time } ?: 0L) - DAY_SECONDS
            val to = (rhythmReports.maxOfOrNull { it.time } ?: 0L) + DAY_SECONDS
            val stored = DailyRecordDaoUtils.getDailyRecords(HomeDataType.SLEEP_RESEARCH, null, from, to,
                DayStartUtils.getCurrentZoneOffsetSeconds())
            val light = stored[FitnessPersistKey.LightValue].orEmpty().filterIsInstance<LightSensitivityRecord>()
            val body = stored[FitnessPersistKey.BodyMomentum].orEmpty().filterIsInstance<BodyMovementRecord>()
            val values = rhythmReports.map { day ->
                val origin = DayStartUtils.getLocalDayStartSeconds(day.time) - DAY_SECONDS
                val slot = { time: Long -> (time - origin) / 60 }
                val shown = { time: Long -> time >= origin && time < origin + 2 * DAY_SECONDS }
                val wakeup = day.aveDeviceWakeupTime ?: day.time
                ChartValue(
                    day.time,
                    light.filter { shown(it.measureTime) }.map { ChartItem(slot(it.measureTime), it.lightSensitivity.toFloat()) },
                    body.filter { shown(it.measureTime) }.map { ChartItem(slot(it.measureTime), it.bodyMovement.toFloat()) },
                    listOfNotNull(day.aveDeviceBedTime?.let { ChartRangeItem(slot(it), slot(wakeup)) }),
                    listOfNotNull(day.avePrepareBedTime?.let { ChartRangeItem(slot(it), slot(wakeup)) })
                )
            }.toMutableList()
            launchOnMain {
                // Not bound to the view's lifecycle: a page replaced meanwhile (another week picked)
                // has no child fragments left to show.
                if (!isAdded) return@launchOnMain
                val rhythmFragment = childFragmentManager.findFragmentById(IdRes.rootLayoutTwo) as? OblaVioDetailFragment
                    ?: OblaVioDetailFragment().also {
                        childFragmentManager.beginTransaction().replace(IdRes.rootLayoutTwo, it).commitNow()
                    }
                rhythmFragment.updateReports(values, values.maxOfOrNull { it.time } ?: 0L, 0)
            }
        }
    }
}
