package app.chart.format

import app.chart.ChartFormatter
import app.model.TimedChartEntry
import app.util2.DateUtils
import app.util2.StringUtil
import com.mi.sleep_research.item_fragment.ChartBarFragment

/**
 * Labels are "<text>&<note>&<date>"; notes outside both branches leave text empty, so the label
 * starts with '&'.
 */
class BarEntryLabelFormatter(private val chartFragment: ChartBarFragment) : ChartFormatter(0) {
    override fun getBarLabel(barEntry: TimedChartEntry): String {
        var text = ""
        val date = DateUtils.formatDate(barEntry.timestamp * 1000)
        when (barEntry.note) {
            "夜间清醒时长", "入睡时长", "长睡眠时长" -> {
                val value = barEntry.y
                // Value is seconds: 3720 gives "1小时2分钟", 3600 gives "1小时" with no minutes part.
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
                    text = "0分钟"
                }
            }

            "夜间清醒次数", "长睡眠次数"->{
                // Fractions are truncated: 2.9 becomes "2次".
                text = "${barEntry.y.toInt()}次"
            }
        }
        return text + ('&' + barEntry.note + '&' + date)
    }

    override fun getFormattedValue(value: Float): String {
        val chartBarFragment = chartFragment as? ChartBarFragment
        if (chartBarFragment != null && StringUtil.isNotBlank(chartBarFragment.avgTitle)
            && (chartBarFragment.avgTitle == "入睡时长" ||
                    chartBarFragment.avgTitle == "长睡眠时长" || chartBarFragment.avgTitle == "夜间清醒时长")
        ) {
            // Axis ticks show a bare number whose unit depends on size: 7200 gives "2", 120 gives
            // "2", 45 gives "45".
            return if (value >= 3600) {
                (value / 3600).toInt().toString()
            } else if (value >= 60) {
                (value / 60).toInt().toString()
            } else {
                value.toInt().toString()
            }
        }
        // Fragments with any other title use the base formatting.
        return super.getFormattedValue(value)
    }
}
