/*
 * Builds the label text for a bar in a chart from an entry with two segments.
 */
package bloodpressure.chart

import android.content.Context
import app.model.BarChartData
import app.model.TimedChartEntry
import app.process.getString2
import app.util2.DateUtils
import app.chart.ChartFormatter
import res.StringRes

class SleepBarFormatter(val context: Context) : ChartFormatter(0) {

    // Values, units, labels and the date are joined with '&'.
    override fun getBarLabel(barEntry: TimedChartEntry): String {
        // Entries that are not BarChartData give an empty string; for the rest, at least two
        // segments must exist.
        return if (barEntry is BarChartData) {
            // A positive first segment shows the first minus the second, so 8 and 3 give "5";
            // otherwise the first raw value is shown.
            val only = if ((barEntry.getSegments()[0] as BarChartData.Segment).value > 0) {
                ((barEntry.getSegments()[0] as BarChartData.Segment).value - (barEntry.getSegments()[1] as BarChartData.Segment).value).toString()
            } else {
                (barEntry.getSegments()[0] as BarChartData.Segment).value.toString()
            }
            val deep = (barEntry.getSegments()[1] as BarChartData.Segment).value.toString()
            // The timestamp is multiplied by 1000 before formatting, so it is read as seconds.
            val date = DateUtils.formatTime(barEntry.timestamp * 1000)
            // Fields run in this order: second segment, unit, the value computed above, unit,
            // primary label, secondary label, date.
            deep + "&" + getString2(StringRes.valueUnit) + "&" + only + "&" + getString2(StringRes.valueUnit) + "&" + context.getString(
                StringRes.primaryLabel
            ) + "&" + context.getString(StringRes.secondaryLabel) + "&" + date
        } else {
            ""
        }
    }
}
