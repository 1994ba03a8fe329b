/*
 * Labels an hourly count bar of a SleepDayEntry as "@prefix@count@suffix&start-end", with the
 * count taken from the bar's y. Invalid entries and other entry types get an empty label.
 */
package sleep.chart

import app.chart.ChartFormatter
import app.model.TimedChartEntry
import app.process.getString2
import app.sleep.SleepStrings
import app.util2.DateUtils
import java.util.concurrent.TimeUnit

class SleepStageMarkerFormatter : ChartFormatter(0) {
    override fun getBarLabel(barEntry: TimedChartEntry): String {
        if (barEntry is SleepDayEntry) {
            if (!barEntry.isValid()) {
                return ""
            }
            val number = barEntry.y
            val time = DateUtils.format(barEntry.startTime, "HH:mm")
            val startIndex = barEntry.startIndex
            val time2 = DateUtils.format(barEntry.timestamp, "HH:mm")
            val time3 = DateUtils.format(barEntry.timestamp + TimeUnit.MINUTES.toSeconds(60L), "HH:mm")
            // An entry whose endIndex equals startIndex ends its interval at startTime instead of
            // an hour later. buildBreathPauseEntries sets this only on the last hour, so a 06:00
            // slot with startTime 06:20 reads "06:00-06:20".
            val interval = if (startIndex == barEntry.endIndex) {
                "$time2-$time"
            } else {
                "$time2-$time3"
            }
            // toInt truncates toward zero, so a y of 2.9 prints as 2.
            return String.format(
                "@%s@%d@%s&%s",
                getString2(SleepStrings.stageCountPrefix),
                number.toInt(),
                getString2(SleepStrings.stageCountSuffix),
                interval
            )
        }
        return ""
    }
}
