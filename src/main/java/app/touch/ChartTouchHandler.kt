package app.touch

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.model.TimedChartEntry
import com.xiaomi.fitness.chart.view.ChartRecyclerView

/**
 * Selects the bar under a tap (mode 1) or a long press (mode 2) and clears the others, so the
 * chart's renderers draw the selected bar's label; a touch beside the bars clears the selection.
 * Scrolling is left to the chart.
 */
class ChartTouchHandler(
    context: Context?,
    private val chart: RecyclerView?,
    private val listener: ChartItemClickListener
) : RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            select(e.x, e.y, 1)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            select(e.x, e.y, 2)
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    private fun select(x: Float, y: Float, mode: Int) {
        val chart = chart ?: return
        val touched = chart.findChildViewUnder(x, y)
        var selected: TimedChartEntry? = null
        for (i in 0 until chart.childCount) {
            val child = chart.getChildAt(i)
            val entry = child.tag as? TimedChartEntry ?: continue
            entry.mode = if (child == touched) mode else 0
            if (child == touched) selected = entry
        }
        (chart as? ChartRecyclerView<*, *>)?.config?.isActivated = selected != null
        chart.invalidate()
        listener.onItemClick(selected, if (touched != null) chart.getChildAdapterPosition(touched) else RecyclerView.NO_POSITION)
    }
}
