/*
 * Orders sleep cycle records oldest first by cycle start, for ascending queries.
 */
package sleep.report

import com.mi.fitness.data.export.data.item.SleepCycleRecord

internal val CycleStartAscComparator: Comparator<SleepCycleRecord> = Comparator { a: SleepCycleRecord, b: SleepCycleRecord ->
    (a.sleepTimeCycleStart - b.sleepTimeCycleStart).toInt()
}
