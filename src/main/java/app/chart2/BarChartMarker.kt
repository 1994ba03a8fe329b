/*
 * Draws highlight bubbles over bars in a RecyclerView chart. drawValueMarkers walks the visible
 * children, and for each entry in special mode with a non-empty label it calls drawValueBubble,
 * then draws a vertical line from the bubble down toward the bar. drawValueBubble splits the label
 * into three value columns, three captions and a title, clamps a rounded rectangle inside the
 * parent's horizontal padding, and stacks the text upward from its bottom. Paints, config and
 * formatter come from ClippedBarRenderer and are changed here, so text sizes must be set before
 * any measuring.
 */
package app.chart2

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
import app.util2.SpanBuilder.getTextHeight
import app.chart.ValueFormatter
import app.res.ChartColors
import kotlin.math.abs
import kotlin.math.max

class BarChartMarker(barChartAttrs: AnimatedViewStyle, highLightValueFormatter: ValueFormatter?) : ClippedBarRenderer(barChartAttrs, highLightValueFormatter) {

    /**
     * Does nothing unless config, which must be an AnimatedViewStyle, is activated.
     */
    fun drawValueMarkers(canvas: Canvas, parent: RecyclerView) {
        if ((config as AnimatedViewStyle).isActivated) {
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // Every child's tag must be a TimedChartEntry, or this cast throws.
                val entry = child.tag as TimedChartEntry
                val valueText = formatter.getBarLabel(entry)
                if (entry.isSpecialMode && !TextUtils.isEmpty(valueText)) {
                    // Horizontal center of the bar in parent coordinates; the bubble is centered
                    // on it unless clamped.
                    val x = child.left + child.width / 2f
                    val currentRect = drawValueBubble(canvas, valueText, x, parent, entry)
                    // Despite its name this is a y coordinate: the bar's bottom, raised by the
                    // parent's bottom padding and by the style's posX.
                    val fillEndX = child.bottom - parent.paddingBottom - (config as AnimatedViewStyle).posX
                    // When drawValueBubble draws nothing its rect is all zeros, so the line then
                    // starts at y 0.
                    canvas.drawLines(
                        floatArrayOf(
                            x, currentRect.bottom, x, fillEndX
                        ), linePaint
                    )
                }
            }
        }
    }

    /**
     * Returns the rectangle it filled; for entries that are not BarChartData, or labels that do
     * not split into exactly ten parts, nothing is drawn and an empty RectF comes back.
     */
    fun drawValueBubble(
        canvas: Canvas, valueFormatterStr: String, childCenter: Float, parent: RecyclerView, entry: TimedChartEntry
    ): RectF {
        val markerRect = RectF()
        if (entry is BarChartData) {
            // Trailing empty fields are dropped before the count check, so a label ending in '&'
            // has fewer parts.
            val departmentTextInfo = valueFormatterStr.split("&".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            val topY = parent.paddingTop.toFloat()
            val right = (parent.width - parent.paddingRight).toFloat()
            val left = parent.paddingLeft.toFloat()
            val distanceLeft = abs(childCenter - left)
            val distanceRight = abs(right - childCenter)
            val xCorner = ScreenUtils.dpToPxDefault(13f)
            val paddingBottom = ScreenUtils.dpToPxDefault(4f)
            // Fields are value and unit for three items, then three captions and a title; columns
            // are drawn item1, item3, item2 from left to right.
            if (departmentTextInfo.size == 10) {
                val item1 = departmentTextInfo[0]
                val unit1 = departmentTextInfo[1]
                val item2 = departmentTextInfo[2]
                val unit2 = departmentTextInfo[3]
                val item3 = departmentTextInfo[4]
                val unit3 = departmentTextInfo[5]
                val caption1 = departmentTextInfo[6]
                val caption2 = departmentTextInfo[7]
                val caption3 = departmentTextInfo[8]
                val chartTitle = departmentTextInfo[9]
                val markerHorizontalPadding = ScreenUtils.dpToPxDefault(8.3f).toInt()
                titlePaint.textSize = ScreenUtils.dpToFloatPx(24.0f)
                subtitlePaint.textSize = ScreenUtils.dpToFloatPx(12.0f)
                val valueWidth = titlePaint.measureText(item1 + unit1 + item3 + unit3 + item2 + unit2)
                val descriptionWidth = subtitlePaint.measureText(caption1 + caption2 + caption3)
                val singleItemWidth = max(
                    (valueWidth + markerHorizontalPadding).toDouble(),
                    (descriptionWidth + markerHorizontalPadding).toDouble())
                // Adds 13dp on each side around the wider of the value row and the caption row,
                // each plus 8.3dp; the whole value row is measured with titlePaint.
                val rectWidth = (xCorner + singleItemWidth + xCorner).toFloat()
                val halfRectWidth = rectWidth / 2f
                val bubbleHeight = ScreenUtils.dpToPxDefault(65f)
                // The bubble is centered on half of paddingTop: with paddingTop 140px and
                // bubbleHeight 130px, bottomY is 70 + 65 = 135 and the top is 5.
                val bottomY = topY / 2f + bubbleHeight / 2f
                val previousTopY = bottomY - bubbleHeight

                fillPaint.color = ColorUtil.getColorRes(ChartColors.bubbleBackground)
                val xCornerStuff = (config as AnimatedViewStyle).width

                // With left 0, right 1000, rectWidth 300 and childCenter 100, distanceLeft 100 is
                // at most 150, so the rect spans 0 to 300 instead of -50 to 250.
                if (distanceLeft <= halfRectWidth) {
                    markerRect.set(left, previousTopY, left + rectWidth, bottomY)
                } else if (distanceRight <= halfRectWidth) {
                    markerRect.set(right - rectWidth, previousTopY, right, bottomY)
                } else {
                    markerRect.set(childCenter - halfRectWidth, previousTopY, childCenter + halfRectWidth, bottomY)
                }
                canvas.drawRoundRect(markerRect, xCornerStuff, xCornerStuff, fillPaint)

                var captionY = markerRect.bottom
                captionY -= paddingBottom
                captionY -= ScreenUtils.dpToPxDefault(0.72f)
                val textSizeSmall = ScreenUtils.dpToFloatPx(24.0f)
                val textSizeMiddle = ScreenUtils.dpToFloatPx(12.0f)
                var textSmall =  ScreenUtils.dpToFloatPx(8.0f)
                titlePaint.textSize = textSizeSmall
                subtitlePaint.textSize = textSizeMiddle
                captionPaint.textSize = textSmall
                val captionWidth = captionPaint.measureText(chartTitle)
                val captionX = markerRect.centerX()
                // Caption height is measured while captionPaint is still at 8dp, though the
                // captions drawn on this baseline use 10.6dp.
                val descriptionY = (captionY
                        - getTextHeight(captionPaint)
                        - ScreenUtils.dpToPxDefault(0.72f)
                        - ScreenUtils.dpToPxDefault(3.03f).toInt())
                val contentY = descriptionY
                    .minus(getTextHeight(subtitlePaint))
                    .minus(ScreenUtils.dpToPxDefault(1.73f).toInt())
                    .minus(ScreenUtils.dpToPxDefault(0.42f).toInt())
                //设置left
                val markX = markerRect.left + xCorner
                //先设置title 再设置subtitle
                canvas.drawText(item1, markX, contentY, titlePaint)
                canvas.drawText(
                    unit1, markX + titlePaint.measureText(item1), contentY, subtitlePaint)

                canvas.drawText(chartTitle, markX, captionY, captionPaint)
                // This size must be set before measureBubbleWidth runs, because that method
                // measures captions with the current size.
                textSmall =  ScreenUtils.dpToFloatPx(10.6f)
                captionPaint.textSize = textSmall
                //offset
                val xOffset = markX + measureBubbleWidth(item1, unit1, caption1)
                canvas.drawText(item3, xOffset + xCorner, contentY, titlePaint)
                canvas.drawText(
                    unit3, xOffset + xCorner + titlePaint.measureText(item3), contentY, subtitlePaint)

                val xOffset2 = xOffset + xCorner + measureBubbleWidth(item3, unit3, caption2)
                canvas.drawText(item2, xOffset2 + xCorner , contentY, titlePaint)
                canvas.drawText(
                    unit2,
                    xOffset2 + xCorner + titlePaint.measureText(item2),
                    contentY,
                    subtitlePaint
                )

                captionPaint.textSize = textSmall
                //因为是从左往右排的 所以X轴不需要做改变
                canvas.drawText(caption1, markX, descriptionY, captionPaint)
                canvas.drawText(caption2, xOffset + xCorner, descriptionY, captionPaint)
                canvas.drawText(caption3, xOffset2 + xCorner, descriptionY, captionPaint)
            }
        }
        return markerRect
    }

    /**
     * The result depends on the paints' current text sizes, so callers set them first; it returns
     * the wider of value plus unit and the caption.
     */
    fun measureBubbleWidth(strValue: String, strUnit: String, strDesc: String): Float {
        return max(
            titlePaint.measureText(strValue) + subtitlePaint.measureText(strUnit),
            captionPaint.measureText(strDesc)
        )
    }

}
