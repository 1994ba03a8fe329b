/*
 * Sleep-day chart entry that adds start and end times and start and end indices to
 * RectValueChartEntry.
 */
package sleep.chart

import app.model.RectValueChartEntry
import app.chart.BarRange

class SleepDayEntry : RectValueChartEntry {

    var startTime: Long = 0
    var endTime :Long = 0
    var startIndex: Int = 0
    var endIndex: Int = 0

    constructor(rectValueModelList: List<BarRange>, segmentRange: Int) : super(rectValueModelList, segmentRange)

    constructor(height: Int, y: Int, startTime: Long, type: Int) : super(
        height,
        y,
        startTime,
        type
    )

    /**
     * True only when start and end times differ and indices, maxValue, minValue and y are all
     * non-negative; zero still passes.
     */
    fun isValid(): Boolean {
        return startTime != endTime
                && startIndex >= 0
                && endIndex >= 0
                && maxValue >= 0
                && minValue >= 0
                && y >= 0f
    }
}
