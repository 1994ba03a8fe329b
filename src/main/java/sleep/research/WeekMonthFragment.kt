/*
 * Shows the chart for a chosen date. When the base class calls setupData, submit builds a
 * BelvaViaChartsFragment from the selected date and a period name and places it in the chart
 * container. Without a selectedDate it only shows a prompt toast. In both cases it then sends two
 * tracking events labelled week or month.
 */
package sleep.research

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.sleep.binding.ViewModelFrameBinding
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import com.mi.sleep_research.viewmodel.SleepViewModel
import belvavia.IdRes
import belvavia.LayoutRes

/**
 * 主要的功能:周月视图面板
 */
open class WeekMonthFragment : HiltSleepBaseFragment<SleepViewModel, ViewModelFrameBinding>() {
    /**
     * Holds the chart start in epoch milliseconds; the construction time is kept until submit
     * copies in the selected date.
     */
    private var pageStartTime: Long = System.currentTimeMillis()
    private var periodName = "weeks"
    
    override fun getPeriodType(): Int = 1

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActionBarTitle("周月视图")
    }

    override fun getCount(): Int = LayoutRes.sleep_research_frament_week_month

    /**
     * Each call swaps out the chart instead of stacking a new one, because the transaction uses
     * replace on the same container.
     */
    private fun submit() {
        if (selectedDate == null) {
            Toast.makeText(requireContext(), "请选择日期", Toast.LENGTH_SHORT).show()
        } else {
            pageStartTime = selectedDate!!.toDate().time
            // getPeriodType() is always 1 here, so this always gives "weeks". The value 2 maps to
            // "months".
            val currentPeriod = when (getPeriodType()) {
                1 -> "weeks"
                2 -> "months"
                else -> "weeks"
            }
            periodName = currentPeriod

            val chartsFragment = BelvaViaChartsFragment.FACTORY.newInstance(
                pageStartTime,
                currentPeriod,
                8
            )

            childFragmentManager.beginTransaction().replace(IdRes.chart_container, chartsFragment).commit()
        }
        
        // 统计追踪
        val starBean1 = OneTrackStatBean("c_pa_v3", "1548.6.0.1.44028")
        // periodName keeps its earlier value when no date is selected, so a first call without a
        // date reports "week".
        OneTrackApi.getOneTrack().trackStat(
            starBean1, 
            "name", 
            if (periodName == "weeks") "week" else "month"
        )
        
        val starBean2 = OneTrackStatBean("event_v3", "1548.6.0.1.44029")
        OneTrackApi.getOneTrack().trackStat(
            starBean2, 
            "name", 
            if (periodName == "weeks") "week" else "month"
        )
    }

    override fun inject() {
    }

    override fun setupData() {
        submit()
    }

    override fun onResume() {
        super.onResume()
    }
}
