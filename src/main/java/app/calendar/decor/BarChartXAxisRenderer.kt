/*
 * Draws the x-axis decorations of a bar chart hosted in a RecyclerView onto a Canvas. These are a
 * rounded background band under the bars, vertical grid lines chosen by item view type, per-bar
 * date labels with a highlighted today label and optional progress circles, per-segment and range
 * labels, and a three-column header. Every draw method reads the RecyclerView's current children,
 * treating each child's tag as a TimedChartEntry or GlucoseChartSet and its left and right edges,
 * mirrored under right-to-left layout, as its position. Four Paint objects are built once in the
 * init block and shared by all methods, so each method sets the color, style or size it needs
 * before drawing. Flags on the ViewStyle decide whether each method draws at all, and its values
 * give the height of the axis band (posX) and the label alignment (columnIndex).
 */
package app.calendar.decor

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.chart.ValueFormatter
import app.chart.bar.BarPathBuilder
import app.model.GlucoseChartSet
import app.model.TimedChartEntry
import app.render.AxisConfig
import app.res.ChartColors
import app.res.ChartStrings
import app.style.ViewStyle
import app.util2.AppUtil
import app.util2.ColorUtil
import app.util2.DateUtils
import app.util2.DimenUtils
import app.util2.FloatUtil
import app.util2.ScreenUtils
import app.util2.SpanBuilder
import org.joda.time.LocalDate

/**
 * Renders the x-axis area for a chart whose look comes from a ViewStyle subtype V. Most draw
 * methods first check one chartAttrs flag and return at once when it is false: isAttached,
 * isVisible, isMeasured or isSnapped. The open methods let a subclass change the check icon, day
 * number, grid lines, label text and bar labels, while the shared paints stay private to this
 * class.
 */
open class BarChartXAxisRenderer<V : ViewStyle>(mBarChartAttrs: V) {

    /**
     * Shared by every text-drawing method, with a public getter so other code can read it. Each
     * method sets the color it needs before drawing. drawDayNumber puts the size back to
     * chartAttrs.marginBottom after drawing, while drawWeekHeader leaves its own size set.
     */
    var textPaint: Paint? = null
        private set
    /**
     * Used only by drawBottomBackground, which restores its gray color after drawing.
     */
    private var gridPaint: Paint? = null
    /**
     * Its color is overwritten for each grid-line type in drawVerticalGrid and never restored, so
     * every branch must set its own color.
     */
    private var linePaint: Paint? = null
    /**
     * Shared by the today highlight, the day circles, the progress arc and the check icon, whose
     * style, stroke and color stay as the last user left them. Each user therefore sets style and
     * color itself.
     */
    private var circlePaint: Paint? = null
    val chartAttrs: V = mBarChartAttrs
    /**
     * Computed on each read, so every today comparison uses the current date.
     */
    private val todayLabel get() = DateUtils.formatDate(LocalDate.now())
    /**
     * Same value as todayLabel. drawBarValues compares the label with one and the entry's own
     * formatted date with the other, so today counts only when both match.
     */
    private val todayDateString get() = DateUtils.formatDate(LocalDate.now())

    /**
     * Must stay below the chartAttrs declaration, because Kotlin runs property initializers and
     * init blocks in source order and all three paint setups read chartAttrs.
     */
    init {
        initTextPaint()
        initGridPaint()
        initLinePaints()
    }

    /**
     * Fills the strip from the top of the axis band (height minus paddingBottom minus posX) down
     * to the parent's bottom. The rectangle is turned into a path by BarPathBuilder using
     * chartAttrs.aspectRatio.
     */
    fun drawBottomBackground(canvas: Canvas?, parent: RecyclerView) {
        if (!chartAttrs.isAttached) return
        parent.context
        // gridPaint is borrowed for one fill and its color is put back afterwards, so later users
        // still see gray.
        val originalColor = gridPaint!!.color
        gridPaint!!.color = ColorUtil.getColorRes(ChartColors.bottomBackground)
        val left = parent.left.toFloat()
        val top = (parent.height - parent.paddingBottom - chartAttrs.posX).toFloat()
        val right = parent.right.toFloat()
        val bottom = parent.height.toFloat()
        val backgroundRect = RectF(left, top, right, bottom)
        val backgroundPath = BarPathBuilder.build(backgroundRect, chartAttrs.aspectRatio, 2)
        canvas?.drawPath(backgroundPath, gridPaint!!)
        gridPaint!!.color = originalColor
    }

    /**
     * Draws a white check mark made of two strokes from one corner, then rotated. The stroke is
     * 2dp wide and the long arm is 13dp. The canvas is saved and restored, so the translation and
     * rotation do not leak into later drawing, but circlePaint keeps the STROKE style, round cap
     * and white color set here.
     */
    open fun drawCheckIcon(canvas: Canvas, radius: Float, x: Float, y: Float) {
        val iconSize = DimenUtils.dpToPx(13)
        val strokeWidth = DimenUtils.dpToPx(2).toFloat()
        val iconPaint = circlePaint

        iconPaint!!.style = Paint.Style.STROKE
        iconPaint!!.strokeCap = Paint.Cap.ROUND
        iconPaint!!.strokeWidth = strokeWidth
        // -0x1 is the ARGB int with every bit set, which is opaque white.
        iconPaint!!.color = -0x1

        canvas.save()
        canvas.translate(x, y)
        // Moves the corner of the check left by radius/8 and down by radius/3 from the circle
        // center, so the rotated mark sits visually centered in the circle.
        canvas.translate(-(radius / 8f), radius / 3f)
        // A -45° turn swings the long +x arm up to the right and the short upward arm up to the
        // left, which forms the check shape.
        canvas.rotate(-45f)

        val checkPath = Path()
        checkPath.reset()
        checkPath.moveTo(0f, 0f)
        checkPath.lineTo(iconSize.toFloat(), 0f)
        checkPath.moveTo(0f, 0f)
        checkPath.lineTo(0f, -iconSize / 2f)

        canvas.drawPath(checkPath, iconPaint!!)
        canvas.restore()
    }

    /**
     * Draws the day of month centered on (x, y) at 12sp in the dayNumberText color. For example, a
     * date on the 7th draws "7".
     */
    open fun drawDayNumber(canvas: Canvas, localDate: LocalDate, x: Float, y: Float) {
        val text = "" + localDate.dayOfMonth().get()
        textPaint!!.textSize = DimenUtils.spToPx(12).toFloat()
        textPaint!!.color = ColorUtil.getColorRes(ChartColors.dayNumberText)

        val textWidth = textPaint!!.measureText(text)
        val bounds = Rect()
        textPaint!!.getTextBounds(text, 0, text.length, bounds)
        // Text height comes from the glyph bounds rather than the font metrics, so the baseline at
        // y + height/2 centers the visible digits vertically on y.
        val textHeight = bounds.bottom - bounds.top

        val drawX = x - textWidth / 2
        val drawY = y + textHeight / 2f

        canvas.drawText(text, drawX, drawY, textPaint!!)
        // Puts back the base text size from initTextPaint, because textPaint is shared and later
        // labels expect that size. The color is not restored here. drawBarValues sets the color
        // again before each label.
        textPaint!!.textSize = chartAttrs.marginBottom
    }

    /**
     * Draws one vertical line per visible child whose leading edge lies inside the padded area.
     * The line's color, start height and draw condition depend on the adapter view type (1/4, 2 or
     * 3) and on a matching chartAttrs flag. Any other view type draws nothing.
     */
    open fun drawVerticalGrid(canvas: Canvas, parent: RecyclerView, xAxis: AxisConfig) {
        if (!chartAttrs.isVisible) return
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom
        // Under RTL the start bound is the right padded edge and the end bound the left one, so
        // the checks below compare in mirrored order.
        val parentBoundStart = if (AppUtil.isRtl) parent.width - parent.paddingRight else parent.paddingLeft
        val parentBoundEnd = if (AppUtil.isRtl) parent.paddingLeft else parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // RecyclerView reports -1 (NO_POSITION) for children that have no adapter position,
            // such as ones being removed, and those are skipped.
            if (position != -1) {
                val type = parent.adapter!!.getItemViewType(position)
                val start =
                    if (AppUtil.isRtl) child.right.toFloat() else child.left.toFloat()
                var end =
                    if (AppUtil.isRtl) child.left.toFloat() else child.right.toFloat()
                // Only children whose leading edge lies inside the padded area get a line
                val isValid = if (AppUtil.isRtl) {
                    !(start > parentBoundStart) && !(start < parentBoundEnd)
                } else {
                    !(start > parentBoundEnd) && !(start < parentBoundStart)
                }
                if (!isValid) {
                    continue
                }
                // Only when spanCount is 2 do type 1/4 lines go at the child's trailing edge.
                // Otherwise every line sits at the leading edge.
                if (chartAttrs.spanCount != 2) {
                    end = start
                }
                // Type 1/4 lines start 14dp below the top of the axis band. Types 2 and 3 start
                // exactly at the band top. All of them run up to paddingTop, and the colors are
                // read from xAxis.paddingLeft, paddingTop and paddingRight as they stand.
                when (type) {
                    1, 4 -> {
                        if (!chartAttrs.isInverted) continue
                        linePaint!!.color = xAxis.paddingLeft
                        val rightPath = Path().apply {
                            moveTo(end, (bottom - chartAttrs.posX + ScreenUtils.dpToPxDefault(14f)).toFloat())
                            lineTo(end, top.toFloat())
                        }
                        canvas.drawPath(rightPath, linePaint!!)
                    }
                    2 -> {
                        if (!chartAttrs.isDirty) continue
                        linePaint!!.color = xAxis.paddingTop
                        val todayPath = Path().apply {
                            moveTo(start, (bottom - chartAttrs.posX).toFloat())
                            lineTo(start, top.toFloat())
                        }
                        canvas.drawPath(todayPath, linePaint!!)
                    }
                    3 -> {
                        if (!chartAttrs.isLoading) continue
                        linePaint!!.color = xAxis.paddingRight
                        val bottomPath = Path().apply {
                            moveTo(start, (bottom - chartAttrs.posX).toFloat())
                            lineTo(start, top.toFloat())
                        }
                        canvas.drawPath(bottomPath, linePaint!!)
                    }
                }
            }
        }
    }

    /**
     * Returns the formatter's bar label, except that a type 5 entry gets "" unless
     * chartAttrs.isPressed is set. Callers skip any entry whose label is empty, so this also hides
     * the entry.
     */
    open fun formatEntryValue(barEntry: TimedChartEntry, valueFormatter: ValueFormatter): String {
        var dateStr = valueFormatter.getBarLabel(barEntry)
        if (barEntry.type == 5 && !chartAttrs.isPressed) {
            dateStr = ""
        }
        return dateStr
    }

    /**
     * Builds the label shown at the end of the axis from the first child's range kind. The range
     * kinds are "days", "weeks", "months" or anything else. A missing date in the weeks or months
     * branch returns "".
     */
    fun getRangeLabel(childCount: Int, parent: RecyclerView): String {
        val context = AppUtil.getApplication()
        if (childCount <= 0) return ""
        // The first child's tag must be a GlucoseChartSet, or the cast throws. An empty range
        // (childCount <= 0) returns "".
        val firstChild = parent.getChildAt(0).tag as GlucoseChartSet
        return when (firstChild.description) {
            "days" -> context.getString(ChartStrings.headerEnd)
            "weeks" -> DateUtils.formatDate(firstChild.date?.plusDays(6) ?: return "")
            "months" -> {
                // The last day of the month comes from the month's first day plus one month minus
                // one day. For a 30-day month, day 1 plus one month is day 1 of the next month,
                // and one day less is day 30.
                val firstDayOfMonth = DateUtils.firstDayOfMonth(firstChild.date ?: return "")
                val lastDayOfMonth = firstDayOfMonth.plusMonths(1).minusDays(1)
                DateUtils.formatDate(lastDayOfMonth ?: return "")
            }
            else -> DateUtils.formatDateTime((firstChild.lastTimestamp ?: firstChild.timestamp) * 1000)
        }
    }

    /**
     * Draws one date label under each visible bar, placed by columnIndex and clipped or shifted at
     * the padded bounds. With 28 or more bars only every seventh label is kept. Today's label gets
     * a colored rounded box. When xAxis.animated is set, a status circle is drawn under each
     * label: a future day, a completed day with a check, or a progress ring.
     */
    open fun drawBarValues(canvas: Canvas, parent: RecyclerView, xAxis: AxisConfig) {
        if (!chartAttrs.isMeasured) return
        val totalHeight = parent.height
        val bottomOffset = parent.paddingBottom + chartAttrs.posX
        val textHeight = SpanBuilder.getTextHeight(textPaint)
        val baseY = (totalHeight - bottomOffset).toFloat()
        val childCount = parent.childCount
        textPaint!!.color = xAxis.textColor
        val isRtl = AppUtil.isRtl
        val parentBoundStart =
            if (isRtl) parent.width - parent.paddingLeft else parent.paddingLeft
        val parentBoundEnd =
            if (isRtl) parent.paddingRight else parent.width - parent.paddingRight

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val badge_type = if (isRtl) child.right.toFloat() else child.left.toFloat()
            val startX = if (isRtl) child.left.toFloat() else child.right.toFloat()
            // Every child's tag must be a TimedChartEntry, or the cast throws.
            val warning = child.tag as TimedChartEntry
            val formattedWarning = xAxis.valueFormatter
            val timestamp = warning.date?.let { DateUtils.formatDate(it) }
            val label = if (formattedWarning is ValueFormatter) formatEntryValue(warning, formattedWarning) else ""

            if (TextUtils.isEmpty(label)) continue

            val barWidth = child.width
            val textWidth = textPaint!!.measureText(label)
            // The label is centered in the bar by starting it half the spare width in. For
            // example, a 60px bar and a 20px label leave 40px spare, so the label runs from left +
            // 20 to left + 40.
            val padding = barWidth - textWidth
            val centerX = if (isRtl) badge_type - padding / 2 else badge_type + padding / 2

            // Label drawing
            var textLeft = centerX
            var textRight = if (isRtl) textLeft - textWidth else textLeft + textWidth

            // columnIndex 1 pins the label to the bar's leading edge and 2 pins it to the trailing
            // edge. Any other value keeps it centered. Under RTL, textLeft holds the larger x and
            // textRight the smaller one.
            if (isRtl) {
                when (chartAttrs.columnIndex) {
                    1 -> {
                        textLeft = badge_type
                        textRight = textLeft - textWidth
                    }
                    2 -> {
                        textRight = startX
                        textLeft = textRight + textWidth
                    }
                }
            } else {
                when (chartAttrs.columnIndex) {
                    1 -> {
                        textLeft = badge_type
                        textRight = textLeft + textWidth
                    }
                    2 -> {
                        textRight = startX
                        textLeft = textRight - textWidth
                    }
                }
            }

            // The label box is centered this far below the band top: half of 41dp when circles are
            // drawn, or 20dp otherwise.
            val verticalOffset =
                if (xAxis.animated) DimenUtils.dpToPx(41) / 2f else DimenUtils.dpToPx(20).toFloat()
            val verticalPadding = baseY + verticalOffset
            val textTopOffset = textHeight / 2
            val textTop = verticalPadding - textTopOffset
            val textBottom = textTop + textHeight
            val textLen = label.length

            val labelBounds = RectF(
                if (isRtl) textRight else textLeft,
                textTop,
                if (isRtl) textLeft else textRight,
                textBottom
            )
            // The baseline is lifted 20px above the box's computed text center.
            val textYOffset = SpanBuilder.calcTextCenterY(labelBounds, textPaint) - 20

            // Today's label gets a rounded highlight behind white text
            val isToday = label == todayLabel && timestamp == todayDateString
            if (isToday && xAxis.visible) {
                val mHalfBarPadding = DimenUtils.dpToPx(6)
                val mTopBarPadding = DimenUtils.dpToPx(2)
                val mBottomBarPadding = DimenUtils.dpToPx(2)
                val mRoundRadius = DimenUtils.dpToPx(2)

                // The highlight's top is placed from the lifted baseline minus the text height
                // plus the descent, so the box wraps the glyphs as they are actually drawn.
                var textTopAdjusted = textYOffset - textHeight
                textTopAdjusted += textPaint!!.fontMetrics.descent

                // The box extends 6dp beyond the label on each side and 2dp above and below, with
                // 2dp corner radius.
                val rect = RectF(
                    labelBounds.left - mHalfBarPadding,
                    textTopAdjusted - mTopBarPadding,
                    labelBounds.right + mHalfBarPadding,
                    textTopAdjusted + textHeight + mBottomBarPadding
                )

                circlePaint?.color = chartAttrs.colorIndex
                circlePaint?.style = Paint.Style.FILL
                circlePaint?.let {
                    canvas.drawRoundRect(
                        rect,
                        mRoundRadius.toFloat(),
                        mRoundRadius.toFloat(),
                        it
                    )
                }

                // White text is drawn over the colored box.
                textPaint!!.color = Color.WHITE
            } else {
                // Needed because a previous bar may have left the shared paint white.
                textPaint!!.color = xAxis.textColor
            }

            // A value of -1 means no font is applied. Any other value is passed to
            // SpanBuilder.applyFontResource.
            if (chartAttrs.maxLines != -1) {
                SpanBuilder.applyFontResource(textPaint, chartAttrs.maxLines)
            }

            // With 28 or more bars only every 7th label (counted from the end) is shown
            val showLabel = (i >= 0 && ((childCount - i) % (if (childCount >= 28) 7 else 1) == 0)) || (childCount - i == 1)
            // For example, with 30 bars, (30 - i) % 7 == 0 keeps i = 2, 9, 16 and 23, and the last
            // bar, i = 29, is always kept. Below 28 bars the modulus is 1, so every label is
            // shown.
            if (showLabel) {
                when {
                    // Under RTL, a label fully inside the bounds is drawn whole. One that crosses
                    // the start bound shows only its leading characters. One that crosses the end
                    // bound shows only its trailing characters. A label fully outside is not
                    // drawn.
                    isRtl -> {
                        when {
                            FloatUtil.isLessOrEqualToInt(
                                textRight,
                                parentBoundStart
                            ) && FloatUtil.isGreaterOrEqual(
                                textLeft,
                                parentBoundEnd.toFloat()
                            ) -> {
                                canvas.drawText(label, labelBounds.left, textYOffset, textPaint!!)
                            }
                            textLeft > parentBoundStart && textRight < parentBoundStart -> {
                                // Only the visible leading part of the label is drawn
                                var segLen = ((parentBoundStart - textRight + 1) / textWidth * textLen).toInt()
                                if (segLen < textLen) {
                                    segLen++
                                }
                                canvas.drawText(label, 0, segLen, textLeft, textYOffset, textPaint!!)
                            }
                            // When the label crosses the padded end, only its trailing characters
                            // are drawn, starting at parentBoundEnd.
                            textRight < parentBoundEnd && textLeft > parentBoundEnd -> {
                                canvas.drawText(
                                    label,
                                    textLen - ((textLeft - parentBoundEnd) / textWidth * textLen).toInt(),
                                    textLen,
                                    parentBoundEnd.toFloat(),
                                    textYOffset,
                                    textPaint!!
                                )
                            }
                        }
                    }
                    // Type 5 and 6 entries are drawn at their computed position without any bound
                    // checks.
                    warning.type == 6 || warning.type == 5 -> {
                        canvas.drawText(label, textLeft, textYOffset, textPaint!!)
                    }
                    // A label fully inside the padded area is drawn where it was placed.
                    FloatUtil.isGreaterOrEqual(
                        textLeft,
                        parentBoundStart.toFloat()
                    ) && FloatUtil.isLessOrEqualToInt(textRight, parentBoundEnd) -> {
                        canvas.drawText(label, labelBounds.left, textYOffset, textPaint!!)
                    }
                    // A label hanging over the start bound is pushed right so that it begins
                    // exactly at the bound.
                    textLeft < parentBoundStart && textRight > parentBoundStart -> {
                        canvas.drawText(label, parentBoundStart.toFloat(), textYOffset, textPaint!!)
                    }
                    // A label crossing the end bound is shifted left by its overhang plus 8px. For
                    // example, a label spanning 300 to 340 with the end bound at 320 is drawn from
                    // 300 − 20 − 8 = 272. While chartAttrs.isAnimating is set, such a label is not
                    // drawn.
                    textRight > parentBoundEnd && textLeft < parentBoundEnd && !chartAttrs.isAnimating -> {
                        val paddingMove = parentBoundEnd - textRight
                        canvas.drawText(label, textLeft - (0f - paddingMove) - 8f, textYOffset, textPaint!!)
                    }
                }
            }

            // Draw day/progress circle
            if (xAxis.animated) {
                // The circle has a 15dp radius. It is centered horizontally on the label and sits
                // just below the label box, with its top at labelBounds.bottom.
                val radius = DimenUtils.dpToPx(15).toFloat()
                warning.date?.let {
                    val centerCircleX = labelBounds.left + textWidth / 2f
                    val centerCircleY = labelBounds.bottom + radius
                    when {
                        // A future date gets a filled futureDay circle with its day number.
                        it.isAfter(LocalDate.now()) -> {
                            circlePaint?.color = ColorUtil.getColorRes(ChartColors.futureDay)
                            circlePaint?.style = Paint.Style.FILL
                            circlePaint?.let { paint -> canvas.drawCircle(centerCircleX, centerCircleY, radius, paint) }
                            drawDayNumber(canvas, it, centerCircleX, centerCircleY)
                        }
                        // A day is complete when sampleCount reaches a positive code. It then gets
                        // a filled circle in the accent color with a check mark. A code of 0 never
                        // counts as complete.
                        warning.sampleCount >= warning.code && warning.code > 0 -> {
                            circlePaint?.color = chartAttrs.colorIndex
                            circlePaint?.style = Paint.Style.FILL
                            circlePaint?.let { paint -> canvas.drawCircle(centerCircleX, centerCircleY, radius, paint) }
                            drawCheckIcon(canvas, radius, centerCircleX, centerCircleY)
                        }
                        else -> {
                            // Otherwise a 2dp outline in progressTrack color is drawn, which is
                            // also the full track behind the arc.
                            circlePaint?.color = ColorUtil.getColorRes(ChartColors.progressTrack)
                            circlePaint?.style = Paint.Style.STROKE
                            circlePaint?.strokeWidth = DimenUtils.dpToPx(2).toFloat()
                            circlePaint?.let { paint -> canvas.drawCircle(centerCircleX, centerCircleY, radius, paint) }

                            // The arc's bounds equal the circle's bounding box, so the arc traces
                            // the outline exactly.
                            val arcRect = RectF(
                                centerCircleX - radius,
                                labelBounds.bottom,
                                centerCircleX + radius,
                                labelBounds.bottom + radius * 2
                            )

                            if (warning.code > 0) {
                                circlePaint?.color = chartAttrs.colorIndex
                                // The arc starts at -90°, which is twelve o'clock, and its sweep
                                // uses integer division. For example, sampleCount 3 and code 4
                                // give 1080 / 4 = 270°. When sampleCount exceeds code this branch
                                // is not reached, because the completed branch catches it first.
                                val sweepAngle = (360 * warning.sampleCount / warning.code).toFloat()
                                circlePaint?.let { paint -> canvas.drawArc(arcRect, -90f, sweepAngle, false, paint) }
                            }
                            drawDayNumber(canvas, it, centerCircleX, centerCircleY)
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits the first visible child into 4 time segments for a "days" range or 6 otherwise, and
     * labels each segment boundary via formatAxisLabel. A range label is also drawn at the end of
     * the axis. With no children, the segment count stays 0, the range label is "" and no segments
     * are drawn.
     */
    fun drawSegmentLabels(canvas: Canvas, parent: RecyclerView, xAxis: AxisConfig) {
        if (!chartAttrs.isMeasured) return
        val max = parent.height
        val min = parent.paddingBottom + chartAttrs.posX
        val textHeight = SpanBuilder.getTextHeight(textPaint)
        val top = (max - min).toFloat()
        var totalEntries = parent.childCount

        // A day is split into 4 segments, any other range into 6
        if (totalEntries > 0) {
            // The range kind is read from the last child, while the segments below are measured on
            // child 0.
            val firstEntry = parent.getChildAt(parent.childCount - 1).tag as TimedChartEntry
            totalEntries = if (firstEntry.description == "days") 4 else 6
        }
        textPaint!!.color = xAxis.textColor
        val isRtl = AppUtil.isRtl
        val start =
            if (isRtl) parent.width - parent.paddingLeft else parent.paddingLeft
        val stop =
            if (isRtl) parent.paddingRight else parent.width - parent.paddingRight

        // Gets the segment count rather than the child count. Since that count is 4 or 6 whenever
        // children exist, the empty check in getRangeLabel only returns "" when there are none.
        val wrappedStyle = getRangeLabel(totalEntries, parent)
        val measureText = textPaint!!.measureText(wrappedStyle)
        // In LTR the range label is right-aligned so that it ends at the padded end bound. Under
        // RTL it is mirrored.
        val left = if (isRtl) stop + measureText else stop - measureText
        val right = if (isRtl) left - measureText else left + measureText
        val height = textHeight / 2f
        // Centers the text vertically in the band of height paddingBottom + posX that lies under
        // the plot area.
        val centerHeight = (top + (min.toFloat() / 2)) - height
        val bottom = centerHeight + textHeight

        val labelBounds = RectF(left, centerHeight, right, bottom)
        var textYCenter = SpanBuilder.calcTextCenterY(labelBounds, textPaint) - 20

        canvas.drawText(wrappedStyle, labelBounds.left, textYCenter, textPaint!!)

        for (startAxis in 0 until totalEntries) {
            val firstChild = parent.getChildAt(0)
            // Integer division drops any remainder. For example, a 250px child split into 6 gives
            // 41px segments, and the last 4px get no label.
            val childWidth = firstChild.width / totalEntries
            val segmentLeft = if (isRtl) (firstChild.right - childWidth * startAxis).toFloat() else (firstChild.left + childWidth * startAxis).toFloat()
            val segmentStartPos = if (isRtl) (firstChild.right - childWidth * (startAxis + 1)).toFloat() else (firstChild.left + childWidth * (startAxis + 1)).toFloat()
            val warning = firstChild.tag as TimedChartEntry
            val formattedWarning = xAxis.valueFormatter

            // The label depends only on the segment index and the first child's range kind and
            // timestamp. The formatter itself is used only to decide whether any label is drawn.
            val label = if (formattedWarning is ValueFormatter) formatAxisLabel(startAxis, warning.description, warning.timestamp) else ""
            if (TextUtils.isEmpty(label)) continue

            val text_size = firstChild.width / totalEntries
            val labelWidth = textPaint!!.measureText(label)
            val spaceForLabel = text_size - labelWidth
            // By default each label is centered on the segment's leading boundary. columnIndex 1
            // starts it at that boundary, and 2 ends it at the segment's trailing boundary.
            var segmentStart = if (isRtl) segmentLeft + labelWidth / 2f else segmentLeft - labelWidth / 2f
            var segmentEnd = if (isRtl) segmentStart - labelWidth else segmentStart + labelWidth

            if (isRtl) {
                when (chartAttrs.columnIndex) {
                    1 -> {
                        segmentEnd = segmentStartPos
                        segmentStart = segmentEnd - spaceForLabel
                    }
                    2 -> {
                        segmentStart = segmentLeft
                        segmentEnd = segmentStart + labelWidth
                    }
                }
            } else {
                if (chartAttrs.columnIndex == 1) {
                    segmentStart = segmentLeft
                    segmentEnd = segmentStart + labelWidth
                } else if (chartAttrs.columnIndex == 2) {
                    segmentEnd = segmentStartPos
                    segmentStart = segmentEnd - labelWidth
                }
            }

            val labelLen = label.length
            val segmentLabelBounds = RectF(
                if (isRtl) segmentEnd else segmentStart,
                centerHeight,
                if (isRtl) segmentStart else segmentEnd,
                bottom
            )
            textYCenter = SpanBuilder.calcTextCenterY(segmentLabelBounds, textPaint) - 20

            if (chartAttrs.maxLines != -1) {
                SpanBuilder.applyFontResource(textPaint, chartAttrs.maxLines)
            }

            when {
                isRtl -> {
                    when {
                        FloatUtil.isLessOrEqualToInt(
                            segmentEnd,
                            start
                        ) && FloatUtil.isGreaterOrEqual(
                            segmentStart,
                            stop.toFloat()
                        ) -> {
                            canvas.drawText(label, segmentLabelBounds.left, textYCenter, textPaint!!)
                        }
                        segmentStart > start && segmentEnd < start -> {
                            var segLen = ((start - segmentEnd + 1) / labelWidth * labelLen).toInt()
                            if (segLen < labelLen) {
                                segLen++
                            }
                            canvas.drawText(label, 0, segLen, segmentStart, textYCenter, textPaint!!)
                        }
                        segmentEnd < stop && segmentStart > stop -> {
                            canvas.drawText(
                                label,
                                labelLen - ((segmentStart - stop) / labelWidth * labelLen).toInt(),
                                labelLen,
                                start.toFloat(),
                                textYCenter,
                                textPaint!!
                            )
                        }
                    }
                }
                // In LTR the end minus the start equals labelWidth, so this always draws from stop
                // − labelWidth − 8. The label ends 8px before the end bound, wherever its segment
                // lies.
                warning.type == 6 || warning.type == 5 -> {
                    canvas.drawText(label, segmentStart - (segmentEnd - stop) - 8f, textYCenter, textPaint!!)
                }
                FloatUtil.isGreaterOrEqual(
                    segmentStart,
                    start.toFloat()
                ) && FloatUtil.isLessOrEqualToInt(segmentEnd, stop) -> {
                    canvas.drawText(label, segmentLabelBounds.left, textYCenter, textPaint!!)
                }
                segmentStart < start && segmentEnd > start -> {
                    canvas.drawText(label, start.toFloat(), textYCenter, textPaint!!)
                }
                // Shifts a label crossing the end bound left by its overhang plus 8px, and skips
                // it while chartAttrs.isAnimating is set.
                segmentEnd > stop && segmentStart < stop && !chartAttrs.isAnimating -> {
                    val paddingMove = stop - segmentEnd
                    canvas.drawText(label, segmentStart - (0f - paddingMove) - 8f, textYCenter, textPaint!!)
                }
            }
        }
    }

    /**
     * Draws three header strings in a row just under the band top, starting 5dp below it. The
     * columns are spaced evenly across the padded width, and the outer two are nudged inward.
     */
    fun drawWeekHeader(canvas: Canvas, parent: RecyclerView, attrs: V) {
        if (!chartAttrs.isSnapped) return
        val drawDaysBarContext = AppUtil.getApplication()
        val startY = (parent.height - parent.paddingBottom - chartAttrs.posX + ScreenUtils.dpToPxDefault(5f)).toFloat()
        if (chartAttrs.maxLines != -1) {
            SpanBuilder.applyFontResource(textPaint, chartAttrs.maxLines)
        }
        // Size and color come from the attrs argument rather than chartAttrs, and they stay set on
        // the shared paint after this call.
        textPaint!!.textSize = attrs.marginBottom
        textPaint!!.color = attrs.minWidth
        val text = arrayOf(
            drawDaysBarContext.getString(ChartStrings.headerStart),
            drawDaysBarContext.getString(ChartStrings.headerMiddle),
            drawDaysBarContext.getString(ChartStrings.headerEnd)
        )
        val targetTextSize = textPaint!!.measureText(text[0])
        // cellWidth is the gap between columns, with every column treated as wide as the first
        // string. For example, a 1000px width with no padding and a 100px string gives (1000 −
        // 300) / 2 = 350, so the columns start at 0, 450 and 900.
        val cellWidth = (parent.width - parent.paddingStart - parent.paddingEnd - 3 * targetTextSize) / 2
        // The inward nudge is half of parent.width / chartAttrs.startIndex + 3dp. The first column
        // moves right by that amount, and the third moves left by it and then right by 3dp.
        val mHalfBarPadding = (parent.width / chartAttrs.startIndex + ScreenUtils.dpToPxDefault(3f)).toFloat()
        val textHeight = SpanBuilder.getTextHeight(textPaint)
        for (col in 0..2) {
            var left = parent.paddingStart + col * (cellWidth + targetTextSize)
            if (col == 0) left += mHalfBarPadding / 2
            if (col == 2) left = left - mHalfBarPadding / 2 + ScreenUtils.dpToPxDefault(3f)
            val cellRect = RectF(left, startY, left + targetTextSize, startY + textHeight)
            val cellCenterY = SpanBuilder.calcTextCenterY(cellRect, textPaint)
            canvas.drawText(text[col], cellRect.left, cellCenterY, textPaint!!)
        }
    }

    /**
     * Returns the text for segment `position` of a range starting at dateTime. For weeks the step
     * is one day (86400 per step). For months the range is split into sixths. For days and any
     * other kind the step is six hours (21600 per step) formatted as HH:mm, so position 2 is 12
     * hours after the start.
     */
    fun formatAxisLabel(position: Int, type: String, dateTime: Long): String {
        val date = when (type) {
            "weeks" -> DateUtils.formatDate(DateUtils.toLocalDate(dateTime + position * 86400L))
            "months" -> {
                val firstDayOfMonth = DateUtils.toLocalDate(dateTime)
                val endLocalDate = firstDayOfMonth.plusMonths(1).minusDays(1)
                val monthEndTime = DateUtils.toMillis(endLocalDate)
                // The span from dateTime to the month's last day is divided into six equal steps,
                // and the segment index picks how many steps to add.
                val timeShift = (monthEndTime - dateTime) / 6

                DateUtils.formatDate(DateUtils.toLocalDate(dateTime + timeShift * position))
            }
            "days" -> DateUtils.formatTime(dateTime + position * 3600L * 6, "HH:mm")
            else -> DateUtils.formatTime(dateTime + position * 3600L * 6, "HH:mm")
        }
        return date
    }

    /**
     * Labels each visible child at its own edges using formatEntryValue, with no today highlight
     * and no circles. A range label is also drawn at the end of the axis.
     */
    fun drawEntryLabels(canvas: Canvas, parent: RecyclerView, xAxis: AxisConfig) {
        if (!chartAttrs.isMeasured) return
        val max = parent.height
        val min = parent.paddingBottom + chartAttrs.posX
        val textHeight = SpanBuilder.getTextHeight(textPaint)
        val top = (max - min).toFloat()
        val parent2 = parent.childCount
        textPaint!!.color = xAxis.textColor
        val left1 =
            if (AppUtil.isRtl) parent.width - parent.paddingLeft else parent.paddingLeft
        val right1 =
            if (AppUtil.isRtl) parent.paddingRight else parent.width - parent.paddingRight
        // Unlike drawSegmentLabels, this passes the real child count, so an empty chart gives an
        // empty range label.
        val child = getRangeLabel(parent2, parent)
        val measureText = textPaint!!.measureText(child)
        // The range label ends at the padded end bound in LTR: its left edge is right1 minus its
        // width.
        val right = if (AppUtil.isRtl) right1 + measureText else right1 - measureText
        val left = if (AppUtil.isRtl) right - measureText else right + measureText
        val height = textHeight / 2f
        val centerHeight = (top + (min.toFloat() / 2f)) - height
        val bottom = centerHeight + textHeight
        val labelBounds = RectF(right, centerHeight, left, bottom)
        val textYCenter = SpanBuilder.calcTextCenterY(labelBounds, textPaint) - 20
        canvas.drawText(child, labelBounds.left, textYCenter, textPaint!!)
        for (i in 0 until parent2) {
            val firstChild = parent.getChildAt(i)
            val segmentStartPos = if (AppUtil.isRtl) firstChild.right.toFloat() else firstChild.left.toFloat()
            val segmentEndPos = if (AppUtil.isRtl) firstChild.left.toFloat() else firstChild.right.toFloat()
            val warning = firstChild.tag as TimedChartEntry
            val formattedWarning = xAxis.valueFormatter
            val label = if (formattedWarning is ValueFormatter) formatEntryValue(warning, formattedWarning) else ""
            if (TextUtils.isEmpty(label)) continue
            val width2 = firstChild.width
            val labelWidth = textPaint!!.measureText(label)
            val spaceForLabel = width2 - labelWidth
            // By default each label is centered on the child's leading edge. columnIndex 1 starts
            // it at that edge, and 2 ends it at the trailing edge.
            var segmentStart = if (AppUtil.isRtl) segmentStartPos + labelWidth / 2f else segmentStartPos - labelWidth / 2f
            var segmentEnd = if (AppUtil.isRtl) segmentStart - labelWidth else segmentStart + labelWidth

            if (AppUtil.isRtl) {
                if (chartAttrs.columnIndex == 1) {
                    segmentEnd = segmentEndPos
                    segmentStart = segmentEnd - spaceForLabel
                } else if (chartAttrs.columnIndex == 2) {
                    segmentStart = segmentStartPos
                    segmentEnd = segmentStart + labelWidth
                }
            } else {
                if (chartAttrs.columnIndex == 1) {
                    segmentStart = segmentStartPos
                    segmentEnd = segmentStart + labelWidth
                } else if (chartAttrs.columnIndex == 2) {
                    segmentEnd = segmentEndPos
                    segmentStart = segmentEnd - labelWidth
                }
            }

            val bottom1 = label.length
            val segmentBounds = RectF(
                if (AppUtil.isRtl) segmentEnd else segmentStart,
                centerHeight,
                if (AppUtil.isRtl) segmentStart else segmentEnd,
                bottom
            )
            val baselineY = SpanBuilder.calcTextCenterY(segmentBounds, textPaint) - 20
            if (chartAttrs.maxLines != -1) {
                SpanBuilder.applyFontResource(textPaint, chartAttrs.maxLines)
            }
            when {
                AppUtil.isRtl -> {
                    when {
                        FloatUtil.isLessOrEqualToInt(
                            segmentEnd,
                            left1
                        ) && FloatUtil.isGreaterOrEqual(
                            segmentStart,
                            right1.toFloat()
                        ) -> {
                            canvas.drawText(label, segmentBounds.left, baselineY, textPaint!!)
                        }
                        segmentStart > left1 && segmentEnd < left1 -> {
                            // Draws only the fraction of characters that falls inside the start
                            // bound, plus one extra character when the label is not already
                            // complete.
                            var segLen = ((left1 - segmentEnd + 1) / labelWidth * bottom1).toInt()
                            if (segLen < bottom1) {
                                segLen++
                            }
                            canvas.drawText(label, 0, segLen, segmentStart, baselineY, textPaint!!)
                        }
                        segmentEnd < right1 && segmentStart > right1 -> {
                            canvas.drawText(label,
                                bottom1 - ((segmentStart - right1) / labelWidth * bottom1).toInt(),
                                bottom1,
                                left1.toFloat(),
                                baselineY,
                                textPaint!!)
                        }
                    }
                }
                // In LTR this draws from right1 − labelWidth − 8, pinning type 5 and 6 labels 8px
                // before the end bound.
                warning.type == 6 || warning.type == 5 -> {
                    canvas.drawText(label, segmentStart - (segmentEnd - right1) - 8f, baselineY, textPaint!!)
                }
                FloatUtil.isGreaterOrEqual(
                    segmentStart,
                    left1.toFloat()
                ) && FloatUtil.isLessOrEqualToInt(
                    segmentEnd,
                    right1
                ) -> {
                    canvas.drawText(label, segmentBounds.left, baselineY, textPaint!!)
                }
                segmentStart < left1 && segmentEnd > left1 -> {
                    canvas.drawText(label, left1.toFloat(), baselineY, textPaint!!)
                }
                // A label overhanging the end bound is drawn shifted in by its overhang plus 8px,
                // and is not drawn while chartAttrs.isAnimating is set.
                segmentEnd > right1 && segmentStart < right1 && !chartAttrs.isAnimating -> {
                    canvas.drawText(label,
                        segmentStart - (segmentEnd - right1) - 8f,
                        baselineY,
                        textPaint!!)
                }
            }
        }
    }

    /**
     * A filled, anti-aliased gray paint. drawBottomBackground changes its color only for the
     * duration of one fill.
     */
    fun initGridPaint() {
        gridPaint = Paint()
        gridPaint!!.reset()
        gridPaint!!.isAntiAlias = true
        gridPaint!!.style = Paint.Style.FILL
        gridPaint!!.color = Color.GRAY
    }

    fun initLinePaints() {
        linePaint = Paint()
        linePaint!!.reset()
        linePaint!!.isAntiAlias = true
        linePaint!!.style = Paint.Style.STROKE
        // A 0.75px stroke gives the grid lines a hairline weight.
        linePaint!!.strokeWidth = 0.75f
        linePaint!!.color = Color.GRAY

        circlePaint = Paint()
        circlePaint!!.reset()
        circlePaint?.isAntiAlias = true
        // No style is set, so circlePaint starts with Paint's default FILL style. Later users
        // switch it between fill and stroke as needed.
        circlePaint?.color = chartAttrs.colorIndex
    }

    fun initTextPaint() {
        textPaint = Paint()
        textPaint!!.reset()
        textPaint!!.isAntiAlias = true
        textPaint!!.style = Paint.Style.FILL
        textPaint!!.color = Color.GRAY
        // Replaces the gray set just above with the axisText resource color.
        textPaint!!.setColor(ColorUtil.getColorRes(ChartColors.axisText))
        // This is the base size that drawDayNumber restores after drawing its own 12sp text.
        textPaint!!.textSize = chartAttrs.marginBottom
    }
}
