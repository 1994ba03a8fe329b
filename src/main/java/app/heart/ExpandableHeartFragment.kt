/*
 * Lists heart health records grouped by month in an expandable list and opens the rhythm analysis
 * screen for a tapped record. createAdapter supplies the adapter on top of the TimeDataFragment
 * base. A click stores the record in a static holder on the analysis activity and only then starts
 * it, so the activity finds the item already set when it opens.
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
import com.mi.zenvetor.heart.viewmodel.ExpandableViewModel

class ExpandableHeartFragment : TimeDataFragment<ExpandableViewModel, HeartRecordItem, HeartHealthValueItem>() {
    override fun createAdapter(): MonthAdapter<HeartRecordItem, HeartHealthValueItem> {
        return HeartHealthExpandableAdapter()
    }

    companion object {
        fun newInstance(): ExpandableHeartFragment {
            val args = Bundle()
            val fragment = ExpandableHeartFragment()
            // Attaching an empty Bundle gives the new fragment non-null arguments.
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDataItemClick(data: GroupTime) {
        // Any clicked GroupTime that is not a HeartRecordItem makes this cast throw
        // ClassCastException.
        val latestItem = (data as HeartRecordItem).heartHealthValueItem
        // The holder is shared static state, so it must be written before startActivity, and the
        // next click replaces it.
        HeartRhythmAnalyzeActivity.LatestItemHolder.latestItem = latestItem
        requireContext().startActivity(Intent(requireContext(), HeartRhythmAnalyzeActivity::class.java))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyLoadState(this, true)
    }
}
