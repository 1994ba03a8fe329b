/*
 * Formats time-axis labels for pressure entries according to their type. Types 5 and 6 show the
 * time two slots after the entry, types 2 and 4 show the entry's own HH:mm, and any other type
 * gets no label.
 */
package bloodpressure.chart

import app.model.TimedChartEntry
import app.style.ExtendedStyle
import app.util2.DateUtils
import app.chart.ValueFormatter

class PressureTimeAxisFormatter(private val attrs: ExtendedStyle) : ValueFormatter(){
    override fun getBarLabel(barEntry: TimedChartEntry): String {
        val timeString: String =
            when (barEntry.type) {
                5, 6 -> {
                    val timeSlotLength = (86400 / attrs.dataPointCount)
                    // With 48 data points a slot is 1800, so an entry at 23:00 lands on 00:00 of
                    // the next day. The check below prints that as 24:00.
                    var tsTemp = barEntry.timestamp + timeSlotLength * 2
                    // a label falling on midnight is shown as the end of the day
                    if (DateUtils.startOfDay(tsTemp * 1000) / 1000 == tsTemp) {
                        "24:00"
                    } else {
                        DateUtils.formatTime(
                            tsTemp,
                            "HH:mm"
                        )
                    }
                }
                2, 4 -> DateUtils.formatTime(
                    barEntry.timestamp,
                    "HH:mm"
                )

                else -> ""
            }
        return timeString
    }
}
