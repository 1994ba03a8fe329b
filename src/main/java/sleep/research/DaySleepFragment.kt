/*
 * Shows one day's sleep reports on a sleep-research screen and links out to evaluation, analysis,
 * diary and web pages. The host lifecycle drives it: onCreate asks the view model to load
 * evaluation results, setupData and setupViews wire the views and fix dayStartTime from
 * selectedDate, and each onResume calls loadSleepData. loadSleepData observes the daily report,
 * keeps only long sleep sessions, and toggles between a list-plus-assessment layout and an empty
 * state. The fields reportTime and lastSleepCycleEnd, filled during loading, later decide whether
 * openSleepEvaluation opens the evaluation page or shows a toast.
 */
package sleep.research

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.sleep.adapter.SleepReportAdapter
import app.sleep.binding.HospitalBelvaViaDayFragmentBinding
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.DateUtils
import app.util2.DimenUtils
import app.util2.StringUtil
import app.util2.ToastUtil
import app.webview.openWebView
import com.mi.fitness.data.export.data.aggregation.DailyBelvaViaReport
import com.mi.sleep_research.activity.BelvaViaAnalyzeActivity
import com.mi.sleep_research.viewmodel.SleepViewModel
import fragment.FragmentLauncher
import healthdata.query.BelvaViaDao
import belvavia.LayoutRes
import belvavia.StringRes

class DaySleepFragment : SleepBaseFragment<SleepViewModel, HospitalBelvaViaDayFragmentBinding>() {

    /**
     * Assigned in setupData and read inside the loadSleepData observer, so setupData must run
     * before any report arrives or this lateinit access throws.
     */
    private lateinit var loadingProgressBar: ProgressBar
    /**
     * Derived in loadSleepData from the newest cycle record and compared with reportTime in
     * openSleepEvaluation; while no record exists it stays 0.
     */
    private var lastSleepCycleEnd: Long = 0
    /**
     * Set from the daily report's time on each load; while no report has loaded it stays 0, so the
     * evaluation gate passes because 0 >= 0.
     */
    private var reportTime: Long = 0
    private var dayStartTime: Long? = null
    private var adapter: SleepReportAdapter? = null
    private var evaluateLabel: String = "none"
    private var evaluate: String = ""
    private var spirit: String = ""

    private fun onViewMoreClick(view: View) {
        OneTrackApi.getOneTrack()
            .trackStat(OneTrackStatBean("click_V3", "1548.6.0.1.44033"), "name", "view_more_click")
        val bundle = Bundle()
        // Passes 0 when setupViews has not yet set dayStartTime.
        bundle.putLong("dayStart", dayStartTime ?: 0)
        FragmentLauncher.openFragmentFromHost(
            this,
            SleepDataFragment::class.java,
            bundle,
            false
        )
    }

    private fun onChooseEvaluateClick(view: View) {
        AppLogger.logVerbose("DaySleepFragment", "llChooseSleepEvaluate1 click")
        openSleepEvaluation()
    }

    private fun onShowReportClick(view: View) {
        AppLogger.logInfo("DaySleepFragment", "btShowRpt click")
        // The analysis screen receives the current clock time under "time", not the selected day's
        // start.
        startActivity(
            Intent(
                this.requireContext(),
                BelvaViaAnalyzeActivity::class.java
            ).putExtra(
                "time", System.currentTimeMillis()
            )
        )
    }

    private fun onSleepAssessmentInfoClick(view: View) {
        OneTrackApi.getOneTrack()
            .trackStat(
                OneTrackStatBean("click_V3", "1548.6.0.1.44038"),
                "name",
                "sleep_assessment_info"
            )
        openWebView("https://watch.vendor.example/html/general/index.html?locale=zh_cn#/sleep-health/evaluation")
    }

    private fun onHealthPkuClick(view: View) {
        OneTrackApi.getOneTrack()
            .trackStat(
                OneTrackStatBean("click_V3", "1548.6.0.1.44039"),
                "name",
                "sleep_health_PKUIH"
            )
        openWebView("https://fe.pkucare.com/outpatient/appoint/list?days=&type=normal&data=%257B%2522_id%2522%253A%2522668ecc2b649c31141ad21be0%2522%252C%2522dept_name_en%2522%253A%2522%2522%252C%2522parent_code%2522%253A%2522001%2522%252C%2522ih_dept_id%2522%253A%25220000168%2522%252C%2522dept_rule%2522%253A0%252C%2522title%2522%253A%2522%2522%252C%2522initial%2522%253A%2522SMZX%2522%252C%2522notice%2522%253A%2522%2522%252C%2522sort%2522%253A11%252C%2522dept_code%2522%253A%2522001012%2522%252C%2522dept_name%2522%253A%2522%25E7%259D%25A1%25E7%259C%25A0%25E5%258C%25BB%25E5%25AD%25A6%25E7%25A7%2591%2522%252C%2522spread%2522%253Afalse%257D&id=001012&dept_name=%E7%9D%A1%E7%9C%A0%E5%8C%BB%E5%AD%A6%E7%A7%91&org_code=112628")
    }

    private fun onEvaluateClick(view: View) {
        openSleepEvaluation()
    }

    /**
     * Binds only the buttons whose handlers do not depend on loaded data; the remaining listeners
     * are bound in setupViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.C.setOnClickListener {
            onShowReportClick(it)
        }
        mBinding.M.setOnClickListener {
            onSleepAssessmentInfoClick(it)
        }
        mBinding.B.setOnClickListener {
            onHealthPkuClick(it)
        }
        // Sends two tracking events on every view creation, one per event type, both tagged "day".
        OneTrackApi.getOneTrack()
            .trackStat(OneTrackStatBean("c_pa_v3", "1548.6.0.1.44028"), "name", "day")
        OneTrackApi.getOneTrack()
            .trackStat(OneTrackStatBean("event_v3", "1548.6.0.1.44029"), "name", "day")
    }

    /**
     * Runs from setupData after the progress bar is bound, and must run before loadSleepData,
     * because it creates the adapter that the loader fills and sets the dayStartTime that the
     * loader queries.
     */
    fun setupViews() {
        mBinding.I.setOnClickListener {
            onViewMoreClick(it)
        }
        mBinding.L.apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply, a bare "adapter" means the RecyclerView property, so the fragment
            // field is set through also and the this@ qualifier; loadSleepData later pushes
            // reports into this same instance.
            adapter = SleepReportAdapter(null).also { this@DaySleepFragment.adapter = it }
            this@DaySleepFragment.adapter?.setOnItemClickListener { _, item ->
                val bundle = Bundle()
                // The tapped report item must be Serializable to travel in the bundle under
                // "model".
                bundle.putSerializable("model", item)
                OneTrackApi.getOneTrack()
                    .trackStat(
                        OneTrackStatBean("click_V3", "1548.6.0.1.44030"),
                        "name",
                        "correct_click"
                    )
                FragmentLauncher.openFragmentFromHost(
                    this@DaySleepFragment,
                    BelvaViaDiaryFragment::class.java,
                    bundle,
                    true
                )
            }
            // Adds the spacing rule below, so the first row has no top gap and each later row gets
            // 40 dp.
            addItemDecoration(DaySleepSpacingDecoration())
        }
        mBinding.D.setOnClickListener {
            onChooseEvaluateClick(it)
        }
        mBinding.E.setOnClickListener {
            onEvaluateClick(it)
        }
        // The non-null assertion throws if selectedDate has not been set before setupViews runs.
        dayStartTime = DateUtils.toMillis(selectedDate!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setReportTime(reportTime: Long) {
        this.reportTime = reportTime
    }

    fun setEvaluate(evaluate: String) {
        this.evaluate = evaluate
    }

    fun setSpirit(spirit: String) {
        this.spirit = spirit
    }

    fun loadSleepData() {
        // The cycle report comes straight from the view model, unlike the day report below, which
        // arrives later through LiveData.
        val lastreport = getViewModel().getHealthCycleReport()
        if (lastreport?.lastSleepCycleRecord != null) {
            // Subtracts 28800 from the cycle end, for example 100000 gives 71200;
            // openSleepEvaluation then opens evaluation only when reportTime is at least 71200.
            lastSleepCycleEnd = lastreport.lastSleepCycleRecord!!.sleepTimeCycleEnd - 28800
        }
        AppLogger.logVerbose(
            "BelvaViaFragment",
            "查询日数据 $dayStartTime,\n 查询最近一个报告lastreport:$lastreport"
        )
        getViewModel().fetchFitnessReport(
            BelvaViaDao::class.java,
            "days",
            dayStartTime ?: 28800L
        ).observe(viewLifecycleOwner) { reportList ->
            val report = reportList.firstOrNull() as DailyBelvaViaReport?
            AppLogger.logVerbose("BelvaViaFragment", "11111111day report:$report")
            AppLogger.logVerbose(
                "BelvaViaFragment",
                "2222222 report:" + report?.belvaViaReports
            )
            report?.also { data ->
                setReportTime(data.time)
            }
            // Replaces the report's own list with only sessions whose sleepDuration is strictly
            // above 10800, so a session of exactly 10800 is dropped. If none remain, the empty
            // branch runs even though a report exists.
            report?.also { data ->
                val belvaViaReports =
                    data.belvaViaReports?.filter { it -> it.sleepDuration > 10800L }
                data.belvaViaReports = belvaViaReports
            }
            if (report?.belvaViaReports?.isNotEmpty() == true) {
                loadingProgressBar.visibility = View.GONE
                mBinding.N.visibility = View.GONE
                mBinding.F.visibility = View.VISIBLE
                mBinding.L.visibility = View.VISIBLE
                adapter?.setReports(report?.belvaViaReports)
                // With reports present but no evaluation, both labels fall back to StringRes.s0
                // rather than hiding the panel.
                val sleepEvaluate = report?.sleepEvaluate
                if (sleepEvaluate != null) {
                    mBinding.G.visibility = View.VISIBLE
                    // Maps codes 1 to 5 to a rating string followed by StringRes.t0 in
                    // parentheses. For example, 3 gives A0 plus "(" plus t0 plus ")". Any other
                    // code, including 0, leaves the label blank.
                    mBinding.P.text = when (sleepEvaluate.evaluate) {
                        1 -> {
                            getString(StringRes.z0) + "(" + getString(StringRes.t0) + ")"
                        }

                        2 -> {
                            getString(StringRes.D0) + "(" + getString(StringRes.t0) + ")"
                        }

                        3 -> {
                            getString(StringRes.A0) + "(" + getString(StringRes.t0) + ")"
                        }

                        4 -> {
                            getString(StringRes.C0) + "(" + getString(StringRes.t0) + ")"
                        }

                        5 -> {
                            getString(StringRes.B0) + "(" + getString(StringRes.t0) + ")"
                        }

                        else -> {
                            ""
                        }
                    }
                    // Stores evaluate and spirit as strings for openSleepEvaluation; they are not
                    // cleared when a later load finds no reports.
                    setEvaluate(sleepEvaluate.evaluate.toString())
                    setSpirit(sleepEvaluate.spirit.toString())
                    // Uses the same 1 to 5 mapping as the evaluate label, applied to spirit.
                    mBinding.Q.text = when (sleepEvaluate.spirit) {
                        1 -> {
                            getString(StringRes.z0) + "(" + getString(StringRes.t0) + ")"
                        }

                        2 -> {
                            getString(StringRes.D0) + "(" + getString(StringRes.t0) + ")"
                        }

                        3 -> {
                            getString(StringRes.A0) + "(" + getString(StringRes.t0) + ")"
                        }

                        4 -> {
                            getString(StringRes.C0) + "(" + getString(StringRes.t0) + ")"
                        }

                        5 -> {
                            getString(StringRes.B0) + "(" + getString(StringRes.t0) + ")"
                        }

                        else -> {
                            ""
                        }
                    }
                } else {
                    mBinding.G.visibility = View.VISIBLE
                    mBinding.P.text = getString(StringRes.s0)
                    mBinding.Q.text = getString(StringRes.s0)
                }
            } else {
                // Empties the list and forces a redraw so rows from an earlier day do not remain
                // visible behind the empty state.
                adapter?.setReports(emptyList())
                adapter?.notifyDataSetChanged()
                mBinding.F.visibility = View.GONE
                mBinding.L.visibility = View.GONE
                mBinding.G.visibility = View.GONE
                mBinding.N.visibility = View.VISIBLE
                loadingProgressBar.visibility = View.GONE
                mBinding.F.requestLayout()
            }
            OneTrackApi.getOneTrack()
                .trackStat(
                    OneTrackStatBean("expose_v3", "1548.6.0.1.44032"),
                    "name",
                    "sleep_assessment",
                    "sleep_assessment_result1",
                    report?.sleepEvaluate?.evaluate ?: "0",
                    "sleep_assessment_result2",
                    report?.sleepEvaluate?.spirit ?: "0"
                )
        }
    }

    override fun setupData() {
        loadingProgressBar = ProgressBar(requireContext())
        // The progress bar used later is the bound view J; it stays visible, with the content F
        // and the empty view N hidden, until the first report arrives.
        loadingProgressBar = mBinding.J
        loadingProgressBar.visibility = View.VISIBLE
        mBinding.F.visibility = View.GONE
        mBinding.N.visibility = View.GONE

        setupViews()
    }

    /**
     * Opening depends only on the time comparison. Before any cycle record or report loads, both
     * values are 0, so the page opens; once a cycle record exists and the day's report time is
     * earlier than its adjusted end, a toast shows instead.
     */
    fun openSleepEvaluation() {
        if (reportTime >= lastSleepCycleEnd) {
            if (StringUtil.isBlank(evaluate) || StringUtil.isBlank(spirit)) {
                // the result is not used
            }

            OneTrackApi.getOneTrack()
                .trackStat(
                    OneTrackStatBean("click_V3", "1548.6.0.1.44955"),
                    "name",
                    "sleep_assessment_click"
                )
            val bundle = Bundle()
            // Passes the possibly null dayStartTime as a Serializable under "param_key_time_list".
            bundle.putSerializable("param_key_time_list", (dayStartTime))
            FragmentLauncher.openFragmentFromHost(
                this,
                SleepEvaluateFragment::class.java,
                bundle,
                false
            )
        } else {
            ToastUtil.showShortToast(getString(StringRes.v))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts loading evaluation results once per fragment creation, before any view exists.
        getViewModel().loadEvaluateResults()
    }

    /**
     * Sets top offsets only; left, right and bottom stay as the superclass set them.
     */
    class DaySleepSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // Any position other than 0 gets the 40 dp gap, including -1, which the RecyclerView
            // reports for a view it no longer tracks.
            if (position == 0) {
                outRect.top = DimenUtils.dpToPx(0)
            } else {
                outRect.top = DimenUtils.dpToPx(40)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.logVerbose("BelvaViaFragment", "onActivityResult report")
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logVerboseDefault("展示日视图--11")
        // Reloading on every resume refreshes the list and the evaluation gate after returning
        // from the diary, evaluation or analysis screens.
        loadSleepData()
    }

    public override fun getPeriodType(): Int {
        return 0
    }

    public override fun getCount(): Int {
        return LayoutRes.G
    }

    companion object

}
