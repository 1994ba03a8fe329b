/*
 * Turns sleep-chart values into Chinese duration and count text. getBarLabel joins the formatted
 * value, the entry's note and its date with '&' separators. getFormattedValue uses duration text
 * for axis values only when the owning ChartBarFragment's avgTitle names one of three duration
 * metrics; otherwise it defers to ChartFormatter.
 */
package app.chart.format

import app.chart.ChartFormatter
import app.model.TimedChartEntry
import app.util2.DateUtils
import app.util2.StringUtil
import com.mi.sleep_research.item_fragment.ChartBarFragment

class BarEntryLabelFormatter(private val chartFragment: ChartBarFragment) : ChartFormatter(0) {
    override fun getBarLabel(barEntry: TimedChartEntry): String {
        var text = ""
        // The entry timestamp is in seconds and is scaled to milliseconds for DateUtils.
        val date = DateUtils.formatDate(barEntry.timestamp * 1000)
        // Notes outside both branches leave text empty, so the label then starts with '&'.
        when (barEntry.note) {
            "夜间清醒时长", "入睡时长", "长睡眠时长" -> {
                val value = barEntry.y
                // Seconds are dropped. 5400 gives hour 1 and minu 30, so "1小时30分钟". 3600 gives
                // just "1小时" because a zero minute part is skipped.
                if (value >= 3600) {
                    // 按小时 + 分钟显示
                    val hour = (value / 3600f).toInt()
                    if (hour > 0) {
                        text = "${hour}小时"
                    }

                    val minu = ((value % 3600f) / 60).toInt()
                    if (minu > 0) {
                        text += "${minu}分钟"
                    }
                } else if (value >= 60) {
                    // 不足1小时，只显示分钟
                    val minitues = (value % 3600 / 60).toInt()
                    if (minitues > 0) {
                        text = "${minitues}分钟"
                    }
                } else {
                    // Anything under 60, including negatives, shows as "0分钟".
                    text = "0分钟"
                }
            }

            "夜间清醒次数", "长睡眠次数"->{
                text = "${barEntry.y.toInt()}次"
            }
        }
        // Yields value&note&date, for example "1小时30分钟&入睡时长&" followed by the formatted date.
        return text + ('&' + barEntry.note + '&' + date)
    }

    override fun getFormattedValue(value: Float): String {
        val chartBarFragment = chartFragment
        if (chartBarFragment != null && StringUtil.isNotBlank(chartBarFragment.avgTitle)
            && (chartBarFragment.avgTitle == "入睡时长" ||
                    chartBarFragment.avgTitle == "长睡眠时长" || chartBarFragment.avgTitle == "夜间清醒时长")
        ) {
            // Axis ticks show the duration with its units: 7200 gives "2小时", 5400 gives
            // "1小时30分钟", 120 gives "2分钟", 45 gives "45秒".
            return if (value >= 3600) {
                // rest keeps the sub-hour seconds, so 3661 gives "1小时1分钟1秒".
                val rest = (value % 3600).toInt()
                "${(value / 3600).toInt()}小时" + (if (rest / 60 > 0) "${rest / 60}分钟" else "") + (if (rest % 60 > 0) "${rest % 60}秒" else "")
            } else if (value >= 60) {
                // For example, 125 gives "2分钟5秒".
                val sec = (value % 60).toInt()
                "${(value / 60).toInt()}分钟" + (if (sec > 0) "${sec}秒" else "")
            } else {
                "${value.toInt()}秒"
            }
        }
        // Non-duration titles fall back to the base ChartFormatter formatting.
        return super.getFormattedValue(value)
    }
}
