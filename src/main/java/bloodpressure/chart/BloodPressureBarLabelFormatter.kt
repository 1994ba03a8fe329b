/*
 * Builds a bar label for a BloodPressureEntry as five fields joined by "&": high pressure text,
 * low pressure text, their two captions and a time text. Other entry types, and entries without
 * all values, get an empty label.
 */
package bloodpressure.chart

import android.content.Context
import app.model.TimedChartEntry
import app.util2.DateUtils
import app.chart.ChartFormatter
import health.bloodpressure.BloodPressureEntry
import java.util.concurrent.TimeUnit
import res.StringRes

class BloodPressureBarLabelFormatter(private val context: Context): ChartFormatter(0) {
    override fun getBarLabel(barEntry: TimedChartEntry): String {
        if (barEntry !is BloodPressureEntry) return ""

        if (!barEntry.hasAllValues()) {
            return ""
        }
        val multiValues = barEntry.multipleValues
        val topAxisTxtWake = formatPressureText(true, multiValues, barEntry)
        val topAxisTxtSleep = formatPressureText(false, multiValues, barEntry)
        // Day-period entries show a five-minute range from the timestamp, such as 08:00-08:05.
        // Week and month entries show a date instead, and formatDate receives the timestamp
        // multiplied by 1000.
        val timeString: String = when (barEntry.period) {
            BloodPressureEntry.Period2.DAY -> DateUtils.formatTime(
                barEntry.timestamp,
                "HH:mm"
            )+"-"+DateUtils.formatTime(barEntry.timestamp+TimeUnit.MINUTES.toSeconds(5),
                "HH:mm")

            else -> DateUtils.formatDate(
                barEntry.timestamp * 1000
            )
        }
        return topAxisTxtWake+"&"+topAxisTxtSleep+"&"+context.getString(StringRes.highPressureLabel)+"&"+context.getString(StringRes.lowPressureLabel)+"&"+timeString
    }

    private fun formatPressureText(
        isHigh: Boolean,
        multiValues: Boolean,
        barEntry: BloodPressureEntry
    ): String {
        // A slot with more than one reading shows the min-max range, such as "118-135". A single
        // reading shows only the average.
        if (multiValues) {
            return String.format(
                "%d-%d",
                if (isHigh) barEntry.minHighPressure else barEntry.minLowPressure,
                if (isHigh) barEntry.maxHighPressure else barEntry.maxLowPressure
            )
        } else {
            return String.format(
                "%d",
                if (isHigh) barEntry.avgHighPressure else barEntry.avgLowPressure
            )
        }
    }
}
