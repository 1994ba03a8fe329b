/*
 * Draws a value box above each specially marked bar of a RecyclerView-based chart, with a line
 * from the box down to the bar. drawValueLabels walks the visible children and reads each child's
 * tag as a TimedChartEntry. For entries in special mode, it asks the formatter for a label and, if
 * that label is not empty, calls drawValueBox with it. drawValueBox returns the rectangle it drew,
 * and drawValueLabels starts the connector line at that rectangle's bottom. The paints, config and
 * formatter all come from ClippedBarRenderer.
 */
package app.chart.bar

import android.graphics.Canvas
import android.graphics.RectF
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.calendar.decor.ClippedBarRenderer
import app.model.BarChartData
import app.model.TimedChartEntry
import app.style.AnimatedViewStyle
import app.util2.ColorUtil
import app.util2.ScreenUtils
import app.util2.SpanBuilder
import app.chart.ValueFormatter
import belvavia.ChartColorRes
import kotlin.math.abs
import kotlin.math.max

class BarValueRenderer(
    barChartAttrs: AnimatedViewStyle,
    highLightValueFormatter: ValueFormatter
) :
    ClippedBarRenderer(barChartAttrs, highLightValueFormatter) {

    /**
     * Each child's tag must be a TimedChartEntry, because a null tag or a tag of another type
     * makes the cast throw.
     */
    fun drawValueLabels(canvas: Canvas, parent: RecyclerView) {

        if (config.isActivated) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                // centerX
                val centerX = child.width.toFloat() / 2 + child.left
                val item = child.tag as TimedChartEntry
                val tag = formatter.getBarLabel(item)
                if (item.isSpecialMode && !TextUtils.isEmpty(tag)) {
                    // The line runs from the box bottom to the child's bottom, less the parent's
                    // bottom padding and config.posX. When no box was drawn, the returned empty
                    // RectF has a bottom of 0, so the line starts at the canvas top.
                    val boxRect = drawValueBox(canvas, tag, centerX, parent, item)
                    // 画个线
                    canvas.drawLines(
                        floatArrayOf(
                            centerX,
                            boxRect.bottom,
                            centerX,
                            child.bottom - parent.paddingBottom - config.posX
                        ), linePaint
                    )
                }

            }
        }
    }


    /**
     * 绘制数值框并返回其区域
     */
    fun drawValueBox(
        canvas: Canvas, value: String, centerX: Float,
        parent: RecyclerView, item: TimedChartEntry
    ): RectF {
        // 默认长这样:  4095 300min+ 100%
        if (item is BarChartData) {
            val paddingTop = parent.paddingTop.toFloat()
            val paddingRight = (parent.width - parent.paddingRight).toFloat()
            val paddingLeft = parent.paddingLeft.toFloat()

            // Splitting keeps trailing text but drops trailing empty pieces, so
            // "4095&300min+&100%" gives three parts. Any other count draws nothing and returns an
            // empty RectF.
            val splits = value.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val distanceLeft: Float = abs(centerX - paddingLeft)
            val distanceRight: Float = abs(paddingRight - centerX)
            val padding: Float = ScreenUtils.dpToPxDefault(13f).toFloat();
            val rectRadius: Float = ScreenUtils.dpToPxDefault(4f).toFloat();

            if (splits.size == 3) {
                val s1 = splits[0];
                val s2 = splits[1];
                val s3 = splits[2];
                val boxHeight: Float = ScreenUtils.dpToPxDefault(65f).toFloat()

                // 计算出需要的长度
                val titleDx = titlePaint.measureText(s1)
                val secondDx = subtitlePaint.measureText(s2 + s3)
                val innerOffset = ScreenUtils.dpToPxDefault(8.3f)
                // The width is the wider text plus the 8.3dp inner offset, plus 13dp padding on
                // each side. For example, a title of 100px, a second line of 80px and an 8px
                // offset give max(108, 88) + 26 = 134px.
                val boxWidth = (max((titleDx + innerOffset).toDouble(), (secondDx + innerOffset).toDouble()) + padding + padding).toFloat();

                // The box bottom sits at centerY. For example, with a top padding of 40 and a box
                // height of 65, the box spans -12.5 to 52.5.
                val centerY = paddingTop / 2 + boxHeight / 2

                val outRectF = RectF()
                // The left check comes first, so a box wider than the free space on both sides is
                // pinned to the left padding edge.
                if (distanceLeft <= boxWidth / 2) {
                    // 贴左侧
                    outRectF.set(
                        paddingLeft,
                        (centerY - boxHeight),
                        (paddingLeft + boxWidth), centerY
                    )
                } else if (distanceRight <= boxWidth / 2) {
                    // 贴右侧
                    outRectF.set(
                        (paddingRight - boxWidth),
                        (centerY - boxHeight),
                        paddingRight, centerY
                    )
                } else {
                    // 放到中间
                    outRectF.set(
                        (centerX - boxWidth / 2),
                        (centerY - boxHeight),
                        (centerX + boxWidth / 2), centerY
                    )
                }
                //绘制背景
                fillPaint.color = ColorUtil.getColorRes(ChartColorRes.valueBoxBackground)
                val config1 = config as AnimatedViewStyle;
                // The corner radius is read from config.width after casting config to
                // AnimatedViewStyle.
                canvas.drawRoundRect(outRectF, config1.width, config1.width, fillPaint)
                // 绘制文字
                titlePaint.textSize = ScreenUtils.dpToFloatPx(24f)
                subtitlePaint.textSize = ScreenUtils.dpToFloatPx(12f)
                captionPaint.textSize = ScreenUtils.dpToFloatPx(8f)
                // 从下像上写, 注意偏移
                val textX = outRectF.left + padding
                // Lines are laid out bottom up. The caption baseline sits 4dp plus 0.72dp above
                // the box bottom, and each higher line is raised by the previous paint's text
                // height plus 1.72dp.
                var textY = outRectF.bottom - rectRadius - ScreenUtils.dpToPxDefault(0.72f)
                canvas.drawText(s3, textX, textY, captionPaint)
                textY = textY - SpanBuilder.getTextHeight(captionPaint) -
                        ScreenUtils.dpToPxDefault(1.72f)
                canvas.drawText(s2, textX, textY, subtitlePaint)
                textY = textY - SpanBuilder.getTextHeight(subtitlePaint) -
                        ScreenUtils.dpToPxDefault(1.72f)
                canvas.drawText(s1,
                    textX,
                    textY,
                    titlePaint)
                return outRectF

            }
            return RectF()
        }
        return RectF();

    }
}
