package app.bloodpressure.chart

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.calendar.decor.YAxisRenderer
import app.chart.ChartFormatter
import app.chart.ValueFormatter
import app.chart.pressure.HighlightRenderer
import app.model.BarChartData
import app.render.AxisConfig
import app.render.SteppedAxis
import app.style.AnimatedViewStyle
import decoration.ChartItemDecoration
import sleep.chart.WeekMonthBarRenderer

/**
 * Draws a week or month chart of stacked segment bars: y labels and grid, the x axis, the bars and
 * the highlight of the touched bar.
 */
open class BloodPressureDecorator(
    yAxis: SteppedAxis,
    xAxis: AxisConfig,
    barChartAttrs: AnimatedViewStyle
) : ChartItemDecoration<AnimatedViewStyle, SteppedAxis>(yAxis, xAxis, barChartAttrs) {

    private val yAxisRenderer = YAxisRenderer<SteppedAxis, AnimatedViewStyle>(barChartAttrs)
    private val barRenderer = WeekMonthBarRenderer(barChartAttrs, null, ChartFormatter(0))
    private val pressureRenderer = HighlightRenderer(barChartAttrs, ChartFormatter(0))

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        drawYLabels(canvas, parent)
        yAxisRenderer.drawGrid(canvas, parent, mYAxis)
        xAxisRenderer.drawVerticalGrid(canvas, parent, mXAxis)
        xAxisRenderer.drawBarValues(canvas, parent, mXAxis)
        // Blood pressure bars (BarChartData) are drawn by the pressure renderer, the others by the
        // sleep week/month renderer.
        if (parent.getChildAt(0)?.tag is BarChartData) {
            pressureRenderer.drawClippedBars(canvas, parent, mYAxis)
            pressureRenderer.drawValueLines(canvas, parent)
            return
        }
        barRenderer.drawSegments(canvas, parent, mYAxis)
        barRenderer.drawDecorations(canvas, parent, mYAxis)
    }

    open fun drawYLabels(canvas: Canvas, parent: RecyclerView) {
        yAxisRenderer.drawYAxisLabels(canvas, parent, mYAxis)
    }

    /**
     * The formatter gives the text of the highlight above a touched bar.
     */
    fun setLabelFormatter(formatter: ValueFormatter) {
        barRenderer.setFormatter(formatter)
        pressureRenderer.setFormatter(formatter)
    }
}
