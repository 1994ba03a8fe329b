/*
 * Draws a Monday-first month grid in which each day of the selected month shows a status icon and
 * its number. Faded numbers from the neighbouring months fill the unused cells of the first and
 * last rows. setShowData picks the month and resets every day's status to "0".
 * setBloodPressureType then fills dayStatusMap from reports, keyed by the two-digit day of month.
 * onDraw reads that map for each in-month cell. setShowData wipes the statuses, so it has to run
 * before setBloodPressureType.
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
import android.util.Log
import android.view.View
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureReport
import org.joda.time.LocalDate
import app.util2.DateUtils
import app.util2.ScreenUtils
import y8.ArrayRes
import y8.DrawableRes
import java.util.Calendar

class DayOfMonthView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val dayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val weekdayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Header labels, drawn left to right in array order across the columns.
     */
    private val weekdayNames = resources.getStringArray(ArrayRes.weekdays)
    /**
     * Parsed map statuses are compared with these two values: 1 picks statusBitmaps[1], 2 picks
     * statusBitmaps[2], and any other value picks the default icon.
     */
    private var type1Value = 1 //律动带
    private var type2Value = 2
    private var statusBitmaps: List<Bitmap>
    // 每一天的 status, 0：无数据, 1:律动是，2：律动否
    private var dayStatusMap: MutableMap<String, String>
    private var dayList: MutableList<LocalDate>
    private val cellRadius: Float
    /**
     * The month that onDraw lays out. It starts at today and is replaced by setShowData.
     */
    private var selectedDate: LocalDate

    init {
        // 1. 初始化数据
        statusBitmaps = listOf(
            BitmapFactory.decodeResource(resources, DrawableRes.default_blood_pressure_icon),
            BitmapFactory.decodeResource(resources, DrawableRes.status_one_blood_pressure_icon),
            BitmapFactory.decodeResource(resources, DrawableRes.status_two_blood_pressure_icon))
        dayStatusMap = mutableMapOf()
        selectedDate = LocalDate.now()

        // 2. 初始化日期列表
        dayList = mutableListOf<LocalDate>()
        weekdayPaint.textSize = ScreenUtils.dpToFloatPx(12f) // 设置文字大小
        dayPaint.textSize = ScreenUtils.dpToFloatPx(14f) // 设置日期文字大小
        weekdayPaint.color = Color.BLACK // 设置文字颜色
        backgroundPaint.color = Color.GRAY // 设置圆形背景颜色
        dayPaint.color = Color.WHITE // 设置日期文字颜色

        cellRadius = ScreenUtils.dpToPx(context, 15f).toFloat() // 圆形半径
        backgroundPaint.style = Paint.Style.FILL // 绘制填充圆形背景

        // 获取当前月的第一天和最后一天
        val today = LocalDate.now()

        val startOfMonth = today.withDayOfMonth(1)
        val endOfMonth = today.dayOfMonth().withMaximumValue()
        Log.d("DayOfMonthView", "startOfMonth: $startOfMonth endOfMonth: $endOfMonth")
        // 遍历当前月的所有日期
        var currentDate = startOfMonth
        // Seeds every day of the month with "0", so onDraw's lookup finds an entry for each day.
        while (currentDate <= endOfMonth) {
            dayList.add(currentDate)
            dayStatusMap[DateUtils.formatDate(currentDate, "dd", Locale.getDefault())] = "0"
            currentDate = currentDate.plusDays(1)
        }

    }

    // 获取上个月的天数
    fun getPreviousMonthDayCount(year: Int, month: Int): Int {
        // 获取当前的日历对象
        val cal = Calendar.getInstance()

        // 设置到指定的月份，这里月份是从0开始计数的
        cal.set(year, month - 0, 1)

        // 将月份前移一个月来获取上个月
        cal.add(Calendar.MONTH, -1)

        // 获取上个月的天数
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Returns a new bitmap scaled to the given size. onDraw calls it for every in-month cell on
     * each draw.
     */
    private fun scaleBitmap(bitmap: Bitmap, newWidth: Float, newHeight: Float): Bitmap {
        val matrix = Matrix()
        matrix.postScale(newWidth / bitmap.width, newHeight / bitmap.height)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        val totalCells = 7f
        // Header column width: the view width minus seven text sizes, divided by seven.
        val dayWidth = (width - weekdayPaint.textSize * totalCells) / totalCells // 每天占的宽度
        val dayHeight = height / 8 // 每天占的高度


        // 绘制星期
        for (i in weekdayNames.indices) {
            val x = (i.toFloat() * dayWidth) + (dayWidth / 2) + (dayPaint.measureText(weekdayNames[i])
                    * (i - 1)/ 2)
            val y = (dayHeight / 2) + (dayPaint.textSize / 2)
            canvas.drawText(weekdayNames[i], x, y, weekdayPaint)
        }

        // 绘制日期
        val calendar = Calendar.getInstance()
        // Joda months run from 1 to 12 while Calendar months start at 0, hence the minus one.
        val month = selectedDate.monthOfYear - 1
        val year = selectedDate.year
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // 2. 获取该月第一天是星期几（1=周日，2=周一，...，7=周六）
        val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // 3. 调整起始偏移：周日=6，周一=0，周二=1，...，周六=5
        val startOffset = if (firstDayOfWeek == Calendar.SUNDAY) 6 else firstDayOfWeek - 2
        val logstr = "firstWeekday: $firstDayOfWeek daysInMonth $daysInMonth" +
                "adjustedStart: $startOffset $year $month ${calendar.get(Calendar.DAY_OF_MONTH)} ${calendar.get(Calendar.MONTH)} ${calendar.get(Calendar.YEAR)}"
        Log.d("DayOfMonthView", logstr)
        // Cells needed before rounding up to whole rows. A 31-day month starting on a Sunday needs
        // 31 + 6 = 37 cells, which is 6 rows.
        val numberOfDays = daysInMonth + startOffset
        val totalRows = if (numberOfDays % 7 == 0) {
            numberOfDays / 7
        } else {
            numberOfDays / 7 + 1
        }
        ScreenUtils.dpToPx(context, 15f).toFloat().let {dpToFloat ->
            val availableWidth = width.toFloat() - 14 * dpToFloat
            val equalGapX =  availableWidth / (totalCells - 1) // 7个格子之间有 6 个间隙

            for (row in 1..totalRows) {
                for (col in 0 until 7) {
                    // Cell center: one radius in, plus one diameter and one gap for each preceding
                    // column.
                    val x = dpToFloat + (col.toFloat() * dpToFloat * 2) + col*equalGapX
                    // Rows count from 1, so the first date row sits one diameter plus 8.6dp lower,
                    // which leaves room for the header.
                    val y = dpToFloat + (row * dpToFloat*2) + row*ScreenUtils.dpToFloat(8.6f)

                    // Maps the cell to a day of the shown month. With offset 2, row 1 column 0
                    // gives -1 and column 2 gives 1.
                    val day = (row - 1) * 7 + col - startOffset + 1

                    if (day < 1){
                        // Counts back from the previous month's length. With a 30-day previous
                        // month, day -1 shows 29 and day 0 shows 30.
                        val value  = getPreviousMonthDayCount(year, month) + day
                        // Setting the color also resets alpha to opaque, so alpha is set
                        // afterwards to fade the number.
                        dayPaint.color = Color.BLACK // 设置日期文字颜色
                        dayPaint.alpha  = 30
                        canvas.drawText(
                            value.toString(),
                            x - dayPaint.measureText(value.toString()) / 2,
                            y + (dayPaint.fontMetrics.bottom - dayPaint.fontMetrics.top) / 2 - dayPaint.fontMetrics.bottom,
                            dayPaint
                        )
                        continue
                    }

                    if(day <= daysInMonth){
                        // Pads the day to two digits to match the "dd" keys, so day 7 looks up
                        // "07".
                        val status = if(day.toString().length == 1){
                            "0$day"
                        }else{
                            day.toString()
                        }
                        // Relies on the map holding an entry for every day of the shown month,
                        // which init and setShowData seed with "0".
                        val type = dayStatusMap[status]?.toInt()!!
                        val bitmap = when (type) {
                            type1Value -> statusBitmaps[1]
                            type2Value -> statusBitmaps[2]
                            else -> statusBitmaps[0]
                        }

                        // Restores full opacity after any faded cell drawn before it, because
                        // setting the color also sets alpha.
                        dayPaint.color = Color.WHITE
                        canvas.drawBitmap(
                            scaleBitmap(bitmap, dpToFloat*2, dpToFloat*2),
                            x - dpToFloat,
                            y - dpToFloat,
                            backgroundPaint)

                        // The baseline offset centers the text's top-to-bottom box on y, which is
                        // the icon's center.
                        canvas.drawText(
                            day.toString(),
                            x - dayPaint.measureText(day.toString()) / 2,
                            y + (dayPaint.fontMetrics.bottom - dayPaint.fontMetrics.top) / 2 - dayPaint.fontMetrics.bottom,
                            dayPaint
                        )
                    }else{
                        // Leading days of the next month, numbered from 1.
                        val value = day - daysInMonth
                        dayPaint.color = Color.BLACK // 设置日期文字颜色
                        dayPaint.alpha  = 30
                        canvas.drawText(
                            value.toString(),
                            x - dayPaint.measureText(value.toString()) / 2,
                            y + (dayPaint.fontMetrics.bottom - dayPaint.fontMetrics.top) / 2 - dayPaint.fontMetrics.bottom,
                            dayPaint
                        )
                    }
                }
            }
        }


    }

    /**
     * Resets each day of the shown month to "0". It then copies bpRhythmStatus from every report
     * whose time formats to the same day number. Only the day number is compared, and a later
     * matching report overrides an earlier one.
     */
    fun setBloodPressureType(reportList: List<AmbulatoryBloodPressureReport>) {

        dayList.forEachIndexed { index, localDate ->
            val day = DateUtils.formatDate(localDate, "dd", Locale.getDefault())
            dayStatusMap[day] = "0"
            reportList.forEachIndexed { index, it ->
                val key = DateUtils.format(it.time, "dd")
                if (day == key){
                    dayStatusMap[day] = it.bpRhythmStatus.toString()
                }
            }
        }
        invalidate() // 重绘视图
    }

    /**
     * Switches the shown month and clears all statuses, so icons appear only after a later
     * setBloodPressureType call.
     */
    fun setShowData(localDate: LocalDate){
        // 初始化日期列表
        dayList.clear()
        dayStatusMap.clear()

        selectedDate = localDate
        // 获取当前月的第一天和最后一天
        localDate.let {
            val startOfMonth = localDate.withDayOfMonth(1)
            val endOfMonth = localDate.dayOfMonth().withMaximumValue()
            Log.d("DayOfMonthView", "startOfMonth: $startOfMonth endOfMonth: $endOfMonth")
            // 遍历当前月的所有日期
            var currentDate = startOfMonth
            while (currentDate <= endOfMonth) {
                dayList.add(currentDate)
                dayStatusMap[DateUtils.formatDate(currentDate, "dd", Locale.getDefault())] = "0"
                currentDate = currentDate.plusDays(1)
            }

        }

        invalidate()
    }
}
