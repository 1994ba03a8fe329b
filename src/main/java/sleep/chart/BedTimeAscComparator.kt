/*
 * Orders sleep segments by bed time, latest first, because the right argument is compared against
 * the left.
 */
package sleep.chart

import com.mi.fitness.data.export.data.item.SleepSegmentReport

class BedTimeAscComparator : Comparator<SleepSegmentReport> {
    override fun compare(lft: SleepSegmentReport, rgt: SleepSegmentReport): Int {
        return compareValues(rgt.bedTime, lft.bedTime)
    }
}
