/*
 * Daily sleep screen. initLoadingBar binds the progress bar and recycler view, turns selectedDate
 * into a millisecond timestamp and starts the request. The request first renders the view model's
 * immediate query result, then observes fetchFitnessReport and renders again on every emission.
 * Each render shows the first report in a new DaySleepAdapter. The loading bar is shown when a
 * request starts and hidden on every render.
 */
package app.sleep

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.devicelist.DaySleepAdapter
import app.log.AppLogger
import app.ui.binding2.SleepListBinding
import app.util2.DateUtils
import com.mi.fitness.data.export.data.aggregation.DailySleepReport
import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.zenvetor.sleep.SleepViewModel
import healthdata.query.SleepReportDao
import miuix.recyclerview.widget.RecyclerView

/**
 * sleep daily report，dayDetail
 */
class DaySleepFragment : SleepViewModelFragment<SleepViewModel, SleepListBinding>() {
    /**
     * loading bar
     */
    lateinit var loadingProgressBar: android.widget.ProgressBar
    lateinit var daySleepAdapter: DaySleepAdapter
    var sleepReport: DailySleepReport? = null
    private var dayTimestamp: Long? = null
    var sleepLiveData: LiveData<DailyBasicReport>? = null

    lateinit var dayDetailRecyclerView: RecyclerView

    override fun getCount(): Int = LayoutIds.hospital_sleep_day_fragment

    /**
     * 0 is the day case in BaseSleepFragment's period switch, so the "offset" argument counts days
     * back from today.
     */
    override fun getPeriodType(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)

        initViews()
    }

    override fun initLoadingBar() {
        loadingProgressBar = ProgressBar(requireContext())
        loadingProgressBar = mBinding.progressBar
        loadingProgressBar.visibility = View.VISIBLE

        // Setup, and with it the first request, runs from this hook after loadingProgressBar is
        // assigned, since requestSleepReport and renderSleepReport both use that bar.
        setupRecyclerView()
    }

    override fun SleepListBinding.onBindingCreated() {
    }

    fun initViews() {
        setActionBarSubtitleRes(R.string.sleep_history)
        setActionBarResizable(false)
    }

    fun setupRecyclerView() {
        dayDetailRecyclerView = mBinding.recyclerView
        // Throws if selectedDate is still null; the millisecond value is the key for both the
        // immediate query and the live fetch.
        dayTimestamp = DateUtils.toMillis(selectedDate!!)
        requestSleepReport()
    }

    private fun requestSleepReport() {
        loadingProgressBar.visibility = View.VISIBLE
        // Removes observers that this fragment registered on sleepLiveData, if it has been set.
        sleepLiveData?.removeObservers(this)
        Log.d("DaySleepFragment", "requestSleepReport: start")
        // Uses the "days" period with the day's timestamp; the returned list is rendered at once,
        // so content can show before the live data emits.
        val report = getViewModel().queryBasicReports(SleepReportDao::class.java, "days", dayTimestamp!!)
        renderSleepReport(report)

        val fitnessLiveData =
            getViewModel().fetchFitnessReport(SleepReportDao::class.java, "days", dayTimestamp!!)


        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; each emission
        // re-renders from the whole list.
        fitnessLiveData.observe(viewLifecycleOwner) { renderSleepReport(it) }
    }

    private fun renderSleepReport(report: List<DailyBasicReport>) {
        Log.d("DaySleepFragment", "requestSleepReport: mid")
        // Only the first report is used; an empty list gives null, and a first element that is not
        // a DailySleepReport throws ClassCastException.
        sleepReport = report.firstOrNull() as DailySleepReport?

        loadingProgressBar.visibility = View.GONE
        AppLogger.logVerbose("DaySleepFragment", "sleep day report: $sleepReport")
        // A fresh adapter is built on every render, so the list always reflects the latest report
        // together with dayTimestamp.
        daySleepAdapter = DaySleepAdapter(requireContext(), sleepReport, dayTimestamp)
        dayDetailRecyclerView.adapter = daySleepAdapter
        daySleepAdapter.notifyDataSetChanged()
        dayDetailRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        Log.d("DaySleepFragment", "requestSleepReport: end")
    }


    companion object
}
