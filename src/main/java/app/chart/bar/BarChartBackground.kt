/*
 * Keeps a translucent bar-background fill Paint, built once at construction, on a y-axis renderer
 * over LinearAxis and ViewStyle.
 */
package app.chart.bar

import android.graphics.Paint
import app.calendar.decor.YAxisRenderer
import androidx.core.graphics.ColorUtils
import app.render.LinearAxis
import app.style.ViewStyle
import app.util2.DimenUtils
import belvavia.ChartColorRes

class BarChartBackground(mBarChartAttrs: ViewStyle) : YAxisRenderer<LinearAxis, ViewStyle>(mBarChartAttrs) {
    lateinit var paint:Paint
    init {
        initPaint()
    }

    fun initPaint(){
        paint = Paint()
        paint.reset()
        paint.style = Paint.Style.FILL
        val colorBitmap = DimenUtils.getColor(ChartColorRes.barBackground)
        paint.color = ColorUtils.setAlphaComponent(colorBitmap, 20)
        // Paint.setAlpha replaces the alpha set on the line above, so the paint ends with alpha 80
        // of 255.
        paint.alpha = 80
    }
}
