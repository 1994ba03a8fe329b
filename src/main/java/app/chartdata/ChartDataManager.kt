package app.chartdata

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.calendar.decor.GradientChartRenderer
import app.calendar.decor.YAxisRenderer
import app.chart.ChartFormatter
import app.chart.ValueFormatter
import app.model.GlucoseChartSet
import app.render.AxisConfig
import app.render.SteppedAxis
import app.style.ExtendedStyle
import decoration.ChartItemDecoration

/**
 * Draws the day chart of heart rate: y labels and grid, the x axis, and the minute line, coloured
 * by the value bands given to setDecorationData.
 */
class ChartDataManager(yAxis: SteppedAxis?, xAxis: AxisConfig?, barChartAttrs: ExtendedStyle?) :
    ChartItemDecoration<ExtendedStyle, SteppedAxis>(yAxis, xAxis, barChartAttrs) {

    private val yAxisRenderer = YAxisRenderer<SteppedAxis, ExtendedStyle>(mBarChartAttrs)
    private val lineRenderer = GradientChartRenderer(mBarChartAttrs, ChartFormatter(0))

    var valueFormatter: ValueFormatter
        get() = lineRenderer.formatter
        set(value) = lineRenderer.setFormatter(value)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        yAxisRenderer.drawYAxisLabels(canvas, parent, mYAxis)
        yAxisRenderer.drawGrid(canvas, parent, mYAxis)
        xAxisRenderer.drawVerticalGrid(canvas, parent, mXAxis)
        xAxisRenderer.drawBarValues(canvas, parent, mXAxis)
        lineRenderer.drawTrendLine<GlucoseChartSet>(canvas, parent, mYAxis)
    }

    /**
     * colors run from the top band down; values are the band limits, one fewer than the colours.
     */
    fun setDecorationData(colors: List<Int>, values: MutableList<Float>) {
        lineRenderer.setGradientStops(colors, values, mYAxis)
    }
}
