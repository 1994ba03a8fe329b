/*
 * Draws a compact rhythm strip: light and body-movement readings as one-slot bars whose height
 * scales with the value, then sleep and in-bed spans as wider bars, then a dashed baseline.
 * setRhythmData stores a ChartValue and calls invalidate, and onDraw then reads rhythmData and the
 * two paints that setupPaints configured during construction. Every x position is a time value
 * multiplied by one bar width, so all four series share one time scale across the view. Each
 * series is painted over the ones drawn before it.
 */
package com.mi.sleep_research.rhythm.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import app.util2.DimenUtils
import kotlin.math.min
import belvavia.ChartColorRes
import oblavio.OblaVioAdapter

class OblaVioChatListView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Starts as an empty ChartValue with time 0, so a draw before setRhythmData paints only the
     * baseline.
     */
    private var rhythmData: OblaVioAdapter.ChartValue =
        OblaVioAdapter.ChartValue(0, arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf())

    private val linePaint: Paint = Paint()
    private val fillPaint: Paint = Paint()
    /**
     * Cap for body values; sleep and in-bed bar heights are also taken as fractions of this cap.
     */
    val SLEEP_RHYTHM_CHART_MAX_VALUE = 10000f
    /**
     * Cap for light values; a reading of 500 fills half the height and anything above 1000 is
     * drawn at full height.
     */
    val SLEEP_RHYTHM_LIGHT_MAX_VALUE = 1000f
    val mode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    /**
     * onDraw picks colours by position: 0 body, 1 light, 2 in bed, 3 sleep, so the order here must
     * match those indexes.
     */
    private val colorArr: Array<Int> = arrayOf(
        DimenUtils.getColor(ChartColorRes.rhythmBodyColor),
        DimenUtils.getColor(ChartColorRes.rhythmLightColor),
        DimenUtils.getColor(ChartColorRes.rhythmBedColor),
        DimenUtils.getColor(ChartColorRes.rhythmSleepColor),
    )

    init {
        setupPaints(attrs)
    }

    /**
     * Called once from init; it sets up the dashed stroke for the baseline and the solid fill for
     * the bars, whose colour onDraw sets before each series.
     */
    fun setupPaints(attrs: AttributeSet?) {
        /**
         * 底部虚线
         */
        linePaint.color = DimenUtils.getColor(ChartColorRes.rhythmLineColor)
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = DimenUtils.dpToPx(0.5f).toFloat()
        linePaint.pathEffect = DashPathEffect(
            floatArrayOf(DimenUtils.dpToPx(5f).toFloat(), DimenUtils.dpToPx(3f).toFloat()),
            0f
        )

        /**
         * 柱状图填充部分
         */
        fillPaint.style = Paint.Style.FILL
        fillPaint.alpha = 255


    }

    /**
     * Builds a new ChartValue from the item's fields and requests a redraw, so the next onDraw
     * uses the new series.
     */
    fun setRhythmData(item: OblaVioAdapter.ChartValue) {
        rhythmData = OblaVioAdapter.ChartValue(
            item.time, item.lightValues, item.bodyValues, item.bedValues, item.sleepValues
        )
        invalidate()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val defaultPadding = DimenUtils.dpToPx(5f)
        val chartMaxHeight = DimenUtils.dpToPx(2f)
        val totalWidth = width.toFloat() - defaultPadding
        // Baseline sits 2 dp above the bottom edge; every bar grows upward from it.
        val chartBaseY = height.toFloat() - chartMaxHeight
        // The padded width is split into 2880 equal slots, so a time t starts at x = t * barWidth;
        // with 1440 px of usable width a slot is 0.5 px and t = 100 lands at x = 50.
        val barWidth = totalWidth / 2880
        var startX : Float
        // Equal to chartBaseY, so a bar at its cap reaches the top edge of the view.
        val chartMaxHeight2 = height.toFloat() - chartMaxHeight

        // 灯光数据
        fillPaint.color = colorArr[1]
        // Light bars are drawn first, so body, sleep and in-bed bars cover them where they
        // overlap.
        for (item in rhythmData.lightValues) {
            val value = min(item.value, SLEEP_RHYTHM_LIGHT_MAX_VALUE)
            startX = item.time * barWidth
            val barHeight = value / SLEEP_RHYTHM_LIGHT_MAX_VALUE * (chartMaxHeight2)
            canvas.drawRect(startX, chartBaseY - barHeight, startX + barWidth, chartBaseY, fillPaint)
        }

        // 体动数据
        fillPaint.color = colorArr[0]
        for (item in rhythmData.bodyValues) {
            val value = min(item.value, SLEEP_RHYTHM_CHART_MAX_VALUE)
            startX = item.time * barWidth
            val barHeight = value / SLEEP_RHYTHM_CHART_MAX_VALUE * (chartMaxHeight2)
            canvas.drawRect(startX, chartBaseY - barHeight, startX + barWidth, chartBaseY, fillPaint)
        }

        // 睡眠数据
        fillPaint.color = colorArr[3]
        for (item in rhythmData.sleepValues) {
            startX = item.fromTime * barWidth
            // Value and cap cancel, so every sleep span fills the full height; its width covers
            // toTime - fromTime slots.
            val barHeight = SLEEP_RHYTHM_CHART_MAX_VALUE / SLEEP_RHYTHM_CHART_MAX_VALUE * chartMaxHeight2
            canvas.drawRect(startX, chartBaseY - barHeight, startX + barWidth * (item.toTime - item.fromTime), chartBaseY, fillPaint)
        }

        // 在床数据
        fillPaint.color = colorArr[2]
        for (item in rhythmData.bedValues) {
            startX = item.fromTime * barWidth
            // In-bed spans are a fixed fifth of the height (2000 / 10000 = 0.2), drawn after the
            // sleep spans and so on top of them.
            val barHeight = 2000f / SLEEP_RHYTHM_CHART_MAX_VALUE * chartMaxHeight2
            canvas.drawRect(startX, chartBaseY - barHeight, startX + barWidth * (item.toTime - item.fromTime), chartBaseY, fillPaint)
        }

        // Drawn last so the dashed line stays visible over every bar; unlike the bars it spans the
        // full width, padding included.
        canvas.drawLine(
            0f,
            chartBaseY,
            width.toFloat(),
            chartBaseY,
            linePaint
        )

    }

    companion object

}
