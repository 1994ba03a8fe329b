package sleep.chart

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calendar.decor.EventBarDecoration
import app.chart.bar.BarPathBuilder
import app.chart.BarRange
import app.chart.BarRenderHelper
import app.chart.ValueFormatter
import app.model.RectValueChartEntry
import app.model.TimedChartEntry
import app.render.LinearAxis
import app.render.SteppedAxis
import app.sleep.ColorRes
import app.style.AnimatedViewStyle
import app.style.ExtendedStyle
import app.util2.AppUtil
import app.util2.ColorUtil
import app.util2.DimenUtils
import app.util2.FloatUtil
import app.util2.ScreenUtils
import app.util2.SpanBuilder
import kotlin.math.abs
import kotlin.math.max

/**
 * Draws week and month bars clipped to the padded content area, either as one bar or as stacked
 * sub-segments. Above special-mode entries it adds a highlight box with a connector line.
 */
class WeekMonthBarRenderer : EventBarDecoration {
    constructor(
        barChartAttrs: AnimatedViewStyle,
        barChartValueFormatter: ValueFormatter?,
        highLightValueFormatter: ValueFormatter
    ) : super(
        barChartAttrs,
        barChartValueFormatter,
        highLightValueFormatter
    )

    /**
     * Sets the shared fillPaint and tagTextPaint colors, which stay set after return.
     */
    private fun drawPointLabel(canvas: Canvas, position: Int, label: String, startX: Float, bottomY: Float) {
        // Background color for the label
        fillPaint.color = getPointColor(position)

        // Text color for the label
        tagTextPaint.color = getPointBorderColor(position)

        // This is integer division, so a style width of 10 gives radius 3.
        val radius = ((config as AnimatedViewStyle).width / 3).toFloat()
        val rect = RectF()
        val padding = ScreenUtils.dpToPxDefault(3f)
        val textWidth: Float = tagTextPaint.measureText(label)
        // The pill is 14dp tall, ends at bottomY, and is as wide as the text plus 3dp on each
        // side. The text baseline is 4dp above bottomY.
        rect.set(
            startX,
            bottomY - ScreenUtils.dpToPxDefault(14f),
            startX + textWidth + padding * 2,
            bottomY
        )
        canvas.drawRoundRect(rect, radius, radius, fillPaint)
        canvas.drawText(
            label,
            rect.left + padding,
            bottomY - ScreenUtils.dpToPxDefault(4f),
            tagTextPaint
        )
    }

    /**
     * Lays out "@"-separated tokens across two rows, starting 16dp inside the box. The dark string
     * restarts from the same x on its own rows. Trailing empty tokens are dropped, so "7@h@" gives
     * two tokens.
     */
    private fun drawValueTexts(canvas: Canvas, valueTextLite: String, valueTextDark: String?, rect: RectF) {
        val paramsLite = Regex("@").split(valueTextLite).dropLastWhile { it.isEmpty() }.toTypedArray()
        var paramsDark = emptyArray<String>()
        if (!valueTextDark.isNullOrEmpty()) paramsDark = Regex("@").split(valueTextDark).dropLastWhile { it.isEmpty() }.toTypedArray()

        var currentStartX = rect.left + ScreenUtils.dpToPxDefault(16f)
        // The baseline is stacked up from the box bottom by 8dp, the caption text height and fixed
        // pixel gaps (8 + 11 + 12). This leaves room for the caption row drawn below it.
        val y = rect.bottom - ScreenUtils.dpToPxDefault(8f) - 8f - SpanBuilder.getTextHeight(
            captionPaint
        ) - 11 - 12

        val row1Y: Float
        val row2Y: Float
        // With a dark string, the lite rows move up by one subtitle text height so the dark rows
        // can use y and y + 8.
        if (paramsDark.isNotEmpty()) {
            row1Y = y - SpanBuilder.getTextHeight(subtitlePaint)
            row2Y = row1Y + 8f
        } else {
            row1Y = y
            row2Y = y + 8f
        }

        // Each token is drawn at the x reached so far, then x advances by its width; title tokens
        // add a further 6px. In LTR, even tokens are subtitle text on row 2 and odd ones are title
        // text on row 1. RTL swaps paints and rows, but x still grows rightward.
        for (i in paramsLite.indices) {
            if (AppUtil.isRtl) {
                if (i % 2 == 0) {
                    val length = titlePaint.measureText(paramsLite[i])
                    currentStartX += length + 6
                    canvas.drawText(paramsLite[i], currentStartX - length, row1Y, titlePaint)
                } else {
                    val length = subtitlePaint.measureText(paramsLite[i])
                    currentStartX += length
                    canvas.drawText(paramsLite[i], currentStartX - length, row2Y, subtitlePaint)
                }
            } else {
                if (i % 2 == 0) {
                    val length = subtitlePaint.measureText(paramsLite[i])
                    currentStartX += length
                    canvas.drawText(paramsLite[i], currentStartX - length, row2Y, subtitlePaint)
                } else {
                    val length = titlePaint.measureText(paramsLite[i])
                    currentStartX += length + 6
                    canvas.drawText(paramsLite[i], currentStartX - length, row1Y, titlePaint)
                }
            }

        }
        currentStartX = rect.left + ScreenUtils.dpToPxDefault(16f)
        // Dark title tokens sit on y, and dark subtitle tokens sit 8px lower.
        val _y = y + 8f
        for (i in paramsDark.indices) {
            if (AppUtil.isRtl) {
                if (i % 2 == 0) {
                    val length = titlePaint.measureText(paramsDark[i])
                    currentStartX += length + 6
                    canvas.drawText(paramsDark[i], currentStartX - length, y, titlePaint)
                } else {
                    val length = subtitlePaint.measureText(paramsDark[i])
                    currentStartX += length
                    canvas.drawText(paramsDark[i], currentStartX - length, _y, subtitlePaint)
                }
            } else {
                if (i % 2 == 0) {
                    val length = subtitlePaint.measureText(paramsDark[i])
                    currentStartX += length
                    canvas.drawText(paramsDark[i], currentStartX - length, _y, subtitlePaint)
                } else {
                    val length = titlePaint.measureText(paramsDark[i])
                    currentStartX += length + 6
                    canvas.drawText(paramsDark[i], currentStartX - length, y, titlePaint)
                }
            }
        }


    }

    private fun getPointBorderColor(position: Int): Int {
        val color: Int
        // Positions 2 and 4 share one color, and 3 and 5 another. Everything else, including -1,
        // uses the default.
        when (position) {
            2 -> color = ColorUtil.getColorRes(ColorRes.POINT_BORDER_2)
            3 -> color = ColorUtil.getColorRes(ColorRes.POINT_BORDER_3)
            4 -> color = ColorUtil.getColorRes(ColorRes.POINT_BORDER_2)
            5 -> color = ColorUtil.getColorRes(ColorRes.POINT_BORDER_3)
            else -> color = ColorUtil.getColorRes(ColorRes.POINT_BORDER_DEFAULT)
        }

        return color
    }

    /**
     * Measures the total width of a mixed string that uses both titlePaint and subtitlePaint.
     *
     * The input is split on "@" and each token is measured based on its index:
     *  - Even-indexed tokens use [subtitlePaint]
     *  - Odd-indexed tokens use [titlePaint]
     *
     * @param valueStr Input string containing alternating values.
     * @return Total width of the input string when rendered with the defined paints.
     */
    fun measureMixed(valueStr: String): Float {
        val titleStrs =
            Regex("@").split(valueStr).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Sums widths with even tokens in subtitlePaint and odd ones in titlePaint, following the
        // LTR assignment. The 6px added after title tokens while drawing is not counted. For
        // example, "7@h@30@m" sums four widths.
        var width = 0f
        for (i in titleStrs.indices) {
            width += if (i % 2 == 0) subtitlePaint.measureText(titleStrs[i])
            else titlePaint.measureText(titleStrs[i])
        }
        return width
    }

    override fun <E : LinearAxis?> drawDecorations(
        canvas: Canvas, parent: RecyclerView, yAxis: E
    ) {
        // Highlights are drawn only while the style is activated. Every child's tag must be a
        // SleepSegmentEntry.
        if ((config as AnimatedViewStyle).isActivated) {
            val count = parent.childCount

            var child: View
            var value: Any
            var valueFormatterStr: String?
            var mCurrentPos: SleepSegmentEntry
            var left: Float
            var childCenter: Float
            for (i in 0 until count) {
                child = parent.getChildAt(i)
                value = child.getTag()
                mCurrentPos = (value as SleepSegmentEntry)
                valueFormatterStr = this.formatter.getBarLabel(mCurrentPos)
                // Only special-mode entries with a non-empty formatted string get a highlight box
                // and connector line.
                if (mCurrentPos.isSpecialMode && !TextUtils.isEmpty(valueFormatterStr)) {
                    left = child.width.toFloat()
                    childCenter = child.left + left / 2

                    BarRenderHelper.getBarRect(
                        child,
                        parent,
                        yAxis,
                        this.config,
                        mCurrentPos
                    )
                    val highLightRect: RectF = RectF()
                    val lineStartY = this.drawHighlight(
                        canvas,
                        valueFormatterStr,
                        childCenter,
                        parent,
                        mCurrentPos
                    ).bottom
                    val canCompress = config is ExtendedStyle
                    val lineEndY: Float =
                        child.bottom - parent.paddingBottom - (config as AnimatedViewStyle).posX

                    // The connector runs from the box bottom down to posX above the bottom
                    // padding. When drawHighlight returns an empty rect, the line starts at y 0.
                    canvas.drawLines(
                        floatArrayOf(
                            childCenter,
                            lineStartY,
                            childCenter,
                            lineEndY
                        ), this.linePaint
                    )
                }
            }
        }
    }

    fun drawBarSegment(
        canvas: Canvas, rectF: RectF, spaceY: Float, startX: Float, endX: Float,
        barEntry: TimedChartEntry, mainColor: Int, baseColor: Int, drawType: Int
    ) {
        if (!FloatUtil.isLessOrEqual(rectF.right, startX)) {
            // This bar straddles the left edge. It is cut to start at startX and drawn with path
            // flag 0x07 in the style's originY color, ignoring the passed colors.
            if (rectF.left < startX && rectF.right > startX) {
                rectF.set(startX, rectF.top, rectF.right, rectF.bottom)
                val path: Path = BarPathBuilder.build(rectF, spaceY, 0x07)
                fillPaint.color = (config as AnimatedViewStyle).originY
                canvas.drawPath(path, fillPaint)
            } else if (FloatUtil.isGreaterOrEqual(rectF.left, startX) && FloatUtil.isLessOrEqual(
                    rectF.right,
                    endX
                )
            ) {
                // A bar fully inside the range uses baseColor only for sortOrder 0. Any other
                // order uses the style's order color.
                if (barEntry.sortOrder == 0) fillPaint.color = baseColor
                else fillPaint.color = (config as AnimatedViewStyle).order

                val path: Path = BarPathBuilder.build(rectF, spaceY, drawType)
                canvas.drawPath(path, fillPaint)
                // The outline is drawn only when mainColor differs from baseColor and is not -1.
                // Both calls in this class pass the same color twice, so they never draw it.
                if (mainColor != baseColor && mainColor != -0x1) {
                    strokePaint.color = mainColor
                    canvas.drawPath(path, strokePaint)
                }
            } else if (FloatUtil.isLessOrEqual(rectF.left, endX) && rectF.right > endX) {
                rectF.set(rectF.left, rectF.top, rectF.left + (endX - rectF.left), rectF.bottom)
                val path: Path = BarPathBuilder.build(rectF, spaceY, 0x05)
                fillPaint.color = (config as AnimatedViewStyle).originY
                canvas.drawPath(path, fillPaint)
            }
        }
    }

    fun drawSegments(
        canvas: Canvas?,
        parent: RecyclerView,
        mYAxis: SteppedAxis
    ) {
        // Bars are clipped to the padded content range between startX and endX.
        val endX: Float = (parent.getWidth() - parent.getPaddingRight()).toFloat()
        val startX: Float = parent.getPaddingLeft().toFloat()

        var r: Float
        val count = parent.childCount
        var t: Any
        var rect: RectF
        for (i in 0..<count) {
            val child: View = parent.getChildAt(i)
            t = child.tag
            val item = t as RectValueChartEntry
            rect = BarRenderHelper.getBarRect(child, parent, mYAxis, this.config, item)
            r = (config as AnimatedViewStyle).height.toFloat()
            // The path value is 8 while dragging, otherwise the style height if positive, else 36.
            r = if ((config as AnimatedViewStyle).isDragging) 8f
            else if (r > 0) r
            else 36f

            // fillMode 1 draws stacked sub-segments; any other mode draws one bar with drawType 1.
            // canvas must be non-null here.
            if ((config as AnimatedViewStyle).fillMode == 1) {
                drawStackedSegments(canvas!!, rect, r, startX, endX, item, parent, mYAxis)
            } else {
                drawBarSegment(
                    canvas!!,
                    rect,
                    r,
                    startX,
                    endX,
                    item,
                    getBarColor(item),
                    getBarColor(item),
                    1
                )
            }
        }
    }

    /**
     * Draws the highlight rectangle above the selected bar in the chart.
     *
     * This method dynamically builds the highlight box depending on the number of text elements
     * and available screen space. If the box would overflow the visible area, it
     * adjusts to stay within bounds. It also draws a badge (top icon) and a bottom label when
     * applicable.
     *
     * @param canvas The canvas on which the highlight will be drawn.
     * @param valueFormatterStr Formatted string containing one or more text segments separated by "&".
     * @param childCenter The center X-coordinate of the selected bar.
     * @param parent The parent RecyclerView, used for layout calculations.
     * @param entry The selected chart entry (used to determine label and value properties).
     * @return The rectangle area that was drawn.
     */
    fun drawHighlight(
        canvas: Canvas,
        valueFormatterStr: String?,
        childCenter: Float,
        parent: RecyclerView,
        entry: SleepSegmentEntry
    ): RectF {
        // ============================ LAYOUT METRICS ============================

        val paddingTop: Float = parent.paddingTop.toFloat()
        val screenRightX: Float = (parent.getWidth() - parent.getPaddingRight()).toFloat()
        val screenLeftX: Float = parent.getPaddingLeft().toFloat()

        // "&" yields 2 parts (lite, title) or 3 (lite, dark, title). A single part returns an
        // empty RectF and draws nothing.
        val valueTextTxts = Regex("&").split(
            valueFormatterStr!!
        ).dropLastWhile { it.isEmpty() }.toTypedArray()

        val displacementX = abs(childCenter - screenLeftX)
        // This is the horizontal distance from the bar center to the right content edge.
        val displacementY = abs(screenRightX - childCenter)

        val boxPaddingX = ScreenUtils.dpToPxDefault(16f)
        // The box sits above the plotted area. Its bottom is 10dp above the top padding line, and
        // it grows upward by boxHeight: 90dp with a dark row, 59dp otherwise.
        val boxBottomY = paddingTop - ScreenUtils.dpToPxDefault(10f)
        val titleHeight = ScreenUtils.dpToPxDefault(3f)
        val labelHeight = ScreenUtils.dpToPxDefault(6f)
        val bottomPadding = ScreenUtils.dpToPxDefault(8f)

        val length = valueTextTxts.size
        val boxRect = RectF()

        if (length == 1) return boxRect

        val valueTextLite = valueTextTxts[0]
        val valueTextDark = if (valueTextTxts.size == 3) valueTextTxts[1] else null
        val titleText = if (valueTextTxts.size == 3) valueTextTxts[2] else valueTextTxts[1]

        // ============================ METRICS ============================

        // Measure each segment
        val essentialWidth = measureMixed(valueTextLite)
        val detailedWidth =
            if (length == 3) measureMixed(valueTextDark!!)
            else 0f

        val titleWidth = titlePaint.measureText(titleText)

        val mainWidth = max(essentialWidth, detailedWidth)
        val totalTextWidth = max(mainWidth, titleWidth)

        // Total highlight width with padding (left and right)
        var highlightWidth = totalTextWidth + boxPaddingX * 2
        // --- Extra width for label with margin ---
        if (entry.position > -1) {
            // Room for the point label pill is added only when position is above -1.
            val margin = ScreenUtils.dpToPxDefault(3f) // spacing between text and label
            val labelTextWidth = tagTextPaint.measureText(entry.label)

            highlightWidth += margin + labelTextWidth
        }

        val halfWidth = highlightWidth / 2f

        val insetTop = ScreenUtils.dpToPxDefault(59f)

        // Total height of the highlight rectangle
        val boxHeight =
            if (length == 3) ScreenUtils.dpToPxDefault(90f)
            else insetTop


        // Box top Y position
        val boxTopY = boxBottomY - boxHeight


        // Draw background first
        fillPaint.setColor(ColorUtil.getColorRes(ColorRes.HIGHLIGHT_BACKGROUND))

        // Rounded corners radius
        val radius: Float = (config as AnimatedViewStyle).width.toFloat()
        // ============================ BOX POSITION LOGIC ============================

        // LEFT BOUNDARY CHECK
        if (displacementX <= halfWidth) {
            // The box is pinned to the left edge when centering would cross it. With left edge 0,
            // center 40 and width 200, 40 <= 100, so the box spans 0..200. The left check wins
            // when both edges are too close.
            boxRect.set(
                screenLeftX,
                boxTopY,
                screenLeftX + highlightWidth,
                boxBottomY
            )
        } else if (displacementY <= halfWidth) {
            // RIGHT BOUNDARY CHECK
            boxRect.set(
                screenRightX - highlightWidth,
                boxTopY,
                screenRightX,
                boxBottomY
            )
        } else {
            // centered about childCenter
            boxRect.set(
                childCenter - halfWidth,
                boxTopY,
                childCenter + halfWidth,
                boxBottomY
            )
        }

        // ============================ DRAW BACKGROUND ============================
        canvas.drawRoundRect(boxRect, radius, radius, fillPaint)

        // ============================ DRAW TEXT CONTENT ============================
        val highLightBottomY = boxRect.bottom - bottomPadding - 8
        // ---------- TOP ROW: Mixed Alternating Text ----------
        drawValueTexts(canvas, valueTextLite, valueTextDark, boxRect)
        // ---------- MIDDLE ROW: Titles ----------
        canvas.drawText(
            titleText,
            boxRect.left + boxPaddingX,
            highLightBottomY,
            captionPaint
        )

        // Draw the point label next to the title when a position is set
        val currentPos = entry.position
        // The label goes right after the measured title width, its bottom 8dp above the box
        // bottom.
        if (currentPos != -1) {
            drawPointLabel(
                canvas,
                currentPos,
                entry.label,
                boxRect.left + titleWidth + boxPaddingX,
                boxRect.bottom - bottomPadding
            )
        }


        // ============================ DRAW BADGE ICON ============================
        if (badges != null) {
            // The badge index is sampleCount - 1, so values outside 1..badges.size draw no badge.
            val mCurrentPos = entry.sampleCount
            if (mCurrentPos > 0 && mCurrentPos <= badges!!.size) {
                val badge: Drawable = badges!!.get(entry.sampleCount - 1)

                // The badge sits 6dp right of the wider lite or dark text block, with its bottom
                // 25dp above the box bottom.
                val badgeLeft =
                    (boxRect.left + mainWidth + boxPaddingX + ScreenUtils.dpToPxDefault(6f)).toInt() // position the badge horizontally
                val badgeRight =
                    badgeLeft + badge.getMinimumWidth() // calculate the right edge of the badge
                val badgeBottom =
                    (boxBottomY - ScreenUtils.dpToPxDefault(25f)).toInt() // set the bottom position for the badge
                val badgeTop = badgeBottom - badge.getMinimumHeight() // calculate the top edge of the badge

                badge.setBounds(badgeLeft, badgeTop, badgeRight, badgeBottom) // set the bounds for the badge
                badge.draw(canvas) // draw the badge
            }
        }

        return boxRect

    }

    /**
     * Draws stacked sub-segments for a bar entry, with clipping and styling.
     *
     * Segments are vertically positioned based on their values, expanded when shorter than
     * the bar width, and clipped at the top of the visible range.
     *
     * Fill color logic, by segment start value:
     * - 10: [ColorRes.BAR_COLOR_10]
     * - 30: [ColorRes.BAR_COLOR_30]
     * - 50: [ColorRes.BAR_COLOR_50]
     * - otherwise: [ColorRes.BAR_COLOR_DEFAULT]
     *
     * @param canvas the canvas to draw into
     * @param rect the bounding rectangle of the parent bar
     * @param spaceY the value passed to the path builder
     * @param startX the starting x-position for drawing
     * @param endX the ending x-position for drawing
     * @param item the current entry being rendered
     * @param parent the parent RecyclerView
     * @param yAxis the vertical axis of the chart
     */
    fun drawStackedSegments(
        canvas: Canvas,
        rect: RectF,
        spaceY: Float,
        startX: Float,
        endX: Float,
        item: RectValueChartEntry,
        parent: RecyclerView,
        yAxis: SteppedAxis
    ) {
        if (item is RectValueChartEntry) {
            // rectValueModels must be non-null, and every element must be non-null for the start
            // and end reads below.
            val stackedRects: List<BarRange?> = item.rectValueModels!!
            val adjustedRect = RectF()

            // Precompute horizontal bounds for bar segment
            val centerX = rect.centerX()
            val halfWidth = rect.width() * 0.5f
            val segmentLeft = centerX - halfWidth
            val segmentRight = centerX + halfWidth

            // Chart vertical bounds
            val chartLowerAxis = parent.height - parent.paddingBottom - (config as AnimatedViewStyle).posX
            val chartUpperAxis = parent.paddingTop + (config as AnimatedViewStyle).posY

            val status10Clr = DimenUtils.getColor(ColorRes.BAR_COLOR_10)
            val status30Clr = DimenUtils.getColor(ColorRes.BAR_COLOR_30)
            val status50Clr = DimenUtils.getColor(ColorRes.BAR_COLOR_50)
            val statusDefaultClr = DimenUtils.getColor(ColorRes.BAR_COLOR_DEFAULT)

            // Loop through each segment and draw individually
            for (i in 0 until stackedRects.size) {
                val rectModel = stackedRects.get(i)
                val segmentStart = rectModel?.lower
                val segmentEnd = rectModel?.upper

                // --- Determine color for this segment ---
                val targetColor = when (segmentStart?.toInt()) {
                    10 -> status10Clr
                    30 -> status30Clr
                    50 -> status50Clr
                    else -> statusDefaultClr
                }

                // --- Compute vertical positions based on value ---
                var topY = BarRenderHelper.valueToY(segmentStart!!, parent, yAxis, config)
                var bottomY = BarRenderHelper.valueToY(segmentEnd!!, parent, yAxis, config)

                adjustedRect.set(segmentLeft, topY, segmentRight, bottomY)
                // Each mapped position is subtracted from rect.bottom, so the segment is laid out
                // relative to the parent bar's bottom edge. Start sets the top and end sets the
                // bottom.
                adjustedRect.top = rect.bottom - adjustedRect.top
                adjustedRect.bottom = rect.bottom - adjustedRect.bottom

                // --- Adjust height if too small ---
                val segHeight = adjustedRect.height()
                val segWidth = adjustedRect.width()

                // A segment shorter than the bar width is grown by halfWidth above and below, so
                // its height rises by the full width. Height 4 with width 20 becomes 24.
                if (segHeight < segWidth) {
                    topY = adjustedRect.top - halfWidth
                    bottomY = adjustedRect.bottom + halfWidth
                    adjustedRect.top = topY
                    adjustedRect.bottom = bottomY

                    // --- Clamp to chart bounds ---
                    if (topY <= chartUpperAxis) {
                        val seg = adjustedRect
                        seg.top = chartUpperAxis
                        seg.bottom = rect.width() + chartUpperAxis
                    }

                    // The same rule applies at the lower axis. If both tests hold, this one wins
                    // because it runs last.
                    if (bottomY >= chartLowerAxis) {
                        val seg = adjustedRect
                        seg.bottom = chartLowerAxis
                        seg.top = chartLowerAxis - rect.width()
                    }
                }

                // --- Draw depending on visibility ---
                if (adjustedRect.top >= chartUpperAxis) {
                    drawBarSegment(canvas, adjustedRect, spaceY, startX, endX, item,  targetColor,targetColor, 0)
                } else if (adjustedRect.bottom > chartUpperAxis) {
                    adjustedRect.top = chartUpperAxis
                    drawBarSegment(canvas, adjustedRect, spaceY, startX, endX, item, targetColor, targetColor, 0)
                }
            }
        }
    }

    /**
     * Get the fill color for a specific point position type.
     *
     * @param position The point type.
     * @return The color value corresponding to the given point type.
     */
    fun getPointColor(position: Int): Int {
        // Follows the same grouping as getPointBorderColor: 2 with 4, 3 with 5, the rest default.
        return when (position) {
            2 -> ColorUtil.getColorRes(ColorRes.POINT_COLOR_2)
            3 -> ColorUtil.getColorRes(ColorRes.POINT_COLOR_3)
            4 -> ColorUtil.getColorRes(ColorRes.POINT_COLOR_2)
            5 -> ColorUtil.getColorRes(ColorRes.POINT_COLOR_3)
            else -> ColorUtil.getColorRes(ColorRes.POINT_COLOR_DEFAULT)
        }
    }
}
