/*
 * Draws x-axis text under the visible bars of a RecyclerView sleep chart. The first child shows
 * its start time plus a start suffix, the last child shows its end time plus an end suffix, and
 * middle children get no text. Each label gets a rect that is placed by layout direction and
 * chartAttrs.columnIndex. The label is then clipped or shifted so it stays between the parent's
 * padded edges. When xAxis.animated is set, a progress circle is drawn under each labelled bar.
 * One shared paint serves backgrounds and circles, so every draw sets its color and style first.
 */
package sleep.chart

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.calendar.decor.BarChartXAxisRenderer
import app.process.getString2
import app.render.AxisConfig
import app.sleep.R
import app.style.ViewStyle
import app.res.ChartColors
import app.util2.AppUtil
import app.util2.ColorUtil
import app.util2.DateUtils
import app.util2.DimenUtils
import app.util2.FloatUtil
import app.util2.SpanBuilder
import org.joda.time.LocalDate

/**
 * Renderiza as labels do eixo X no gráfico de sono.
 *
 * Exibe o horário de início na primeira barra e o horário de fim na última,
 * além de círculos de progresso abaixo das labels. A label do dia atual
 * recebe um fundo arredondado colorido.
 *
 * Cada barra do gráfico tem um SleepDayEntry no tag com os dados do dia.
 */
open class SleepXAxisRenderer<V : ViewStyle>(
    mBarChartAttrs: V
) : BarChartXAxisRenderer<V>(mBarChartAttrs) {

    /**
     * Shared by the today background and all circle and arc draws. The stroke width set for the
     * outline is kept for later draws.
     */
    private var paint: Paint? = null
    /**
     * Both are computed once at construction from LocalDate.now() and are not refreshed on later
     * draws.
     */
    private val todayLabel2 = DateUtils.formatDate(LocalDate.now())
    private val todayKey = DateUtils.formatDate(LocalDate.now())

    init { initPaint() }

    /**
     * Runs from init, so paint is set before any draw call.
     */
    private fun initPaint() {
        paint = Paint()
        paint?.reset()
        paint?.isAntiAlias = true
        paint?.color = chartAttrs.colorIndex
    }

    open fun drawXAxisLabels(c: Canvas, parent: RecyclerView, xAxis: AxisConfig) {
        // Nothing is drawn until the chart attributes report that they are measured.
        if (!chartAttrs.isMeasured) return

        // Text baseline reference, for example height 600, bottom padding 20 and posX 40 give
        // yPosition 540.
        val margin = parent.paddingBottom + chartAttrs.posX
        val textHeight = SpanBuilder.getTextHeight(textPaint).toFloat()
        val yPosition = parent.height - margin

        val childCount = parent.childCount
        val textPaint = textPaint
        textPaint!!.color = xAxis.textColor

        // In RTL the start edge is the right padded edge and the end edge is the left one. The
        // overflow checks below rely on this swap.
        val startX = if (AppUtil.isRtl) parent.width - parent.paddingLeft
        else parent.paddingLeft
        val endX = if (AppUtil.isRtl) parent.paddingRight
        else parent.width - parent.paddingRight

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val xStart = (if (AppUtil.isRtl) child.right else child.left).toFloat()
            val xEnd = (if (AppUtil.isRtl) child.left else child.right).toFloat()

            // The cast throws if a child's tag is missing or is not a SleepDayEntry.
            val entry = child.tag as SleepDayEntry
            val starting = entry.startTime
            val ending = entry.endTime
            val entryDate = entry.date

            val key = entryDate?.let { DateUtils.formatDate(it) }
            // Times are multiplied by 1000, so they are treated as seconds and formatted as
            // millisecond values.
            val endLabel = DateUtils.formatTime(ending * 1000)
            val startLabel = DateUtils.formatTime(starting * 1000)

            // The childCount - 1 branch is checked first, so with a single child that bar shows
            // the end label.
            val label = when (i) {
                childCount - 1 -> endLabel + getString2(R.string.sleep_end_suffix)
                0 -> startLabel + getString2(R.string.sleep_start_suffix)
                else -> ""
            }

            if (!TextUtils.isEmpty(label)) {
                val widthDiff = child.width.toFloat()
                val textWidth = textPaint!!.measureText(label)
                // Centering example: a 100px child with 60px of text gives gap 40, so the text
                // starts 20px in from xStart (20px back from it in RTL).
                val gap = (widthDiff - textWidth)

                var startMod = if (AppUtil.isRtl) xStart - gap / 2 else xStart + gap / 2
                var endMod = if (AppUtil.isRtl) startMod - textWidth else startMod + textWidth

                // columnIndex 1 pins the text to xStart. In LTR, 2 pins it to xEnd. In RTL, 2
                // keeps xStart and extends endMod to the right by textWidth.
                if (AppUtil.isRtl) {
                    when {
                            chartAttrs.columnIndex == 1 -> {
                            startMod = xStart
                            endMod = startMod - textWidth
                        }
                            chartAttrs.columnIndex == 2 -> {
                            startMod = xStart
                            endMod = startMod + textWidth
                        }
                    }
                } else {
                    when (chartAttrs.columnIndex) {
                        1 -> {
                            startMod = xStart
                            endMod = startMod + textWidth
                        }
                        2 -> {
                            endMod = xEnd
                            startMod = endMod - textWidth
                        }
                    }
                }

                // Animated axes push the text half of 41dp below the baseline; other axes push it
                // 20dp.
                val padding = if (xAxis.animated) DimenUtils.dpToPx(41) / 2f
                else DimenUtils.dpToPx(20).toFloat()
                val top = (yPosition + padding) - textHeight / 2
                val bottom = top + textHeight
                val rawBound = label.length
                // RectF expects left <= right, so in RTL endMod becomes the left bound.
                val rect = RectF(
                    if (AppUtil.isRtl) endMod else startMod,
                    top,
                    if (AppUtil.isRtl) startMod else endMod,
                    bottom
                )

                // Baseline is taken from the rect's vertical centre and then raised by 20px.
                val textTop = SpanBuilder.calcTextCenterY(rect, textPaint) - 20

                // The rounded fill and white text apply only when the label equals today's
                // formatted date, the entry's key is today and the axis is visible. Otherwise the
                // axis color is restored, because textPaint carries over from the previous child.
                if (todayLabel2 == label && todayKey == key && xAxis.visible) {
                    val pad = DimenUtils.dpToPx(6)
                    val bottomPad = DimenUtils.dpToPx(2)
                    val topPad = DimenUtils.dpToPx(2)
                    val rx = DimenUtils.dpToPx(2).toFloat()
                    val descent = textPaint!!.fontMetrics.descent
                    // The background spans textHeight plus 2dp above and below, widened by 6dp per
                    // side, and is anchored textHeight above the baseline with the descent added.
                    val offset = (textTop - textHeight) + descent
                    val bg = RectF(
                        rect.left - pad,
                        offset - topPad,
                        rect.right + pad,
                        offset + textHeight + bottomPad
                    )

                    paint?.color = chartAttrs.colorIndex
                    paint?.style = Paint.Style.FILL
                    paint?.let { c.drawRoundRect(bg, rx, rx, it) }
                    textPaint!!.color = Color.WHITE
                } else {
                    textPaint!!.color = xAxis.textColor
                }

                // A maxLines value of -1 skips applyFontResource. Any other value is passed to it.
                if (chartAttrs.maxLines != -1) {
                    SpanBuilder.applyFontResource(
                        textPaint,
                        chartAttrs.maxLines
                    )
                }

                // RTL: the whole label is drawn when it lies between the padded edges. Otherwise
                // only the characters on the visible side of the crossed edge are drawn.
                if (AppUtil.isRtl) {
                    if (FloatUtil.isLessOrEqualToInt(startMod, startX) &&
                        FloatUtil.isGreaterOrEqual(endMod, endX.toFloat())
                    ) {
                        c.drawText(label, rect.left, textTop, textPaint!!)
                    } else if (startMod > startX && endMod < startX) {
                        // Keeps the visible share of characters, for example 29px inside of a
                        // 60px, 6-char label gives (30/60*6) = 3, bumped to 4.
                        var endIndex =
                            ((startX - endMod + 1) / textWidth * rawBound).toInt()
                        if (endIndex < rawBound) endIndex++
                        c.drawText(label, 0, endIndex, startMod, textTop, textPaint!!)
                    } else if (endMod < endX && startMod > endX) {
                        // Drops the share lying past endX, for example 30px of a 60px, 6-char
                        // label past it gives startIndex 3.
                        val startIndex =
                            rawBound - ((startMod - endX) / textWidth * rawBound).toInt()
                        c.drawText(label, startIndex, rawBound, startX.toFloat(), textTop, textPaint!!)
                    }
                } else {
                    when {
                        // Types 5 and 6 are always shifted by endX - endMod - 8, even when they
                        // fit. For example, endMod 320 with endX 300 moves the text 28px left.
                        entry.type == 6 || entry.type == 5 -> {
                            val offset = startMod - (endMod - endX) - 8
                            c.drawText(label, offset, textTop, textPaint!!)
                        }
                        FloatUtil.isGreaterOrEqual(startMod, startX.toFloat()) &&
                                FloatUtil.isLessOrEqualToInt(endMod, endX) -> {
                            c.drawText(label, rect.left, textTop, textPaint!!)
                        }
                        // A label crossing the start edge is moved to begin exactly at startX.
                        startMod < startX && endMod > startX -> {
                            c.drawText(label, startX.toFloat(), textTop, textPaint!!)
                        }
                        // End-edge overflow is corrected only while not animating. Otherwise no
                        // branch matches and the label is skipped, as are labels lying wholly
                        // outside.
                        endMod > endX && startMod < endX &&
                                !chartAttrs.isAnimating -> {
                            val offset = startMod - (endMod - endX) - 8
                            c.drawText(label, offset, textTop, textPaint!!)
                        }
                    }
                }

                // Circle radius is 15dp, centred on the text midpoint and 15dp below rect.bottom.
                if (xAxis.animated) {
                    val widthSize = DimenUtils.dpToPx(15).toFloat()
                    val entryDate2 = entry.date

                    if (entryDate2 != null) {
                        val centerX = rect.left + textWidth / 2
                        val centerY = rect.bottom + widthSize

                        // Checked in order: a future date, then sampleCount reaching a positive
                        // code, then the outline with an arc.
                        if (entryDate2.isAfter(LocalDate.now())) {
                            // Dia futuro → círculo preenchido com o número do dia
                            paint?.color = ColorUtil.getColorRes(ChartColors.futureDay)
                            paint?.style = Paint.Style.FILL
                            paint?.let { c.drawCircle(centerX, centerY, widthSize, it) }
                            drawDayNumber(c, entryDate2, centerX, centerY)

                        } else if (entry.sampleCount >= entry.code
                            && entry.code > 0
                        ) {
                            // Meta atingida → círculo preenchido com ícone de confirmação
                            paint?.color = chartAttrs.colorIndex
                            paint?.style = Paint.Style.FILL
                            paint?.let { c.drawCircle(centerX, centerY, widthSize, it) }
                            drawCheckIcon(c, widthSize, centerX, centerY)

                        } else {
                            // Caso contrário → contorno com arco de progresso + número do dia
                            paint?.color = ColorUtil.getColorRes(ChartColors.progressTrack)
                            paint?.style = Paint.Style.STROKE
                            paint?.strokeWidth = DimenUtils.dpToPx(2).toFloat()
                            paint?.let { c.drawCircle(centerX, centerY, widthSize, it) }

                            // Arco de progresso
                            val rf = RectF(
                                centerX - widthSize,
                                rect.bottom,
                                centerX + widthSize,
                                rect.bottom + widthSize * 2
                            )
                            // A code of zero or less skips the arc, which also avoids dividing by
                            // it.
                            if (entry.code > 0) {
                                paint?.color = chartAttrs.colorIndex
                                // For example, sampleCount 3 and code 8 give 360*3/8 = 135
                                // degrees, swept clockwise from the top at -90.
                                val sweepAngle =
                                    (360 * entry.sampleCount / entry.code)
                                        .toFloat()
                                paint?.let { c.drawArc(rf, -90f, sweepAngle, false, it) }
                            }
                            drawDayNumber(c, entryDate2, centerX, centerY)
                        }
                    }
                }
            }
        }
    }
}
