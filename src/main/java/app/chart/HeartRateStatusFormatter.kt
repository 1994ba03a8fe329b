/*
 * Builds the tooltip text for one data point of a chart set. The text is the value and unit plus
 * the level text, joined by "@", then "&" and the point's time, with the date added when the point
 * is not from today. formatIndexLabel reads the level from fingerEntries. For every chart type
 * except 2 it reads the time from dataList. heartRateLabel turns the level code into a string
 * resource.
 */
package app.chart

import app.model.BloodGlucoseLineChartData
import app.model.FingerBSList
import app.model.GlucoseChartSet
import app.process.getApplication
import app.process.getString2
import app.util2.AppUtil
import app.util2.DateUtils
import app.chart.ChartFormatter
import res.PluralsRes
import res.StringRes

/**
 * 按状态、数值与时间拼接数据点的标签文本
 */

class HeartRateStatusFormatter(decimalNum: Int) : ChartFormatter(decimalNum) {
    override// 判断index是否合法
    fun formatIndexLabel(barEntry: GlucoseChartSet, index: Int): String {
        val context = getApplication()
        // An index outside fingerEntries gives an empty label. dataList is read with the same
        // index, so it must hold at least as many items as fingerEntries.
        if (index < 0 || index >= barEntry.fingerEntries.size) {
            return ""
        }

        //状态，数据，日期时间
        val heartStatus: String = heartRateLabel(barEntry.fingerEntries[index].levelType)
        var value = barEntry.fingerEntries[index].value
        var time = barEntry.dataList[index].time
        var mealTime = ""

        // 图表类型为 2 时，数值、餐段与时间取自该数据点
        if (barEntry.chartType == 2) {
            value = barEntry.fingerEntries[index].value
            mealTime = barEntry.fingerEntries[index].mealTime
            time = barEntry.fingerEntries[index].time
        }

        //如果为没有数据点，则返回空
        if (value < 0) {
            return ""
        } else {
            // time is in seconds; formatTime takes milliseconds.
            val date = DateUtils.formatTime(time * 1000)
            var numValue = value.toInt().toString()
            // For chart type 1, values of 25 or more get a "> " marker, e.g. 30 becomes "@> @30".
            // Values of 2 or less get "≤" instead; no value can get both.
            if (value >= 25 && barEntry.chartType == 1) {
                numValue = "@> @$numValue"
            }
            if (value <= 2 && barEntry.chartType == 1) {
                numValue = "@\u2264 @$numValue"
            }
            // The plural form of the unit is chosen by the value as an Int.
            val typeSuffix: String = context.resources.getQuantityString(PluralsRes.valueUnit, value.toInt())

            val sb = StringBuilder()
            // In right-to-left layouts the order is unit then number, and the level text is not
            // appended.
            if (AppUtil.isRtl) {
                sb.append(typeSuffix)
                sb.append("@")
                sb.append(numValue)
            } else {
                sb.append(numValue)
                sb.append("@")
                sb.append(typeSuffix)
                sb.append("@")
                sb.append(heartStatus)
            }
            val finalValue = sb.toString()

            // time 以秒为单位，比较前转为毫秒
            val weekDayHms: String
            // Points from another day than today also get the formatted date before the time, e.g.
            // "72@unit@level&<date> <time>". Points from today get only "72@unit@level&<time>".
            weekDayHms = if (DateUtils.startOfDay(1000 * time) != DateUtils.startOfDay(System.currentTimeMillis())) {
                finalValue + "&" + DateUtils.formatDate(DateUtils.toLocalDate(time)) + " " + date
            } else {
                "$finalValue&$date"
            }

            return if (mealTime != "") {
                "$weekDayHms $mealTime"
            } else {
                weekDayHms
            }
        }
    }

    fun heartRateLabel(heartRateStatus : Int) : String {
        // Codes 0 to 5 each have their own string; any other code falls back to the level-1 text.
        return when(heartRateStatus) {
            0 -> getString2(StringRes.levelType0Text)
            1 -> getString2(StringRes.levelType1Text)
            2 -> getString2(StringRes.levelType2Text)
            3 -> getString2(StringRes.levelType3Text)
            4 -> getString2(StringRes.levelType4Text)
            5 -> getString2(StringRes.levelType5Text)
            else -> getString2(StringRes.levelType1Text)
        }
    }
}
