/*
 * Draws a bar chart as a RecyclerView item decoration over the items. Each pass draws the Y-axis
 * labels and grid, then the vertical grid, bar values and bottom background, then the high- and
 * low-pressure connecting lines and the value lines, so the lines sit on top. The style's shadow
 * settings are captured once at construction and, on every pass, either reapplied or overridden
 * according to timeUnit. Highlight formatting and enabling are passed on to the line renderer.
 */
package chart.bar

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.chart.bar.BarChartBackground
import app.chart.bar.HighlightLineRenderer
import app.render.AxisConfig
import app.render.SteppedAxis
import app.style.ExtendedStyle
import app.util2.ScreenUtils
import decoration.ChartItemDecoration
import app.chart.ChartFormatter
import app.chart.ValueFormatter
import belratia.BelvaViaEntry

/**
 * Class that draw data to a bar grid
 */

open class BarChartDrawer : ChartItemDecoration<ExtendedStyle, SteppedAxis> {

    private val renderer: HighlightLineRenderer

    /**
     * Hold the style's shadowRadius and shadowOffsetX as they were at construction, so any time
     * unit other than "weeks" can restore them after a weeks pass has overwritten the shared
     * style.
     */
    private val savedXOffset: Float
    private val savedYOffset: Float

    /**
     * time unit: days - weeks
     */
    var timeUnit: String //default is days
    private var labelRenderer: BarChartBackground

    /**
     * This is set before the constructor body runs, so the renderer created there receives this
     * ChartFormatter(0) instance.
     */
    private var highlightFormatter: ValueFormatter = ChartFormatter(0)

    constructor(yAxis: SteppedAxis?, xAxis: AxisConfig?, barChartAttrs: ExtendedStyle?) : super(
        yAxis,
        xAxis,
        barChartAttrs
    ) {
        renderer = HighlightLineRenderer(mBarChartAttrs, highlightFormatter)

        //save default shadow params
        savedXOffset = mBarChartAttrs.shadowRadius
        savedYOffset = mBarChartAttrs.shadowOffsetX

        timeUnit = "days"
        labelRenderer = BarChartBackground(mBarChartAttrs)

    }

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDraw(canvas, parent, state)
        // mYAxis must be set by this point; a null axis throws here.
        labelRenderer.drawYAxisLabels(canvas, parent, mYAxis!!)
        labelRenderer.drawGrid(canvas, parent, mYAxis!!)

        xAxisRenderer.drawVerticalGrid(canvas, parent, mXAxis)
        xAxisRenderer.drawBarValues(canvas, parent, mXAxis)
        xAxisRenderer.drawBottomBackground(canvas, parent)


        xAxisRenderer.drawBottomBackground(
            canvas, parent
        )


        //in case of dynamic params
        if (timeUnit == "weeks") {
            mBarChartAttrs.shadowRadius = ScreenUtils.dpToPxDefault(5f).toFloat()
            mBarChartAttrs.shadowOffsetX = ScreenUtils.dpToPxDefault(5f).toFloat()
        } else {
            mBarChartAttrs.shadowRadius = savedXOffset
            mBarChartAttrs.shadowOffsetX = savedYOffset
        }

        //reset indicator gap
        mBarChartAttrs.indicatorGap = mBarChartAttrs.indicatorGap;
        renderer.drawConnectingLines<BelvaViaEntry>(
            canvas,
            parent,
            mYAxis,
            BelvaViaEntry.QueryType.HIGH_PRESSURE
        )

        //reset indicator gap
        mBarChartAttrs.indicatorGap = mBarChartAttrs.indicatorGap;
        renderer.drawConnectingLines<BelvaViaEntry>(
            canvas,
            parent,
            mYAxis,
            BelvaViaEntry.QueryType.LOW_PRESSURE
        )
        mBarChartAttrs.indicatorGap = mBarChartAttrs.indicatorGap;
        renderer.drawValueLines(canvas, parent)

    }

    fun setHighlightFormatter(highLightValueFormatter: ValueFormatter) {
        this.highlightFormatter = highLightValueFormatter
        // The renderer still holds the formatter it was given at construction, so it must be
        // updated too or highlights keep the previous formatting.
        renderer.formatter = highlightFormatter
    }

    open fun setHighlightEnabled(enabled: Boolean?) {
        renderer.setEnabled(enabled)
    }

}
