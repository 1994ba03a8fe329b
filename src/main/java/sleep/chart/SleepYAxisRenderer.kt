/*
 * Draws y-axis labels for the sleep chart on the left, the right, or both sides of a RecyclerView.
 * Each side method gets a position-to-value map, either from the axis once the attributes are
 * initialized or by splitting the padded height into stepCount steps. Each value is passed through
 * the axis formatter, and only results of 20, 40, 60 and 80 get a string resource, so every other
 * step draws an empty string. drawYLabels chooses the sides by layout direction: isShadowed
 * selects the leading side and isFixed the trailing one.
 */
package sleep.chart

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.calendar.decor.YAxisRenderer
import app.process.getString2
import app.render.LinearAxis
import app.render.SteppedAxis
import app.sleep.R
import app.style.ViewStyle
import app.util2.AppUtil

/**
 * Renderiza as labels do eixo Y no gráfico de sono.
 *
 * Os valores 20, 40, 60 e 80 recebem textos fixos; os demais ficam sem label.
 * Suporta o eixo esquerdo e o direito.
 */
open class SleepYAxisRenderer<Y : LinearAxis, V : ViewStyle>(
    mYAxis: Y,
    mBarChartAttrs: V
) : YAxisRenderer<Y, V>(mBarChartAttrs) {

    fun drawItemLeftYAxisLabel(
        c: Canvas,
        parent: RecyclerView,
        yAxis: SteppedAxis,
        canDraw: Boolean = true
    ) {
        val startMarginY = parent.paddingTop
        val endMarginY = parent.height - parent.paddingBottom
        val startMargin = parent.paddingLeft
        val startY = startMarginY + mBarChartAttrs.posY
        val endY = endMarginY - mBarChartAttrs.posX
        // Step height example: startY 40, endY 440 and stepCount 4 give 100px per step for
        // buildRange.
        val lengthSize = (endY - startY) / yAxis.stepCount
        // Before initialization, positions are generated from startY in equal steps instead of
        // being read from the laid-out parent.
        val map = if (mBarChartAttrs.isInitialized) {
            yAxis.buildValueMap(parent)
        } else {
            yAxis.buildRange(startY, lengthSize, yAxis.stepCount)
        }
        map.entries.forEachIndexed { index, entry ->
            val pos = entry.key
            val value = entry.value
            val i = index + 1
            // The formatted value is converted with toInt before comparison, so fractional results
            // are truncated first.
            val label = when {
                yAxis.valueFormatter.getAxisLabel(value, yAxis).toInt() == 20 -> getString2(R.string.sleep_axis_label_20)
                yAxis.valueFormatter.getAxisLabel(value, yAxis).toInt() == 40 -> getString2(R.string.sleep_axis_label_40)
                yAxis.valueFormatter.getAxisLabel(value, yAxis).toInt() == 60 -> getString2(R.string.sleep_axis_label_60)
                yAxis.valueFormatter.getAxisLabel(value, yAxis).toInt() == 80 -> getString2(R.string.sleep_axis_label_80)
                else -> ""
            }
            // The map key is a y pixel position, shifted by endOffset to become the text baseline.
            val yValue = pos + yAxis.endOffset
            // Right-aligns the label against the left padding: x = paddingLeft - text width -
            // startOffset, so the text ends startOffset pixels before the plot area.
            var xValue = startMargin - mTextPaint
                .measureText(label).toFloat() - yAxis.startOffset
            if (label == getString2(R.string.sleep_axis_label_20)){
                xValue = startMargin - mTextPaint
                    .measureText(label).toFloat() - yAxis.startOffset
            }
            // Passing canDraw = false suppresses all text for this side.
            if (i <= map.size && canDraw)
                c.drawText(label, xValue, yValue, mTextPaint)
        }
    }

    /*
    * Method to render right axis labels of the y axis
    * */
    fun drawItemRightYAxisLabel(
        c: Canvas,
        parent: RecyclerView,
        yAxis: SteppedAxis,
        canDraw: Boolean = true
    ) {
        // Right-side labels start at the inner edge of the right padding plus startOffset.
        val startMargin = parent.width
        val startMarginY = parent.paddingTop
        val endMarginY = parent.height - parent.paddingBottom
        val startY = startMarginY + mBarChartAttrs.posY
        val endY = endMarginY - mBarChartAttrs.posX
        val lengthSize = (endY - startY) / yAxis.stepCount
        val map = if (mBarChartAttrs!!.isInitialized) {
            yAxis.buildValueMap(parent)
        } else {
            yAxis.buildRange(startY, lengthSize, yAxis.stepCount)
        }
        map.entries.forEachIndexed { index, entry ->
            val pos = entry.key
            val value = entry.value
            val i = index + 1
            val label = when {
                yAxis.valueFormatter.getAxisLabel(value, yAxis).toInt() == 20 -> getString2(R.string.sleep_axis_label_20)
                yAxis.valueFormatter.getAxisLabel(value, yAxis).toInt() == 40 -> getString2(R.string.sleep_axis_label_40)
                yAxis.valueFormatter.getAxisLabel(value, yAxis).toInt() == 60 -> getString2(R.string.sleep_axis_label_60)
                yAxis.valueFormatter.getAxisLabel(value, yAxis).toInt() == 80 -> getString2(R.string.sleep_axis_label_80)
                else -> ""
            }
            var xValue = startMargin - parent.paddingRight + yAxis.startOffset
            // The label for value 20 is drawn 30px further left than the others.
            if (label == getString2(R.string.sleep_axis_label_20))
            xValue = startMargin - parent.paddingRight + yAxis.startOffset-30
            val yValue = pos + yAxis.endOffset

            if (i <= map.size && canDraw)
                c.drawText(label, xValue, yValue, mTextPaint)
        }
    }

    /*
    * Method to render the labels in valid sides
    * */
    fun drawYLabels(c: Canvas, parent: RecyclerView, yAxis: SteppedAxis) {
        // In RTL the roles flip: isShadowed draws the right side and isFixed draws the left side.
        if (AppUtil.isRtl) {
            if (mBarChartAttrs.isShadowed) drawItemRightYAxisLabel(c, parent, yAxis)
            if (mBarChartAttrs.isFixed) drawItemLeftYAxisLabel(c, parent, yAxis)
        } else {
            if (mBarChartAttrs.isShadowed) drawItemLeftYAxisLabel(c, parent, yAxis)
            if (mBarChartAttrs.isFixed) drawItemRightYAxisLabel(c, parent, yAxis)
        }
    }

}
