/*
 * Segment chart entry whose hasPositiveRange needs both maxValue and minValue strictly above zero.
 */
package sleep.chart

import app.model.RectValueChartEntry
import app.chart.BarRange

class SleepSegmentEntry(rectValueModelList: List<BarRange>, segmentRange: Int) : RectValueChartEntry(rectValueModelList, segmentRange) {

    fun hasPositiveRange(): Boolean {
        return maxValue > 0 && minValue > 0
    }
}
