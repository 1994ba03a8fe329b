/*
 * Orders daily reports newest first, because o2 is compared to o1, so a time of 200 sorts before
 * 100.
 */
package sleep.research

import com.mi.fitness.data.export.data.aggregation.DailyBelvaViaReport
import java.util.Comparator

class DailyReportTimeComparator : Comparator<DailyBelvaViaReport> {
    override fun compare(o1: DailyBelvaViaReport, o2: DailyBelvaViaReport): Int {
        return compareValues(o2.time, o1.time)
    }
}
