/*
 * Draws a horizontal bar split into up to three colored segments. setRatios supplies the first two
 * widths as ratios, and the third segment takes what is left. Each segment is drawn as a rounded
 * rectangle. Where a segment touches a neighbor, a plain rectangle over half of it squares off
 * that inner end, so only the bar's outer ends stay rounded. Changing a ratio or any color
 * invalidates the view so it redraws.
 */
package com.mi.zenvetor.heart.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import app.util2.DimenUtils
import app.util2.ScreenUtils
import heart.R

class ColorBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val logTag = "ColorBarView"
    private val paint = Paint()

    var normalColor: Int = DimenUtils.getColor(R.color.normal_color)
        set(value) {
            field = value
            invalidate() // 触发重绘
        }

    var fibrillationColor: Int = DimenUtils.getColor(R.color.fibrillation_color)
        set(value) {
            field = value
            invalidate() // 触发重绘
        }

    var indeterminateColor: Int = DimenUtils.getColor(R.color.indeterminate_color)
        set(value) {
            field = value
            invalidate() // 触发重绘
        }

    private var leftRatio = 0.5f
    private var rightRatio = 0.5f
    private var remainingRatio = 0.5f

    private val barRect = RectF()

    init {
        // 初始化画笔
        paint.isAntiAlias = true
    }

    /**
     * Each ratio is clamped to 0..1 on its own, but the remainder is not clamped. Ratios summing
     * to more than 1 therefore give a negative remainingRatio, which onDraw treats as no third
     * segment.
     */
    fun setRatios(ratio1: Float, ratio2: Float) {
        Log.d(logTag, "ratio: $ratio1")
        leftRatio = when {
            ratio1 <= 0f -> 0f
            ratio1 >= 1f -> 1f
            else -> ratio1
        }

        rightRatio = when {
            ratio2 <= 0f -> 0f
            ratio2 >= 1f -> 1f
            else -> ratio2
        }

        remainingRatio = 1f - leftRatio - rightRatio

        invalidate() // 触发重绘
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 计算两个分割线的位置
        val dividerPosition = width * leftRatio
        val dividerPosition2 = width * (leftRatio + rightRatio)
        Log.d(logTag, "dividerPosition:$dividerPosition")

        // 绘制left部分
        if (leftRatio > 0) {
            paint.color = normalColor
            barRect.set(0f, 0f, dividerPosition, height.toFloat())
            // 生成直角的效果
            if (leftRatio < 1f && leftRatio > 0f) {
                val midX = (barRect.left + barRect.right) / 2
                canvas.drawRect(midX, barRect.top, barRect.right, barRect.bottom, paint)
            }
            canvas.drawRoundRect(barRect, 50f, 50f, paint)
        }

        // 绘制center部分
        if (rightRatio > 0) {
            paint.color = fibrillationColor
            val start = dividerPosition + ScreenUtils.dpToFloat(2f)
            barRect.set(start, 0f, dividerPosition2, height.toFloat())// 预留边距
            // With neighbors on both sides the middle segment is a plain rectangle. Otherwise it
            // squares the side that touches a neighbor and rounds the free end, or rounds both
            // ends when it is the only segment.
            val isStrait: Boolean = (leftRatio < 1f && leftRatio > 0f && remainingRatio < 1f && remainingRatio > 0f)
            if (isStrait) {
                canvas.drawRect(barRect, paint)
            } else {
                if (remainingRatio <= 0f && leftRatio > 0f) {
                    val midX = (barRect.left + barRect.right) / 2
                    canvas.drawRect(barRect.left, barRect.top, midX, barRect.bottom, paint)
                } else if (leftRatio <= 0f && remainingRatio > 0f) {
                    val midX = (barRect.left + barRect.right) / 2
                    canvas.drawRect(midX, barRect.top, barRect.right, barRect.bottom, paint)
                }
                canvas.drawRoundRect(barRect, 50f, 50f, paint)
            }
        }

        // 绘制right部分
        if (remainingRatio > 0) {
            paint.color = indeterminateColor
            val start = dividerPosition2 + ScreenUtils.dpToFloat(2f)
            barRect.set(start, 0f, width.toFloat(), height.toFloat()) // 预留边距
            // The last segment squares its left half whenever any segment comes before it.
            if (leftRatio > 0f || rightRatio > 0f) {
                val midX = (barRect.left + barRect.right) / 2
                canvas.drawRect(barRect.left, barRect.top, midX, barRect.bottom, paint)
            }
            canvas.drawRoundRect(barRect, 50f, 50f, paint)
        }
    }

}
