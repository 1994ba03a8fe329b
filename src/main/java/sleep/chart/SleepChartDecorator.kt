/*
 * Reuses the blood pressure chart decoration and replaces only its y labels, which a
 * SleepYAxisRenderer draws.
 */
package sleep.chart

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.bloodpressure.chart.BloodPressureDecorator
import app.render.AxisConfig
import app.render.SteppedAxis
import app.style.AnimatedViewStyle

/**
 * The breath-pause chart: its y axis shows the four risk levels (20, 40, 60, 80) as text.
 */
class SleepChartDecorator(
    yAxis: SteppedAxis,
    xAxis: AxisConfig,
    barChartAttrs: AnimatedViewStyle
) : BloodPressureDecorator(yAxis, xAxis, barChartAttrs) {

    /**
     * Built with the constructor's yAxis, while each draw passes in mYAxis, held by the base
     * class.
     */
    private val levelRenderer = SleepYAxisRenderer<SteppedAxis, AnimatedViewStyle>(yAxis, barChartAttrs)

    override fun drawYLabels(canvas: Canvas, parent: RecyclerView) {
        levelRenderer.drawYLabels(canvas, parent, mYAxis)
    }
}
