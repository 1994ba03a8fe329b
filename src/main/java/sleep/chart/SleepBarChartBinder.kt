package sleep.chart

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.calendar.decor.YAxisRenderer
import app.chart.ChartFormatter
import app.chart.ValueFormatter
import app.render.AxisConfig
import app.render.SteppedAxis
import app.style.AnimatedViewStyle
import decoration.ChartItemDecoration

/**
 * Draws one night's chart: y labels and grid, the time labels under the bars, the bars and the
 * marker above a touched bar. Every bar carries a SleepDayEntry.
 */
class SleepBarChartBinder(
    yAxis: SteppedAxis,
    xAxis: AxisConfig,
    barChartAttrs: AnimatedViewStyle
) : ChartItemDecoration<AnimatedViewStyle, SteppedAxis>(yAxis, xAxis, barChartAttrs) {

    private val yAxisRenderer = YAxisRenderer<SteppedAxis, AnimatedViewStyle>(barChartAttrs)
    private val timeAxisRenderer = SleepXAxisRenderer(barChartAttrs)
    private val barRenderer = BarHighlightRenderer(barChartAttrs, null, ChartFormatter(0))

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        yAxisRenderer.drawYAxisLabels(canvas, parent, mYAxis)
        yAxisRenderer.drawGrid(canvas, parent, mYAxis)
        timeAxisRenderer.drawXAxisLabels(canvas, parent, mXAxis)
        barRenderer.drawBars(canvas, parent, mYAxis)
        barRenderer.drawDecorations(canvas, parent, mYAxis)
    }

    fun setMarkerFormatter(formatter: ValueFormatter) {
        barRenderer.setFormatter(formatter)
    }
}
