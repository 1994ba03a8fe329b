/*
 * Extends FooterItem with the data behind one glucose chart: line points, finger entries, AGP rows
 * and the x ranges of drawn segments. findNearestIndex maps a touch x coordinate to a segment
 * index using segmentRanges. It returns -1 while that list is empty.
 */
package app.model

import kotlin.math.abs
import kotlin.math.min

class GlucoseChartSet : FooterItem {

    var lastValue: Float? = null
    var lastTimestamp: Long? = null

    var dataList: MutableList<BloodGlucoseLineChartData> = ArrayList()
    var pointSpacing = -1f
    var segmentRanges: MutableList<Pair<Float, Float>> = ArrayList()
    val fingerEntries: MutableList<FingerBSList> = ArrayList()
    val fingerEntryMap: MutableMap<Int, FingerBSList> = HashMap()

    constructor(position: Int, value: Float, timestamp: Long, type: Int) : super(position, value, timestamp, type)
    var chartType: Int = 1;
    val agpList: MutableList<AGPDetailList> = ArrayList()

    /**
     * @param pointX 点位的x坐标
     * @return 最近的索引
     */
    fun findNearestIndex(pointX: Float): Int {
        if (segmentRanges.isEmpty()) {
            return -1
        }
        var resultIndex: Int
        var minimumDistance = Float.MAX_VALUE

        // fall back to the last index
        resultIndex = segmentRanges.size - 1
        for (i in segmentRanges.indices) {
            val (storedLeftX, storedRightX) = segmentRanges[i]
            // Distance is measured to the nearer edge; e.g. ranges (0,10) and (20,30) with pointX
            // 14 give 4 and 6, so index 0 wins, while pointX 25 returns 1 at the containment
            // check.
            val distance = min(abs(storedLeftX - pointX), abs(storedRightX - pointX))
            if (distance < minimumDistance) {
                minimumDistance = distance
                resultIndex = i
            }
            if (storedLeftX <= pointX && pointX <= storedRightX) {
                return i
            }
        }

        // Only for chart type 2 is a point farther than 10 from every edge reported as -1; other
        // types keep the nearest index.
        if (chartType == 2) {
            if (minimumDistance > 10) {
                resultIndex = -1
            }
        }
        return resultIndex
    }

}
