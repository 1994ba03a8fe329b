/*
 * Draws one row of seven day cells, Monday through Sunday, each with a status icon and its
 * two-digit day number centered on it. setShowData chooses the week that contains the given date.
 * setBloodPressureType stores one status per date, keyed as yyyy-MM-dd, from reports. onDraw looks
 * up each shown date to pick its icon and falls back to the default icon when no entry exists.
 */
package com.mi.zenvetor.bloodpressure.view

import java.util.Locale
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureReport
import org.joda.time.LocalDate
import app.util2.DateUtils
import app.util2.ScreenUtils
import y8.DrawableRes

class DayOfWeekView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val grayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val whitePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * A status of 1 picks statusBitmaps[1] and 2 picks statusBitmaps[2]. Any other value, or a
     * missing entry, gets the default icon.
     */
    private var type1Value = 1 //律动带
    private var type2Value = 2
    private var statusBitmaps: List<Bitmap>
    // 每一天的 status, 0：无数据, 1:律动是，2：律动否
    private var dayStatusMap: MutableMap<String, String>
    /**
     * Keys are full dates. setShowData does not clear this map, and entries for dates outside the
     * shown week are never matched.
     */
    private var weekDates: MutableList<LocalDate>

    init {
        // 1. 初始化数据
        weekDates = mutableListOf<LocalDate>()
        statusBitmaps = listOf(
            BitmapFactory.decodeResource(resources, DrawableRes.default_blood_pressure_icon),
            BitmapFactory.decodeResource(resources, DrawableRes.status_one_blood_pressure_icon),
            BitmapFactory.decodeResource(resources, DrawableRes.status_two_blood_pressure_icon))
        dayStatusMap = mutableMapOf()
        //用于绘制圆形灰色背景
        grayPaint.apply {
            color = Color.GRAY // 灰色
        }

        // 用于绘制日期的文本（白色文字）
        whitePaint.apply {
            color = Color.WHITE                          // 初始文字颜色
            textSize = 40f                               // 初始文字大小
        }

        grayPaint.style = Paint.Style.FILL // 绘制填充圆形背景

        // 获取当前一周的日期
        val today = LocalDate.now()
        // Joda dayOfWeek runs from 1 for Monday to 7 for Sunday. A Thursday (4) moves back 3 days
        // and a Sunday moves back 6, so the result is always that week's Monday.
        val startOfWeek = today.minusDays(today.dayOfWeek - 1) // 获取周一的日期
        // 遍历一周的日期
        for (i in 0..6) {
            val date = startOfWeek.plusDays(i)
            weekDates.add(date)
        }
    }

    private fun scaleBitmap(bitmap: Bitmap, newWidth: Float, newHeight: Float): Bitmap {
        val matrix = Matrix()
        matrix.postScale(newWidth / bitmap.width, newHeight / bitmap.height)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        // 获取上下文（假设在自定义 View 的 Context 中调用）
        val context = getContext()
        ScreenUtils.dpToPx(context, 15f).toFloat().let { dpToFloat ->
            // 计算总可用宽度（view 宽度减去 7 个格子的总宽度）
            val availableWidth = width - 14 * dpToFloat
            val equalGapX = availableWidth / 6

            for (col in 0 until 7) {
                // 计算每列（每天）的 X 坐标
                val x = dpToFloat + (col.toFloat() * dpToFloat * 2) + col*equalGapX
                // Y 坐标取视图垂直中心
                val y = height / 2
                // Stays null when the map has no entry for this date, which selects the default
                // icon.
                var type: Int? = null
                // Scans the entries for the key matching this column's date and stops at the first
                // match.
                for (percentage in dayStatusMap.entries) {
                    if (percentage.key == DateUtils.formatDate(weekDates[col], "yyyy-MM-dd", Locale.getDefault())) {
                        type = percentage.value?.toInt()
                        break
                    }
                }

                val bmp = when (type) {
                    type1Value -> statusBitmaps[1]
                    type2Value -> statusBitmaps[2]
                    else -> statusBitmaps[0]
                }

                // 绘制状态图标背景
                canvas.drawBitmap(scaleBitmap(bmp, dpToFloat*2, dpToFloat*2), x-dpToFloat,y - dpToFloat, grayPaint)
                // The day number stays zero-padded, for example "05".
                val data = DateUtils.formatDate(weekDates[col], "dd", Locale.getDefault())

                // Centers the text on the icon's center: horizontally by half its width, and
                // vertically by placing the baseline so the font's top-to-bottom box is centered
                // on y.
                canvas.drawText(
                    data,
                    x - whitePaint.measureText(data) / 2,     // 水平居中
                    y + (whitePaint.fontMetrics.bottom - whitePaint.fontMetrics.top) / 2 // 垂直居中
                            - whitePaint.fontMetrics.bottom,
                    whitePaint
                )
            }
        }
    }



    /**
     * Writes "0" for each shown date, then bpRhythmStatus from every report on that exact date. A
     * later matching report overrides an earlier one.
     */
    fun setBloodPressureType(reportList: List<AmbulatoryBloodPressureReport>) {

        weekDates.forEachIndexed { index, localDate ->
            val day = DateUtils.formatDate(localDate, "yyyy-MM-dd", Locale.getDefault())
            dayStatusMap[day] = "0"
            reportList.forEachIndexed { index, it ->
                val key = DateUtils.format(it.time, "yyyy-MM-dd")
                if (day == key){
                    dayStatusMap[day] = it.bpRhythmStatus.toString()
                }
            }
        }
        invalidate() // 重绘视图
    }

    /**
     * Replaces the shown week with Monday to Sunday of the week containing localDate. Earlier
     * statuses are kept and matched by date.
     */
    fun setShowData(localDate: LocalDate){
        // 初始化日期列表
        weekDates.clear()
        localDate.let {
            val startOfWeek = localDate.minusDays(localDate.dayOfWeek - 1) // 获取周一的日期
            // 遍历一周的日期
            for (i in 0..6) {
                val date = startOfWeek.plusDays(i)
                weekDates.add(date)
            }
        }

        invalidate()
    }
}
