/*
 * Draws a highlight box above each special-mode bar of a RecyclerView bar chart, with a line
 * joining the box to its bar. drawDecorations walks the visible children, takes each SleepDayEntry
 * from the view tag and its label text from the formatter, and passes both to drawLabelBox.
 * drawLabelBox splits the label into rows, sizes the box from measured text, keeps it inside the
 * padded width, and draws value rows, title, point chip and badge, returning the box for the line.
 * measureMixed and drawValueRows give "@"-separated parts their paints by the same parity and RTL
 * rule, so measured widths match what is drawn.
 */
package sleep.chart

import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.render.LinearAxis
import app.calendar.decor.EventBarDecoration
import app.chart.ValueFormatter
import app.chart.BarRenderHelper
import app.sleep.ColorRes
import app.style.AnimatedViewStyle
import app.style.ExtendedStyle
import app.util2.AppUtil
import app.util2.ColorUtil
import app.util2.ScreenUtils
import app.util2.SpanBuilder
import kotlin.math.abs
import kotlin.math.max

class BarHighlightRenderer(
    barChartAttrs: AnimatedViewStyle,
    barChartValueFormatter: ValueFormatter?,
    highLightValueFormatter: ValueFormatter
) :
        EventBarDecoration(barChartAttrs, barChartValueFormatter, highLightValueFormatter) {

    /**
     * Chip background color for a point type: 2 and 4 share the even color, 3 and 5 the odd one,
     * and every other value, including negatives, gets the default. drawPointLabel passes
     * entry.position here.
     */
    fun getBarColor(pointType: Int): Int {
        return when (pointType) {
            2 -> ColorUtil.getColorRes(ColorRes.chipBgEven)
            3 -> ColorUtil.getColorRes(ColorRes.chipBgOdd)
            4 -> ColorUtil.getColorRes(ColorRes.chipBgEven)
            5 -> ColorUtil.getColorRes(ColorRes.chipBgOdd)
            else -> ColorUtil.getColorRes(ColorRes.chipBgDefault)
        }
    }


    /**
     * Nothing is drawn unless the config's isActivated flag is set. Each visible child must carry
     * a SleepDayEntry as its tag or the cast throws; entries not in special mode, or with an empty
     * label, get no box.
     */
    override fun <E : LinearAxis> drawDecorations(
        canvas: Canvas,
        parent: RecyclerView,
        yAxis: E
    ) {
        if ((config as AnimatedViewStyle).isActivated) {
            val childCount: Int = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val entry = child.tag as SleepDayEntry
                // A null label becomes an empty string, which the empty check below then skips.
                val valueFormatterStr: String = formatter.getBarLabel(entry) ?: ""

                if (entry.isSpecialMode) {
                    if (TextUtils.isEmpty(valueFormatterStr)) {
                        continue
                    }
                    val childWidth = child.width.toFloat()
                    val halfWidth = childWidth / 2

                    val childCenter: Float = child.left + halfWidth

                    BarRenderHelper.getBarRect(child, parent, yAxis, config, entry)
                    val labelBox = RectF()
                    val targetLabelBoxY = drawLabelBox(canvas, valueFormatterStr, childCenter, parent, entry)
                    // An empty rect means drawLabelBox drew nothing, as for a label with no "&",
                    // so no connector line is drawn either.
                    if (targetLabelBoxY.isEmpty) {
                        continue
                    }
                    val isSpecialEventBar = config is ExtendedStyle
                    // The connector runs at the bar's horizontal center, from the box's bottom
                    // edge down to the child's bottom less the parent's bottom padding and the
                    // config's posX offset.
                    val lineStart =
                        (child.bottom - parent.paddingBottom - (config as AnimatedViewStyle).posX)

                    canvas.drawLines(
                        floatArrayOf(childCenter, targetLabelBoxY.bottom, childCenter, lineStart),
                        linePaint
                    )
                }

            }
        }
    }

    /**
     * Width of a "@"-separated string as drawValueRows lays it out: in LTR even parts are measured
     * with [subtitlePaint] and odd parts with [titlePaint]; RTL swaps the paints.
     */
    fun measureMixed(valueStr: String): Float {
        var strWidth = 0f
        // Trailing empty parts are dropped, so "7@h@" measures as "7" and "h"; in LTR index 0 uses
        // subtitlePaint and index 1 titlePaint. Each titlePaint part adds a 6px gap.
        val valueArr = valueStr.split("@").dropLastWhile { it.isEmpty() }
        for (i in valueArr.indices) {
            strWidth += if ((i % 2 == 0) != AppUtil.isRtl) {
                subtitlePaint.measureText(valueArr[i])
            } else {
                titlePaint.measureText(valueArr[i]) + 6
            }
        }
        return strWidth
    }

    /**
     * Draws the highlight box above the bar. [valueFormatterStr] holds "&"-separated parts:
     * a value row and a title, or two value rows and a title.
     */
    fun drawLabelBox(
        canvas: Canvas,
        valueFormatterStr: String,
        childCenter: Float,
        parent: RecyclerView,
        entry: SleepDayEntry
    ): RectF {
        val parentPaddingTop = parent.paddingTop.toFloat()
        // parentWidth is the right edge of the content area and parentPaddingRight holds the left
        // padding, so together they bound where the box may be placed.
        val parentWidth = (parent.width - parent.paddingRight).toFloat()
        val parentPaddingRight = parent.paddingLeft.toFloat()
        val valuesEntry = valueFormatterStr.split("&").dropLastWhile { it.isEmpty() }.toTypedArray()
        // Distances from the bar center to the left and right content edges; they decide whether
        // the box can be centered on the bar.
        val minDiff = abs(childCenter - parentPaddingRight)
        val maxDiff = abs(parentWidth - childCenter)
        val padding16dp = ScreenUtils.dpToPxDefault(16f)
        val bottomPadding1 = ScreenUtils.dpToPxDefault(10f)
        val bottomPadding2 = ScreenUtils.dpToPxDefault(3f)
        val bottomPadding3 = ScreenUtils.dpToPxDefault(6f)
        val bottomPadding4 = ScreenUtils.dpToPxDefault(8f)
        // The box bottom sits 10dp above the top padding line, so the box is drawn in the chart's
        // top padding, above the bars.
        val boxBottom: Float = parentPaddingTop - bottomPadding1
        val entryCount = valuesEntry.size
        val bgRectF = RectF()
        // A single part draws nothing and returns an empty rect, which tells the caller to skip
        // the connector.
        if (entryCount == 1) {
            return bgRectF
        }
        var primaryValue = ""
        var topValue: String? = null
        var bottomValue: String
        // Three parts give value row, second value row and title in a 90dp box; any other count of
        // two or more uses only the first two parts, value row and title, in a 59dp box.
        var boxTop: Float = if (entryCount == 3) {
            primaryValue = valuesEntry[2]
            topValue = valuesEntry[1]
            bottomValue = valuesEntry[0]
            boxBottom - ScreenUtils.dpToPxDefault(90f)
        } else {
            bottomValue = valuesEntry[0]
            primaryValue = valuesEntry[1]
            boxBottom - ScreenUtils.dpToPxDefault(59f)
        }
        // The value column is as wide as the wider mixed row; with rows of 80px and 120px and a
        // 100px title, maxLabelWidth is 120, and if 16dp is 48px the padded width is 216px.
        var mixedPrimaryTextWidth = measureMixed(bottomValue)
        if (topValue != null) {
            mixedPrimaryTextWidth = maxOf(mixedPrimaryTextWidth.toDouble(), measureMixed(topValue).toDouble()).toFloat()
        }
        val singleLinesTextWidth = titlePaint.measureText(primaryValue)
        val maxLabelWidth = max(mixedPrimaryTextWidth.toDouble(), singleLinesTextWidth.toDouble()).toFloat()
        val maxLabelWidthWithPadding = maxLabelWidth + padding16dp + padding16dp

        val bottomMargin = bottomPadding2
        val boxWidth: Float
        // A non-negative position reserves room for the point chip: the entry's label measured
        // with tagTextPaint, plus a 3dp gap, is added to the box width.
        if (entry.position > -1) {
            val position = entry.label
            val labelWidth = tagTextPaint.measureText(position)
            boxWidth = maxLabelWidthWithPadding + bottomMargin + labelWidth
        } else {
            boxWidth = maxLabelWidthWithPadding
        }

        val minSideDistance = boxWidth / 2

        val boxBgColor = ColorUtil.getColorRes(ColorRes.highlightBoxBg)
        fillPaint.color = boxBgColor
        val cornerRadius = (config as AnimatedViewStyle).width
        // Example: a 200px box has half-width 100; with the left edge at 16 and the bar centered
        // at 80, minDiff is 64, so the box is pinned to span 16 to 216; a bar centered at 500 with
        // the right edge at 1000 gets a centered box from 400 to 600.
        if (minDiff <= minSideDistance) {
            bgRectF.set(
                parentPaddingRight,
                boxTop,
                parentPaddingRight + boxWidth,
                boxBottom)
        } else if (maxDiff <= minSideDistance) {
            bgRectF.set(parentWidth - boxWidth, boxTop, parentWidth, boxBottom)
        } else {
            bgRectF.set(childCenter - minSideDistance, boxTop, childCenter + minSideDistance, boxBottom)
        }
        canvas.drawRoundRect(bgRectF, cornerRadius, cornerRadius, fillPaint)
        // The title's baseline is 8dp plus 8px above the box bottom, and it starts 16dp in from
        // the box's left edge.
        val boxTextY = bgRectF.bottom - bottomPadding4 - 8

        val primaryTextX = bgRectF.left + padding16dp
        drawValueRows(canvas, bottomValue, topValue, bgRectF)
        canvas.drawText(
            primaryValue,
            primaryTextX,
            boxTextY,
            titlePaint
        )

        // The chip starts right after the title text and has its bottom 8dp above the box bottom;
        // it is drawn for any position other than -1.
        val secondaryTextX = bgRectF.left + singleLinesTextWidth + padding16dp
        if (entry.position != -1) {
            val labelingEntry: String = entry.label
            val secondaryTextY = bgRectF.bottom - bottomPadding4
            drawPointLabel(canvas, entry.position, labelingEntry, secondaryTextX, secondaryTextY)
        }

        // A badge is drawn only when sampleCount is between 1 and the number of badges, using
        // badges[sampleCount - 1] at its minimum size; its left edge is 6dp past the widest value
        // row and its bottom 25dp above the box bottom.
        badges?.let {
            if (entry.sampleCount > 0 && entry.sampleCount <= it.size) {
                val badge: Drawable = it[entry.sampleCount - 1]
                val left = (bgRectF.left + mixedPrimaryTextWidth + padding16dp + ScreenUtils.dpToPxDefault(6f)).toInt()
                val right = left + badge.minimumWidth
                val bottom = (boxBottom - ScreenUtils.dpToPxDefault(25f)).toInt()
                val top = bottom - badge.minimumHeight
                badge.setBounds(left, top, right, bottom)
                badge.draw(canvas)
            }
        }
        return bgRectF
    }

    /**
     * Same grouping of point types as getBarColor but with text colors, so each chip's text color
     * pairs with its background.
     */
    private fun getLabelColor(pointType: Int): Int {
        return when (pointType) {
            2 -> ColorUtil.getColorRes(ColorRes.chipTextEven)
            3 -> ColorUtil.getColorRes(ColorRes.chipTextOdd)
            4 -> ColorUtil.getColorRes(ColorRes.chipTextEven)
            5 -> ColorUtil.getColorRes(ColorRes.chipTextOdd)
            else -> ColorUtil.getColorRes(ColorRes.chipTextDefault)
        }
    }

    /**
     * Draws the point chip; its colors come from position through getBarColor and getLabelColor,
     * set on the shared tag paints on each call, and its corner radius is one third of the config
     * width.
     */
    private fun drawPointLabel(canvas: Canvas, position: Int, labelingEntry: String, secondaryTextX: Float, secondaryTextY: Float) {
        val circlePaintColor = getBarColor(position)
        tagBackgroundPaint.color = circlePaintColor
        tagTextPaint.color = getLabelColor(position)
        val radius = (config as AnimatedViewStyle).width / 3
        val rectF = RectF()
        val spaceAboveAndBelow = ScreenUtils.dpToPxDefault(3f)
        // textWidth holds the chip's right edge, not a width: start x plus text width plus 3dp on
        // each side; with x 100, text 40 and 3dp at 9px it is 158. The chip is 14dp tall, its
        // bottom on secondaryTextY and its text baseline 4dp above that.
        val textWidth = tagTextPaint.measureText(labelingEntry) + secondaryTextX + spaceAboveAndBelow + spaceAboveAndBelow
        rectF.set(secondaryTextX, secondaryTextY - ScreenUtils.dpToPxDefault(14f), textWidth, secondaryTextY)
        canvas.drawRoundRect(rectF, radius, radius, tagBackgroundPaint)
        canvas.drawText(labelingEntry, rectF.left + spaceAboveAndBelow, secondaryTextY - ScreenUtils.dpToPxDefault(4f), tagTextPaint)
    }

    /**
     * Draws the "@"-separated value rows; with a second row present the first one is moved up.
     */
    private fun drawValueRows(
        canvas: Canvas,
        primaryKeyValStr: String,
        secondaryKeyValStr: String?,
        labelBox: RectF
    ) {
        // Trailing empty parts are dropped; a null or empty second row becomes an empty list,
        // which keeps the single-row layout where both paints share one baseline.
        val primaryKeyVal = primaryKeyValStr.split("@").dropLastWhile { it.isEmpty() }
        val secondaryKeyVal =
            if (secondaryKeyValStr == null || secondaryKeyValStr.isEmpty()) listOf()
            else secondaryKeyValStr.split("@").dropLastWhile { it.isEmpty() }

        val padding16dp = ScreenUtils.dpToPxDefault(16f)
        val textPaddingBottom = ScreenUtils.dpToPxDefault(8f)
        val textBottom = labelBox.bottom - textPaddingBottom
        // Base baseline for the value rows: one titlePaint text height plus 11px above the title's
        // baseline, which itself is 8dp plus 8px above the box bottom.
        var valueTextY = textBottom - 8 - SpanBuilder.getTextHeight(titlePaint) - 11

        val textHeight1 = SpanBuilder.getTextHeight(subtitlePaint)
        val dyValueMargin = 8f
        var label1TextY = valueTextY
        var label2TextY = valueTextY
        // With a second row present, the first row's titlePaint parts move up by one
        // subtitlePaint line height, and its subtitlePaint parts go 8px below that. The second
        // row keeps the base baseline.
        if (secondaryKeyVal.isNotEmpty()) {
            label1TextY -= textHeight1
            valueTextY = label1TextY + dyValueMargin
        }
        var primaryKeyMixedXPaint = labelBox.left + padding16dp
        // In LTR, even parts use subtitlePaint and odd parts use titlePaint followed by a 6px
        // gap; RTL swaps the paints. Parts are always laid out left to right, starting 16dp inside
        // the box.
        for (j in primaryKeyVal.indices) {
            if (AppUtil.isRtl) {
                if (j % 2 == 0) {
                    val secondaryTextWidth = titlePaint.measureText(primaryKeyVal[j])
                    primaryKeyMixedXPaint += secondaryTextWidth + 6
                    canvas.drawText(
                        primaryKeyVal[j],
                        primaryKeyMixedXPaint - secondaryTextWidth,
                        label1TextY,
                        titlePaint
                    )
                } else {
                    val primaryTextWidth = subtitlePaint.measureText(primaryKeyVal[j])
                    primaryKeyMixedXPaint += primaryTextWidth
                    canvas.drawText(
                        primaryKeyVal[j],
                        primaryKeyMixedXPaint - primaryTextWidth,
                        valueTextY,
                        subtitlePaint
                    )
                }
            } else {
                if (j % 2 == 0) {
                    val primaryTextWidth = subtitlePaint.measureText(primaryKeyVal[j])
                    primaryKeyMixedXPaint += primaryTextWidth
                    canvas.drawText(primaryKeyVal[j], primaryKeyMixedXPaint - primaryTextWidth, valueTextY, subtitlePaint)
                } else {
                    val secondaryTextWidth = titlePaint.measureText(primaryKeyVal[j])
                    primaryKeyMixedXPaint += secondaryTextWidth + 6
                    canvas.drawText(
                        primaryKeyVal[j],
                        primaryKeyMixedXPaint - secondaryTextWidth,
                        label1TextY,
                        titlePaint
                    )
                }
            }
        }
        // The second row follows the same parity and RTL paint rule, but every part, in either
        // paint, shares label2TextY, the base baseline.
        var secondaryKeyMixedXPaint = labelBox.left + padding16dp
        for (k in secondaryKeyVal.indices) {
            if (AppUtil.isRtl) {
                if (k % 2 == 0) {
                    val primaryTextWidth = titlePaint.measureText(secondaryKeyVal[k])
                    secondaryKeyMixedXPaint += primaryTextWidth + 6
                    canvas.drawText(
                        secondaryKeyVal[k],
                        secondaryKeyMixedXPaint - primaryTextWidth,
                        label2TextY,
                        titlePaint
                    )
                } else {
                    val secondaryTextWidth = subtitlePaint.measureText(secondaryKeyVal[k])
                    secondaryKeyMixedXPaint += secondaryTextWidth
                    canvas.drawText(
                        secondaryKeyVal[k],
                        secondaryKeyMixedXPaint - secondaryTextWidth,
                        label2TextY,
                        subtitlePaint
                    )
                }
            } else {
                if (k % 2 == 0) {
                    val secondaryTextWidth = subtitlePaint.measureText(secondaryKeyVal[k])
                    secondaryKeyMixedXPaint += secondaryTextWidth
                    canvas.drawText(
                        secondaryKeyVal[k],
                        secondaryKeyMixedXPaint - secondaryTextWidth,
                        label2TextY,
                        subtitlePaint
                    )
                } else {
                    val primaryTextWidth = titlePaint.measureText(secondaryKeyVal[k])
                    secondaryKeyMixedXPaint += primaryTextWidth + 6
                    canvas.drawText(
                        secondaryKeyVal[k],
                        secondaryKeyMixedXPaint - primaryTextWidth,
                        label2TextY,
                        titlePaint
                    )
                }
            }
        }
    }
}
