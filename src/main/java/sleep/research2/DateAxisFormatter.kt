/*
 * Formats chart bar timestamps as month/day labels.
 */
package sleep.research2

import app.style.ViewStyle
import app.util2.DateUtils
import app.model.TimedChartEntry
import app.chart.ValueFormatter

class DateAxisFormatter(
    private val chartAttrs: ViewStyle
) : ValueFormatter() {

    override fun getBarLabel(barEntry: TimedChartEntry): String {
        // 注意：如果你想要单位为秒需要* 1000,
        // 如果已经是毫秒去掉 * 1000
        val second = barEntry.timestamp
        // Values below 10,000,000,000 are taken as seconds. For example, 1,700,000,000 becomes
        // 1,700,000,000,000 ms; adding 28,800,000 ms (eight hours) and dividing by 1000 passes
        // 1,700,028,800 to formatTime.
        val corrSecond = (if (second < 10000000000) {
            second * 1000
        } else {
            second
        }) + 8*3600*1000
        return DateUtils.formatTime(corrSecond / 1000, "M/d")
    }

}
