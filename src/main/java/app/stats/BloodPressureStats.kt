package app.stats

import app.model.TimedChartEntry

/**
 * Statistics of the values of chart entries (a stacked entry's value is the top of its stack).
 */
object BloodPressureStats {

    /**
     * The largest value, 0 for no entries.
     */
    @JvmStatic
    fun max(entries: List<TimedChartEntry>?): Float = entries?.maxOfOrNull { it.y } ?: 0f
}
