/*
 * Draws a blood-pressure bar chart as a RecyclerView item decoration, layering y-axis labels,
 * pressure bands, grids, bar values and highlight lines over the items. Each draw changes the
 * shared style attributes: the shadow fields switch by time unit, and indicatorGap is swapped
 * between the high and low connecting lines and then set back. The setters change the highlight
 * formatter, the highlight toggle and the time unit, and these take effect on the next draw.
 */
package ui.chart

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.chart.bar.HighlightLineRenderer
import app.chart.pressure.PressureRangeRenderer
import health.bloodpressure.BloodPressureEntry
import app.render.AxisConfig
import app.render.SteppedAxis
import app.style.ExtendedStyle
import app.util2.ScreenUtils
import decoration.ChartItemDecoration
import app.chart.ChartFormatter
import app.chart.ValueFormatter

open class PressureBarChartRenderer(
    yAxis: SteppedAxis,
    xAxis: AxisConfig,
    barChartAttrs: ExtendedStyle
) : ChartItemDecoration<ExtendedStyle, SteppedAxis>(
    yAxis, xAxis, barChartAttrs
) {
    private var highlightFormatter: ValueFormatter = ChartFormatter(0)
    private val limitLineRenderer = HighlightLineRenderer(mBarChartAttrs, highlightFormatter)

    /**
     * Shadow values are captured at construction, so draws that are not weekly can undo the 5 dp
     * override applied for weeks.
     */
    private val savedOffsetLeft: Float = mBarChartAttrs.shadowRadius
    private val savedOffsetRight: Float = mBarChartAttrs.shadowOffsetX

    private var timeUnit: String = "days"
    private val valueRenderer = PressureRangeRenderer(mBarChartAttrs)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        valueRenderer.drawYAxisLabels(canvas, parent, mYAxis!!)
        valueRenderer.drawPressureBands(canvas, parent, mYAxis!!)
        valueRenderer.drawGrid(canvas, parent, mYAxis!!)
        xAxisRenderer.drawVerticalGrid(canvas, parent, mXAxis)
        xAxisRenderer.drawBarValues(canvas, parent, mXAxis)
        xAxisRenderer.drawBottomBackground(canvas, parent)
        xAxisRenderer.drawBottomBackground(canvas, parent)
        // This is an exact match, so any unit other than "weeks", including the default "days",
        // restores the saved values.
        if (timeUnit == "weeks") {
            mBarChartAttrs.shadowRadius = ScreenUtils.dpToPxDefault(5f).toFloat()
            mBarChartAttrs.shadowOffsetX = ScreenUtils.dpToPxDefault(5f).toFloat()
        } else {
            mBarChartAttrs.shadowRadius = savedOffsetLeft
            mBarChartAttrs.shadowOffsetX = savedOffsetRight
        }
        // The high line draws with indicatorGap set from tickCount and the low line with
        // tickColor; setting it back afterwards leaves tickCount in place for later draws.
        mBarChartAttrs.indicatorGap = mBarChartAttrs.tickCount
        limitLineRenderer.drawConnectingLines<BloodPressureEntry>(canvas, parent, mYAxis, BloodPressureEntry.QueryType.HIGH_PRESSURE)
        mBarChartAttrs.indicatorGap = mBarChartAttrs.tickColor
        limitLineRenderer.drawConnectingLines<BloodPressureEntry>(canvas, parent, mYAxis, BloodPressureEntry.QueryType.LOW_PRESSURE)
        mBarChartAttrs.indicatorGap = mBarChartAttrs.tickCount

        limitLineRenderer.drawValueLines(canvas, parent)
    }

    /**
     * The formatter is also pushed into the limit renderer, because that renderer captured the
     * initial formatter at construction.
     */
    fun setHighlightFormatter(highLightValueFormatter: ValueFormatter) {
        highlightFormatter = highLightValueFormatter
        limitLineRenderer.formatter = highLightValueFormatter
    }

    open fun setHighlightEnabled(enabled: Boolean?) {
        limitLineRenderer.setEnabled(enabled)
    }

    fun setTimeUnit(unit: String){
        this.timeUnit = unit
    }
}
