/*
 * Draws a highlight bubble above chart bars that are in special mode, plus a vertical line from
 * the bubble down to the bar. drawValueLines walks the RecyclerView's child views, reads each
 * child's TimedChartEntry tag, formats its label and calls drawHighlightLabel. That method splits
 * the label on "&", sizes a rounded background, keeps it inside the padded width, stacks three
 * text rows in it and returns its bounds. The returned bottom edge is where the connecting line
 * starts. Text sizes and the fill color are set on the inherited paints while drawing, so they
 * carry over from one call to the next.
 */
package app.chart.pressure

import android.graphics.Canvas
import android.graphics.RectF
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.calendar.decor.ClippedBarRenderer
import app.chart.ValueFormatter
import app.res.ColorIds
import app.style.AnimatedViewStyle
import app.util2.ColorUtil
import app.util2.ScreenUtils
import app.util2.SpanBuilder
import app.model.BarChartData
import app.model.TimedChartEntry
import kotlin.math.abs
import kotlin.math.max

/** 高亮绘制 */
class HighlightRenderer(
    barChartAttrs: AnimatedViewStyle,
    highLightValueFormatter: ValueFormatter
) : ClippedBarRenderer(barChartAttrs, highLightValueFormatter) {

    /**
     * Call once per frame with the chart's RecyclerView; only the child views currently attached
     * to it are visited, in child-index order.
     */
    fun drawValueLines(canvas: Canvas, parent: RecyclerView) {
        // Nothing is drawn while config.isActivated is false.
        if (!config.isActivated) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Every child's tag must be a TimedChartEntry; a null tag or a tag of another type
            // throws here.
            val cxAxisValue = child.tag as TimedChartEntry
            val valueStr = formatter.getBarLabel(cxAxisValue)
            // Only entries flagged isSpecialMode that have a non-empty label get a bubble and a
            // line; every other child is skipped.
            if (cxAxisValue.isSpecialMode && !TextUtils.isEmpty(valueStr)) {

                val childWidth = child.width.toFloat()
                // Horizontal center of the child in parent coordinates; it positions the bubble
                // and is also the x of the vertical line.
                val childXStart = child.left + childWidth / 2 //xValue
                // The label is drawn before the line so that its bounds are known; when
                // drawHighlightLabel returns an empty RectF, bottom is 0 and the line starts at
                // the canvas top.
                val lineRect = drawHighlightLabel(canvas, valueStr, childXStart, parent, cxAxisValue)

                // Four floats make one segment, running from the bubble's bottom down to the
                // child's bottom raised by the parent's bottom padding and config.posX.
                canvas.drawLines(
                    floatArrayOf(
                        childXStart,
                        lineRect.bottom,
                        childXStart,
                        child.bottom - parent.paddingBottom - config.posX
                    ), linePaint
                )
            }
        }

    }

    /**
     * 绘制高亮标签
     * @return bounds
     */
    private fun drawHighlightLabel(
        cv: Canvas, valueFormatterStr: String,
        childXStart: Float, rv: RecyclerView, baseChartEntry: TimedChartEntry
    ): RectF {
        // Entries that are not BarChartData get an empty rect and no bubble.
        if (baseChartEntry !is BarChartData) return RectF()

        val viewTop = rv.paddingTop.toFloat()
        val viewRight = (rv.width - rv.paddingRight).toFloat()
        val viewLeft = rv.paddingLeft.toFloat()
        /** 去掉模版中的空白以及分割符得到模版数量+数值+单位 */
        val valueFormatterParts = valueFormatterStr.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // These distances from the bar center to each padded edge decide below whether the bubble
        // is pinned to an edge.
        val distanceToLeft = abs(childXStart - viewLeft)
        val distanceToRight = abs(viewRight - childXStart)
        val paddingHorizontal = ScreenUtils.dpToPxDefault(13f).toFloat() //水平padding
        // The bubble's bottom sits 10dp above the top padding line, so it lies above the content
        // area; its top is a further 59.66dp higher.
        val marginBottom = (viewTop - ScreenUtils.dpToPxDefault(10f))
        val mDivider = ScreenUtils.dpToPxDefault(4f).toFloat() //分割线距离底部的距离
        val bounds = RectF()

        // The label is split on "&" and trailing empty pieces are dropped, so "a&b&&" yields two
        // parts. Only exactly seven parts are drawn, in the order textSys, its unit, textDia, its
        // unit, textHr, its unit, date-time; any other count draws nothing and leaves bounds
        // empty.
        when (valueFormatterParts.size) {
            7 -> {
                val textSys = valueFormatterParts[0]
                val textSysUnit = valueFormatterParts[1]

                val textDia = valueFormatterParts[2]
                val textDiaUnit = valueFormatterParts[3]

                val textHr = valueFormatterParts[4]
                val textHrUnit = valueFormatterParts[5]

                val textDatetime = valueFormatterParts[6]
                val textWidthValues = titlePaint.measureText("$textSys$textSysUnit$textDia$textDiaUnit")
                val sysWidth = textWidthValues + ScreenUtils.dpToPxDefault(8.3f)

                val hrWidthSum = subtitlePaint.measureText("$textHr$textHrUnit") + ScreenUtils.dpToPxDefault(8.3f)
                // The width fits the wider row plus 13dp on each side. For example, at one px per
                // dp, rows of 100 and 60px give 100 + 26 = 126px and a half width of 63px.
                val maxWidth = max(sysWidth, hrWidthSum) + 2 * paddingHorizontal
                val backgroundArcHalf = maxWidth / 2

                val backgroundBottom = marginBottom
                val backgroundTop = (marginBottom - ScreenUtils.dpToPxDefault(59.66f))
                fillPaint.color = ColorUtil.getColorRes(ColorIds.highlightBackground)

                // config.radius is used as both corner radii of the background.
                val backgroundArc = config.radius

                when {
                    // Left is tested first. With a half width of 63px, a center 40px from the left
                    // edge pins the bubble to viewLeft..viewLeft+126, and a center 40px from the
                    // right edge pins it to the right. Otherwise the bubble is centered on the
                    // bar. When both edges are that close, the left edge wins.
                    distanceToLeft <= backgroundArcHalf -> {
                        bounds.set(viewLeft, backgroundTop, viewLeft + maxWidth, backgroundBottom)
                    }
                    distanceToRight <= backgroundArcHalf -> {
                        bounds.set(viewRight - maxWidth, backgroundTop, viewRight, backgroundBottom)
                    }
                    else -> {
                        bounds.set(
                            childXStart - backgroundArcHalf,
                            backgroundTop,
                            childXStart + backgroundArcHalf,
                            backgroundBottom
                        )
                    }
                }

                cv.drawRoundRect(bounds, backgroundArc, backgroundArc, fillPaint)

                //时间
                val textDateTimeBaseline =
                    bounds.bottom - mDivider - ScreenUtils.dpToPxDefault(0.72f)

                // These sizes are set after the widths above were measured and stay on the shared
                // paints after return, so the next call's measurements near the top use them.
                titlePaint.textSize = ScreenUtils.dpToFloatPx(24f)
                subtitlePaint.textSize = ScreenUtils.dpToFloatPx(12f)
                captionPaint.textSize = ScreenUtils.dpToFloatPx(6.6f)
                val textWidthDateTime = captionPaint.measureText(textDatetime)

                cv.drawText(
                    textDatetime,
                    (bounds.centerX() - textWidthDateTime / 2),
                    textDateTimeBaseline,
                    captionPaint
                )

                // Holds the caption paint's text height and is used to step up from the date row
                // to the value row.
                val textWidthValue = SpanBuilder.getTextHeight(captionPaint)
                val textAndUnitBaseline =
                    textDateTimeBaseline - textWidthValue - ScreenUtils.dpToPxDefault(.72f) - ScreenUtils.dpToPxDefault(
                        3.03f
                    )
                val textAndUnitHeight = SpanBuilder.getTextHeight(subtitlePaint)

                // Rows stack upward from the bottom. The date baseline is 4.72dp above the
                // bubble's bottom. The textHr row is one caption height plus 3.75dp above that,
                // and the textSys/textDia row is one subtitle height plus 2.15dp above the textHr
                // row.
                val textSysUnitBaseLine =
                    textAndUnitBaseline - textAndUnitHeight - ScreenUtils.dpToPxDefault(1.73f) - ScreenUtils.dpToPxDefault(
                        0.42f
                    )


                //Sys
                cv.drawText(
                    textSys,
                    (bounds.left + paddingHorizontal) + maxWidth / 4 - (titlePaint.measureText(textSys) + subtitlePaint.measureText(
                        textSysUnit
                    )) / 2,
                    textSysUnitBaseLine,
                    titlePaint
                )
                // Each unit starts right where its number ends, because the number's width is
                // added to the same left x. The number-and-unit pair is centered on a point a
                // quarter of maxWidth in from the left padding edge.
                cv.drawText(
                    textSysUnit,
                    (bounds.left + paddingHorizontal) + maxWidth / 4 - (titlePaint.measureText(textSys) + subtitlePaint.measureText(
                        textSysUnit
                    )) / 2 + titlePaint.measureText(textSys),
                    textSysUnitBaseLine,
                    subtitlePaint
                )

                //Dia
                cv.drawText(
                    textDia,
                    (bounds.right - paddingHorizontal / 2) - maxWidth / 4 - (titlePaint.measureText(textDia) + subtitlePaint.measureText(
                        textDiaUnit
                    )) / 2,
                    textSysUnitBaseLine,
                    titlePaint
                )
                // The textDia pair is centered a quarter of maxWidth in from the right edge,
                // measured inside only half the horizontal padding.
                cv.drawText(
                    textDiaUnit,
                    (bounds.right - paddingHorizontal / 2) - maxWidth / 4 - (titlePaint.measureText(textDia) + subtitlePaint.measureText(
                        textDiaUnit
                    )) / 2 + titlePaint.measureText(textDia),
                    textSysUnitBaseLine,
                    subtitlePaint
                )

                //HR
                captionPaint.textSize = ScreenUtils.dpToFloatPx(10.6f)
                // The textHr row uses captionPaint at 10.6dp. Its number is offset from the left
                // padding by half of textSys's width measured in that paint.
                cv.drawText(
                    textHr,
                    bounds.left + paddingHorizontal + captionPaint.measureText(textSys) / 2,
                    textAndUnitBaseline,
                    captionPaint
                )
                // textHrUnit is centered on the same point as the textDia pair above it.
                cv.drawText(
                    textHrUnit,
                    bounds.right - paddingHorizontal / 2 - maxWidth / 4 - captionPaint.measureText(textHrUnit) / 2,
                    textAndUnitBaseline,
                    captionPaint
                )
            }
        }

        // These are the bounds of the drawn background, or an empty rect when the label did not
        // have seven parts.
        return bounds
    }


}
