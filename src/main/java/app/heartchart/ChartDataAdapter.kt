/*
 * Draws a bar chart as a RecyclerView decoration on top of whatever the base class draws. Each
 * pass draws the y labels and horizontal grid through its own y-axis renderer, then the vertical
 * grid and bar values through the inherited x-axis renderer, then the bars. Bars are read from the
 * BarChartData tag on each visible child, so the adapter must tag every column view before this
 * pass runs.
 */
package app.heartchart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import app.calendar.decor.YAxisRenderer
import app.chart.BarRenderHelper
import app.chart.ValueFormatter
import app.model.BarChartData
import app.render.AxisConfig
import app.render.AxisFactory
import app.style.AnimatedViewStyle
import app.util2.DimenUtils
import decoration.ChartItemDecoration

/**
 * Draws the week and month charts of heart counts: y labels and grid, the x axis, one stacked bar
 * per day (its segments from the largest down, each in its colour) and, for the touched bar, the
 * label the value provider gives it.
 */
class ChartDataAdapter(yAxis: AxisFactory<*>?, xAxis: AxisConfig?, barChartAttrs: AnimatedViewStyle?) :
    ChartItemDecoration<AnimatedViewStyle, AxisFactory<*>>(yAxis, xAxis, barChartAttrs) {

    /**
     * Renders y labels and grid against mYAxis using the chart's style attributes.
     */
    private val yAxisRenderer = YAxisRenderer<AxisFactory<*>, AnimatedViewStyle>(mBarChartAttrs)
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DimenUtils.spToPx(12).toFloat()
        textAlign = Paint.Align.CENTER
    }
    private var valueProvider: ValueFormatter? = null

    fun setValueProvider(valueProvider: ValueFormatter?) {
        this.valueProvider = valueProvider
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        yAxisRenderer.drawYAxisLabels(canvas, parent, mYAxis)
        yAxisRenderer.drawGrid(canvas, parent, mYAxis)
        xAxisRenderer.drawVerticalGrid(canvas, parent, mXAxis)
        xAxisRenderer.drawBarValues(canvas, parent, mXAxis)
        drawBars(canvas, parent)
    }

    private fun drawBars(canvas: Canvas, parent: RecyclerView) {
        // Shared baseline for every bar: height 600, paddingBottom 20 and posX 40 give 540.
        val bottom = (parent.height - parent.paddingBottom - mBarChartAttrs.posX).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Columns whose tag is missing or not BarChartData draw nothing.
            val entry = child.tag as? BarChartData ?: continue
            val barWidth = child.width / 2f
            // The bar is half the column and centred in it: an 80 px column gives a 40 px bar
            // starting 20 px in.
            val left = child.left + (child.width - barWidth) / 2
            // Every segment spans from its own top down to the shared baseline, so later segments
            // paint over earlier ones and list order decides what stays visible.
            for (segment in entry.segments) {
                // Zero or negative segments are skipped.
                if (segment.value <= 0) continue
                val top = BarRenderHelper.valueToY(segment.value, parent, mYAxis, mBarChartAttrs)
                barPaint.color = segment.color
                // Only the segment flagged isTop gets corners of radius half the bar width (20 for
                // a 40 px bar); the rest are square.
                val radius = if (segment.isTop) barWidth / 2 else 0f
                canvas.drawRoundRect(RectF(left, top, left + barWidth, bottom), radius, radius, barPaint)
            }
            val label = valueProvider?.getBarLabel(entry)
            // Drawn only for special-mode entries with a non-empty label, centred across the whole
            // chart; subtracting the negative ascent puts the text's top at the top padding.
            if (entry.isSpecialMode && !label.isNullOrEmpty()) {
                labelPaint.color = mXAxis.textColor
                canvas.drawText(label.replace('&', ' '), parent.width / 2f, parent.paddingTop - labelPaint.ascent(), labelPaint)
            }
        }
    }
}
