/*
 * Builds the label for an ambulatory count bar as seven fields joined by "&": normal count, unit,
 * abnormal count, unit, the normal and abnormal captions, and an HH:mm-HH:mm range. Any entry that
 * is not a BarChartData gets an empty label.
 */
package bloodpressure.chart

import android.content.Context
import app.model.BarChartData
import app.model.TimedChartEntry
import app.process.getString2
import app.util2.DateUtils
import app.chart.ChartFormatter
import java.util.concurrent.TimeUnit
import res.StringRes

class AmbulatoryBarLabelFormatter(private val context: Context) : ChartFormatter(0){
    override fun getBarLabel(barEntry: TimedChartEntry): String {
        if (barEntry is BarChartData) {
            // Segment 0 holds the bar total and segment 1 the normal count, so their difference is
            // the abnormal count (5 - 3 = 2). When segment 0 is 0, as in hourly bars without
            // abnormal readings, that 0 is printed instead.
            val highPressure =
                if ((barEntry.getSegments().get(0) as BarChartData.Segment).value > 0) {
                (barEntry.getSegments().get(0) as BarChartData.Segment).value - ((barEntry.getSegments()
                    .get(1) as BarChartData.Segment).value)
            } else {
                ((barEntry.getSegments()
                    .get(0) as BarChartData.Segment).value).toString()
            }

            val normalPressureString = (barEntry.getSegments().get(1) as BarChartData.Segment).value.toString()

            val unitString = getString2(StringRes.countUnit)

            // The range runs from the timestamp to 3600 seconds later, one hour per bar.
            val timeString: String =
                DateUtils.formatTime(
                    barEntry.timestamp,
                    "HH:mm"
                )+"-"+DateUtils.formatTime(barEntry.timestamp+TimeUnit.MINUTES.toSeconds(60),
                    "HH:mm")

            return normalPressureString+"&"+unitString+"&"+highPressure+"&"+unitString+"&"+context.getString(
                StringRes.normalCountLabel)+"&"+context.getString(StringRes.abnormalCountLabel)+"&"+timeString
        } else {
            return ""
        }
    }
}
