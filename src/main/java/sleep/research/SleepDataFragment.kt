/*
 * Lists the user's sleep cycle records. After the view is created, it gets the view model, sets up
 * the action bar and launches a query. The result fills the adapter that setupData attaches, and
 * the screen then shows either the list or the empty text. Tapping a record opens the analyze
 * activity for that cycle and logs a click event.
 */
package sleep.research

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.sleep.adapter.SleepCycleAdapter
import app.sleep.binding.LoadingListBinding
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.DimenUtils
import com.mi.fitness.data.export.data.item.SleepCycleRecord
import com.mi.sleep_research.activity.BelvaViaAnalyzeActivity
import com.mi.sleep_research.viewmodel.SleepViewModel
import healthdata.query.BelvaViaDao
import kotlinx.coroutines.launch
import belvavia.LayoutRes
import belvavia.StringRes

class SleepDataFragment : SleepBaseScreenFragment<SleepViewModel, LoadingListBinding>(){
    lateinit var viewModel:SleepViewModel
    /**
     * Null until setupData runs; calls made through it are skipped while it is null.
     */
    var sleepCycleAdapter : SleepCycleAdapter ?=null


    override fun getCount(): Int {
        return LayoutRes.loading_list
    }

    /**
     * Attaches the layout manager, adapter and spacing. If the query result arrives before this
     * runs, the records are dropped because the adapter is still null.
     */
    override fun setupData() {
        val recyclerView = mBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Created empty; the records arrive later from requestSleepReport.
        sleepCycleAdapter = SleepCycleAdapter(null)
        recyclerView.adapter = sleepCycleAdapter
        recyclerView.addItemDecoration(SpacingItemDecoration())

        sleepCycleAdapter?.setOnItemClickListener { _, item: SleepCycleRecord ->
            val intent =  Intent(requireContext(), BelvaViaAnalyzeActivity::class.java)
            // The analyze screen receives the cycle's end time in milliseconds and opens with the
            // "report" view tag.
            intent.putExtra("time",item.sleepTimeCycleEnd * 1000)
            intent.putExtra("viewtag","report")
            // Logs the cycle's losesleepType shifted up by one, so type 0 is reported as 1.
            OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("click_V3","1548.0.0.0.44034"),
                "result",
                item.losesleepType + 1
            )
            startActivity(intent)
        }
    }

    fun setLoadingState(){
        setActionBarShown(true)
        setActionBarTitle(getString(StringRes.sleep_data_title))
        setActionBarExpandState(1)
        setActionBarResizable(false)

    }


    /**
     * Switches the screen to its loading look, then queries the records in a coroutine tied to the
     * fragment's lifecycle, so the query is cancelled if the fragment is destroyed.
     */
    fun requestSleepReport(){

        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.emptyText.visibility = View.GONE
        mBinding.recyclerView.visibility = View.GONE
        val currentTimeMillis = System.currentTimeMillis()
        lifecycleScope.launch{
            mBinding.progressBar.visibility = View.GONE
            val list = viewModel.getSleepCycleList(BelvaViaDao::class.java)
            AppLogger.logVerbose("BelvaViaViewModel","查询睡眠报告汇总数据 $list")
            // Exactly one of the list and the empty text ends up visible.
            if(list.isNotEmpty()){
                sleepCycleAdapter?.setRecords(list)
                mBinding.recyclerView.visibility = View.VISIBLE
            }else{
                sleepCycleAdapter?.setRecords(null)
                mBinding.emptyText.visibility = View.VISIBLE
            }
            AppLogger.logVerbose("BelvaViaSleepDataFragment","sleepCycleByMonthGroup.size:${list}")
        }


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before requestSleepReport, which reads the lateinit viewModel; reading it
        // earlier would throw.
        viewModel = ViewModelProvider(this)[SleepViewModel::class.java]
        setLoadingState()
        requestSleepReport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getPeriodType(): Int {
        return 0
    }


    /**
     * Pads each item 12dp on top, left and right with no bottom inset, so consecutive items sit
     * 12dp apart and the last item gets no space below it.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration(){
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPosition = parent.getChildAdapterPosition(view)

            outRect.top = DimenUtils.dpToPx(12)
            outRect.left = DimenUtils.dpToPx(12)
            outRect.right = DimenUtils.dpToPx(12)
        }
    }

    companion object {
    }

}
