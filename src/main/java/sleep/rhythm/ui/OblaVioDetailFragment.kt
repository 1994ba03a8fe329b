/*
 * Shows a list of chart values in a recycler view through one adapter that callers refresh with
 * updateReports.
 */
package sleep.rhythm.ui

import android.os.Bundle
import android.view.View
import app.base2.BaseBindingFragment
import app.sleep.binding.FlexTagsBinding
import com.mi.sleep_research.rhythm.view.OblaVioDetailViewModel
import belvavia.R
import oblavio.OblaVioAdapter
import oblavio.OblaVioAdapter.ChartValue

class OblaVioDetailFragment :
    BaseBindingFragment<OblaVioDetailViewModel, FlexTagsBinding>(R.layout.sleep_time_point_fragment) {

    /**
     * Created on first use with an empty list, so a call to updateReports before the view exists
     * and onBindingCreated share the same adapter.
     */
    val reportAdapter by lazy {
        OblaVioAdapter(ArrayList())
    }

    fun updateReports(
        oblaVioReports: MutableList<ChartValue>,
        maxPointTime: Long,
        minPointTime: Int
    ) {
        // Sorts the caller's list in place by ascending time before handing it to the adapter, so
        // the caller sees the new order too.
        oblaVioReports.sortBy { it.time }
        reportAdapter.setData(oblaVioReports, maxPointTime, minPointTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarShown(false)
    }

    // Uses the fragment's own binding rather than the receiver.
    override fun FlexTagsBinding.onBindingCreated() {
        mBinding.recyclerView.adapter = reportAdapter
    }

    companion object
}
