/*
 * Draws a horizontal bar split at ratio into two colored segments, with a 2dp gap between them and
 * rounding only at the bar's outer ends. Setting color1, color2 or ratio invalidates the view.
 * onDraw reuses one paint and one rectangle for both segments.
 */
package com.mi.zenvetor.bloodpressure.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import app.util2.DimenUtils
import app.util2.ScreenUtils
import y8.ColorIds

class ColorBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val tag = "ColorBarView"
    private val paint: Paint = Paint().apply {
        isAntiAlias = true
    }

    // 动态颜色的Setter，修改颜色时更新画布
    var color1 = DimenUtils.getColor(ColorIds.color_bar_first)
        set(value) {
            field = value
            invalidate()
        }
    var color2 = DimenUtils.getColor(ColorIds.color_bar_second)
        set(value) {
            field = value
            invalidate()
        }

    // 动态比例的Setter
    var ratio: Float = 0.5f
        set(value) {
            Log.d(tag, "ratio: $value")
            // Clamps the value to 0..1, so 1.3 becomes 1 and -0.2 becomes 0, which keeps the first
            // segment inside the view.
            field = when {
                value <= 0f -> 0f
                value >= 1f -> 1f
                else -> value
            }
            invalidate() // 比例改变后重新绘制
        }


    private val barRect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // For a width of 300 and a ratio of 0.4, the first segment spans 0 to 120.
        val firstColorWidth = width * ratio
        paint.color = color1
        barRect.set(0f, 0f, firstColorWidth, height.toFloat())
        // Skipped at ratio 1, so a full-width first segment keeps both ends rounded.
        if (ratio < 1f) {
            // 右半部分画直角矩形，覆盖右侧圆角
            canvas.drawRect(barRect.centerX(), barRect.top, barRect.right, barRect.bottom, paint)
        }
        canvas.drawRoundRect(barRect, 20f, 20f, paint) // 左侧圆角

        // Second color bar
        paint.color = color2
        // The second segment starts 2dp past the first and runs to the right edge.
        barRect.set(firstColorWidth + ScreenUtils.dpToFloat(2f), 0f, width.toFloat(), height.toFloat())
        // Squares off the left half of the second segment, except at ratio 0, where it starts at
        // the gap with both ends rounded.
        if(ratio > 0f) canvas.drawRect(barRect.left, barRect.top, barRect.centerX(), barRect.bottom, paint)
        canvas.drawRoundRect(barRect, 20f, 20f, paint) // 右侧圆角
    }
}
