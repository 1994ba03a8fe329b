/*
 * Shows heart health records in a month-grouped expandable list and opens the rhythm analysis
 * screen for a tapped record. createAdapter supplies the list adapter. A click hands the record to
 * the analysis activity through a static holder and only then starts that activity, so the holder
 * is always filled before the screen opens.
 */
package app.heart

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.expandable.GroupTime
import app.expandable.MonthAdapter
import app.expandable.applyLoadState
import app.grid.HeartHealthExpandableAdapter
import app.heart.record.HeartRecordItem
import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem
import com.mi.zenvetor.heart.activity.HeartRhythmAnalyzeActivity
import com.mi.zenvetor.heart.viewmodel.ActiveMeasureViewModel

class ActiveMeasureFragment : BasicDataFragment<ActiveMeasureViewModel, HeartRecordItem, HeartHealthValueItem>() {

    companion object {
        fun newInstance(): ActiveMeasureFragment {
            // The empty Bundle means the fragment starts with non-null arguments.
            val args = Bundle()
            val fragment = ActiveMeasureFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createAdapter(): MonthAdapter<HeartRecordItem, HeartHealthValueItem> {
        return HeartHealthExpandableAdapter()
    }

    override fun onDataItemClick(data: GroupTime) {
        // The cast assumes every clicked GroupTime is a HeartRecordItem; any other type throws
        // ClassCastException here.
        val latestItem = (data as HeartRecordItem).heartHealthValueItem
        // The record travels through this static holder, not the Intent, so it must be set before
        // startActivity; each later click overwrites it.
        HeartRhythmAnalyzeActivity.LatestItemHolder.latestItem = latestItem
        requireContext().startActivity(Intent(requireContext(), HeartRhythmAnalyzeActivity::class.java))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyLoadState(this, true)
    }
}
