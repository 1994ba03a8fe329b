/*
 * Orders sleep cycle records newest first by cycle start, for descending queries.
 */
package sleep.report

import com.mi.fitness.data.export.data.item.SleepCycleRecord

internal val CycleStartDescComparator: Comparator<SleepCycleRecord> = Comparator { a: SleepCycleRecord, b: SleepCycleRecord ->
    (b.sleepTimeCycleStart - a.sleepTimeCycleStart).toInt()
}
