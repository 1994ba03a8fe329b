/*
 * Orders sleep cycle records newest first by cycle end, for getSleepCyclesByDayGroup.
 */
package sleep.report

import com.mi.fitness.data.export.data.item.SleepCycleRecord

internal val CycleEndDescComparator: Comparator<SleepCycleRecord> = Comparator { a: SleepCycleRecord, b: SleepCycleRecord ->
    (b.sleepTimeCycleEnd - a.sleepTimeCycleEnd).toInt()
}
