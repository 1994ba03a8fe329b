/*
 * Formats axis ticks and bar tooltips for sleep-time charts. getAxisLabel takes the SteppedAxis
 * passed in and uses its label to render hour values as HH:00 or HH:30; the two bedtime axes are
 * shifted by 12 hours. getBarLabel formats BelvaViaEntry values by their note as durations, counts
 * or clock times, then joins date-time, note and value with '&'.
 */
package app.chart.format

import android.content.Context
import app.chart.ChartBase
import app.chart.ChartFormatter
import app.model.TimedChartEntry
import app.render.SteppedAxis
import app.util2.DateUtils
import belratia.BelvaViaEntry

class TimeAxisFormatter(private val appContext: Context) : ChartFormatter(0) {

    override fun getAxisLabel(value: Float, axis: ChartBase?): String {
        // The cast throws if axis is null or is not a SteppedAxis.
        val leftAxis = axis as SteppedAxis
        val axisIntVal = value.toInt()
        // Large values are shown in thousands by integer division, so 7200 gives "7".
        if (axisIntVal > 5000) {
            return (axisIntVal / 1000).toString()
        }

        // A fractional part means a half-hour tick: 22.5 gives ":30", while 22.0 gives ":00".
        val minu = if (axisIntVal < value) ":30" else ":00"
        var timeText = ""
        if (leftAxis.label == "准备入睡时间" || leftAxis.label == "入睡时间") {
            // 这两类时间轴偏移12小时显示
            val axisVal = if (axisIntVal >= 12) {
                axisIntVal - 12
            } else {
                axisIntVal + 12
            }
            timeText = axisVal.toString().padStart(2,'0') + minu
        } else {
            timeText = axisIntVal.toString().padStart(2,'0') + minu
        }
        return timeText
    }

    override fun getBarLabel(barEntry: TimedChartEntry): String {
        if (barEntry is BelvaViaEntry) {
            var str: String = ""
            when (barEntry.note) {
                "夜间清醒时长", "入睡时长", "长睡眠时长" -> {
                    // y holds seconds and is truncated to Long before formatting.
                    str = formatSleepTime(barEntry.y.toLong())

                }

                "夜间清醒次数", "长睡眠次数"-> {
                    // The Float is printed as is, so 3 gives "3.0次".
                    str = barEntry.y.toString() + "次"
                }

                "准备入睡时间", "入睡时间" -> {
                    // 偏移12小时
                    var timestamp = barEntry.y.toLong()
                    // 43200 seconds is 12 hours. 79200 becomes 36000, shown as "10:00". 7200
                    // becomes 50400, shown as "14:00".
                    if (timestamp > 43200) {
                        timestamp -= 43200
                    } else {
                        timestamp += 43200
                    }
                    str = formatDuration(timestamp)
                }

                "出睡时间" -> {
                    str = formatDuration(barEntry.y.toLong())
                }

                else -> {
                    str = barEntry.y.toString()
                }
            }
            // Here the date-time comes first and the value last, the reverse of
            // BarEntryLabelFormatter.
            return DateUtils.formatDateTime(barEntry.timestamp * 1000L) + ('&' + barEntry.note + '&' + str)
        }
        // Entries that are not BelvaViaEntry get no label.
        return ""
    }

    /**
     * Seconds as hours and minutes: 27000 gives "7小时30分钟", 1500 gives "25分钟".
     */
    private fun formatSleepTime(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        return if (hours > 0) "${hours}小时${minutes}分钟" else "${minutes}分钟"
    }

    /**
     * Formats seconds as zero-padded HH:MM and drops seconds: 3900 gives "01:05". Hours are not
     * wrapped at 24, so 90000 gives "25:00".
     */
    private fun formatDuration(time: Long): String {
        val hour = time / 3600
        val minutie = (time % 3600) / 60
        var hourStr = ""
        if (hour < 10) {
            hourStr = "0" + hour.toString()
        } else {
            hourStr = hour.toString()

        }
        var minuStr = ""
        if (minutie < 10) {
            minuStr = "0" + minutie.toString()
        } else {
            minuStr = minutie.toString()

        }
        return hourStr + ":" + minuStr
    }
}
