/*
 * Holds blood pressure and pulse statistics for one chart x position, and queryType picks which
 * figure getValue hands to the chart. Every statistic starts at 0, which hasAllValues treats as
 * missing.
 */
package health.bloodpressure

import app.model.ChartEntry

class BloodPressureEntry(
    x: Int
) : ChartEntry(x, null) {
    var multipleValues: Boolean = false
    var maxHighPressure: Int = 0
    var minHighPressure: Int = 0
    var avgHighPressure: Int = 0
    var maxLowPressure: Int = 0
    var minLowPressure: Int = 0
    var avgLowPressure: Int = 0
    var minPulse: Int = 0
    var maxPulse: Int = 0
    var avgPulse: Int = 0
    var queryType: QueryType = QueryType.NORMAL
    var period: Period2 = Period2.DAY

    fun hasAllValues(): Boolean {
       // Only the high and low min/max pairs are checked; averages and pulse may still be 0.
       return maxHighPressure != 0
                && minHighPressure != 0
                && maxLowPressure != 0
                && minLowPressure != 0
    }

    override fun toString(): String {
        return "BloodPressureEntry(multipleValues=$multipleValues, maxHighPressure=$maxHighPressure, minHighPressure=$minHighPressure, avgHighPressure=$avgHighPressure, maxLowPressure=$maxLowPressure, minLowPressure=$minLowPressure, avgLowPressure=$avgLowPressure, minPules=$minPulse, maxPules=$maxPulse, avgPules=$avgPulse, queryType=$queryType)"
    }

    enum class Period2 {
        DAY, WEEK, MONTH
    }

    enum class QueryType {
        NORMAL, HIGH_PRESSURE, LOW_PRESSURE
    }

    override fun getValue(): Float {
        // NORMAL keeps the base entry value; each pressure query replaces it with that pressure's
        // stored average.
        return when (queryType) {
            QueryType.NORMAL -> super.getValue()
            QueryType.HIGH_PRESSURE -> avgHighPressure.toFloat()
            QueryType.LOW_PRESSURE -> avgLowPressure.toFloat()
        }
    }
}
