/*
 * Reports whether a RecyclerView has scrolled to its vertical end.
 */
package app.expandable

import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger

object ExpandableAdapterHelper {
    fun isAttachBottom(recyclerView: RecyclerView): Boolean {
        val extend = recyclerView.computeVerticalScrollExtent()
        val offset = recyclerView.computeVerticalScrollOffset()
        val range = recyclerView.computeVerticalScrollRange()
        // Visible extent plus scrolled offset covering the whole range means bottom, e.g. 800 +
        // 1200 >= 2000.
        val result = extend + offset >= range
        AppLogger.logDebug(
            "ExpandableAdapterHelper",
            "isAttachBottom:$result;value:$extend;$offset;$range"
        )
        return result
    }
}
