/*
 * Holds a chart footer item extended with high and low pressure and pulse statistics, plus a query
 * type and a time scale that default to NORMAL and DAY. All numbers start at zero, and the setters
 * apply no checks or ordering between min, avg and max.
 */
package belratia

import app.model.FooterItem

/**
 * Starts with value 0, no timestamp and type 0.
 */
class BelvaViaEntry(x: Int) : FooterItem(x, 0f, 0L, 0) {

    var multipleValues = false
    var maxHighPressure: Int = 0
    var minHighPressure: Int = 0
    var avgHighPressure: Int = 0

    var maxLowPressure: Int = 0
    var minLowPressure: Int = 0
    var avgLowPressure: Int = 0

    var minPulses: Int = 0
    var maxPulses: Int = 0
    var avgPulses: Int = 0

    enum class QueryType {
        NORMAL,
        HIGH_PRESSURE,
        LOW_PRESSURE
    }

    var queryType = QueryType.NORMAL

    enum class TimeScale {
        DAY,
        WEEK,
        MONTH
    }

    var timeScale = TimeScale.DAY

    /**
     * y is truncated to an Int here, and timeScale is left out of the text.
     */
    override fun toString(): String {
        return "BelvaViaEntry(y ${y.toInt()}, x ${x}, multipleValues=$multipleValues, maxHighPressure=$maxHighPressure, minHighPressure=$minHighPressure, avgHighPressure=$avgHighPressure, maxLowPressure=$maxLowPressure, minLowPressure=$minLowPressure, avgLowPressure=$avgLowPressure, minPules=$minPulses, maxPules=$maxPulses, avgPules=$avgPulses, queryType=$queryType)"
    }
}
