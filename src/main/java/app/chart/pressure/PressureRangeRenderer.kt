/*
 * Fills two horizontal bands across the chart's padded width to mark the y-axis value ranges 40–90
 * and 90–140. Both fill paints are built once at construction. drawPressureBands converts each
 * range's ends to pixel y through BarRenderHelper.valueToY and draws one rectangle per range, the
 * 40–90 band first.
 */
package app.chart.pressure

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import app.calendar.decor.YAxisRenderer
import app.chart.BarRenderHelper
import androidx.core.graphics.ColorUtils
import app.render.LinearAxis
import app.res.ColorIds
import app.style.ViewStyle
import app.util2.DimenUtils.getColor

/**
 * 血压范围渲染器
 */
class PressureRangeRenderer(mBarChartAttrs: ViewStyle) : YAxisRenderer<LinearAxis, ViewStyle>(mBarChartAttrs) {

    private lateinit var mHighPressurePaint: Paint
    private lateinit var mLowPressurePaint: Paint

    /**
     * Runs at construction, so the lateinit paints exist before any drawPressureBands call.
     */
    init {
        initPaints()
    }

    fun drawPressureBands(canvas: Canvas, parent: RecyclerView, yAxis: LinearAxis) {

        val rvWidth = parent.width
        // The two ranges meet at 90, so in value terms the bands touch with neither gap nor
        // overlap.
        val lowPressureRangeMin = 40f
        val lowPressureRangeMax = 90f
        val subPressureRangeMin = 90f
        val subPressureRangeMax = 140f

        // 计算范围矩形的y坐标
        val lowPressureBottom = BarRenderHelper.valueToY(lowPressureRangeMin, parent, yAxis, mBarChartAttrs)
        val lowPressureTop = BarRenderHelper.valueToY(lowPressureRangeMax, parent, yAxis, mBarChartAttrs)
        val pressureBottom = BarRenderHelper.valueToY(subPressureRangeMin, parent, yAxis, mBarChartAttrs)
        val pressureTop = BarRenderHelper.valueToY(subPressureRangeMax, parent, yAxis, mBarChartAttrs)

        // 绘制范围矩形
        canvas.drawRect(
                parent.paddingLeft.toFloat(), lowPressureTop, (rvWidth - parent.paddingRight).toFloat(), lowPressureBottom,
                mLowPressurePaint
        )

        canvas.drawRect(
                parent.paddingLeft.toFloat(), pressureTop, (rvWidth - parent.paddingRight).toFloat(), pressureBottom,
                mHighPressurePaint
        )
    }

    private fun initPaints() {
        mHighPressurePaint = Paint()
        mHighPressurePaint.reset()
        mHighPressurePaint.style = Paint.Style.FILL
        mHighPressurePaint.color = ColorUtils.setAlphaComponent(getColor(ColorIds.highPressureColor), 20)
        mHighPressurePaint.alpha = 80

        mLowPressurePaint = Paint()
        mLowPressurePaint.reset()
        mLowPressurePaint.style = Paint.Style.FILL
        mLowPressurePaint.color = ColorUtils.setAlphaComponent(getColor(ColorIds.lowPressureColor), 20)
        mLowPressurePaint.alpha = 80
    }
}
