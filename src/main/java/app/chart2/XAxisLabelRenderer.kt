/*
 * Draws x-axis labels at the positions the chart computed, but with text produced from two public
 * counters instead of the axis values. drawLabels advances labelIndex once per label and restores
 * it at the end, so only a change to labelOffset or labelIndex changes the text between redraws.
 */
package app.chart2

import android.graphics.Canvas
import android.util.Log
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * 替换X坐标文字的绘制部分
 * 标签文字由 labelOffset 与逐个递增的 labelIndex 计算得出
 */
class XAxisLabelRenderer(private val viewPortHandler: ViewPortHandler,
	private val xAxis: XAxis,
	private val trans: Transformer
): XAxisRenderer(viewPortHandler, xAxis, trans) {
	@JvmField var labelOffset = 0
	@JvmField var labelIndex = 0

	public override fun drawLabels(c: Canvas, position: Float, anchor: MPPointF) {
		val labelRotationAngleDegrees = xAxis.labelRotationAngle
        val centeringEnabled = xAxis.isCenterAxisLabelsEnabled()
		// Holds interleaved x,y pairs for pointValuesToPixel; only the x slots are filled and the
		// y slots stay 0.
		val positions = FloatArray(xAxis.mEntryCount * 2)
        xAxis.mEntries.forEach { Log.i("LPF_TEST","mXAxis.mEntries ${it}") }
		for (i in positions.indices step 2) {
			// only fill x values
			positions[i] = if (centeringEnabled) {
				xAxis.mCenteredEntries[i / 2]
			} else {
				xAxis.mEntries[i / 2]
			}
		}
		trans.pointValuesToPixel(positions)
        val startIndex = labelIndex
        for (i in 0 until positions.size step 2) {
            var x = positions[i]
            // The label text ignores the axis value: labelOffset 2 and labelIndex 4 give 2*15+4*3
            // = 42. labelIndex is restored after each pass, so every redraw shows the same labels.
            val label = (labelOffset * 15 + labelIndex * 3).toString()
            labelIndex++
            if (xAxis.isAvoidFirstLastClippingEnabled) {
                // The last label, when there are at least two, moves left by half its width only
                // if it is wider than twice the right offset and runs past the chart: width 40,
                // offsetRight 15, x 990 and chart width 1000 give x 970.
                if (i == positions.size - 2 && xAxis.mEntryCount > 1) {
                    val width = Utils.calcTextWidth(mAxisLabelPaint, label).toFloat()
                    if (width > viewPortHandler.offsetRight() * 2
                        && x + width > viewPortHandler.getChartWidth()
                    ) {
                        x -= width / 2
                    }
                } else if (i == 0) {
                    val width = Utils.calcTextWidth(mAxisLabelPaint, label).toFloat()
                    x += width / 2
                }
            }
            Log.i("LPF_TEST","drawLabels:positions.size =  ${positions.size}  mXAxis.mEntries[i / 2] = ${xAxis.mEntries[i / 2]}")
            drawLabel(c, label, x, position, anchor, labelRotationAngleDegrees)
        }
        labelIndex = startIndex
	}

	/**
	 * Has the same effect as assigning the public field; it shows on the next drawLabels.
	 */
	fun setLabelOffset(labelOffset: Int) {
		this.labelOffset = labelOffset
	}
}
