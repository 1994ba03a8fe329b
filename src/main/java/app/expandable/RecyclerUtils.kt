/*
 * Helpers for the record list. When its flag is set, postPullData defers a check to a later turn
 * of the UI thread, and finishPullIfNeeded calls pullData only if ExpandableAdapterHelper reports
 * the list has reached the bottom. applyLoadState hides the action bar and clears its title when
 * the list is empty; otherwise it shows the bar with the subtitle. In both cases it sets the
 * navigation bar and action bar colors.
 */
package app.expandable

import app.base2.BaseFragment
import app.util2.StatusBarUtils
import com.xiaomi.fitness.baseui.recyclerview.MoreRecyclerView
import db.ColorIds
import db.StringIds

fun finishPullIfNeeded(recyclerView: MoreRecyclerView, pullData: () -> Unit) {
    if (ExpandableAdapterHelper.isAttachBottom(recyclerView)) {
        pullData()
    }
}

fun applyLoadState(fragmentPage: BaseFragment, isEmpty: Boolean) {
    if (isEmpty) {
        fragmentPage.setActionBarTitle("")
        fragmentPage.setActionBarShown(false)
    } else {
        fragmentPage.setActionBarShown(true)
        fragmentPage.setActionBarSubtitleRes(StringIds.ACTION_BAR_SUBTITLE)
    }
    StatusBarUtils.setNavigationBarColor(
        fragmentPage.requireActivity(),
        ColorIds.ACTION_BAR,
    )
    fragmentPage.setActionBarBackgroundColorRes(
        ColorIds.ACTION_BAR
    )
}

fun postPullData(
    checkLastNonEmpty: Boolean,
    recyclerView: MoreRecyclerView,
    pullData: () -> Unit,
) {
    if (checkLastNonEmpty) {
        // Posting lets the notify call that triggered this return before the bottom check runs.
        recyclerView.post { finishPullIfNeeded(recyclerView, pullData) }
    }
}
