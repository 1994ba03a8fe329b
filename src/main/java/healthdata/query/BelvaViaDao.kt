/*
 * Declares storage operations for sleep cycle data on top of the shared daily report contract.
 * Cycle reads are suspend functions, while evaluation lookups, evaluation saves and report saves
 * are plain blocking calls.
 */
package healthdata.query

import com.mi.fitness.data.export.data.aggregation.DailyBelvaViaReport
import com.mi.fitness.data.export.data.aggregation.SleepHealthCycleReport
import com.mi.fitness.data.export.data.item.SleepCycleRecord
import com.mi.fitness.data.export.data.item.SleepEvaluate
import com.mi.fitness.data.export.data.item.BelvaViaReport

interface BelvaViaDao : ReportDao<DailyBelvaViaReport> {
    suspend fun getSleepCyclesBefore(beforeTime: Long, limit: Int): List<SleepCycleRecord>?
    fun saveEvaluates(evaluates: List<SleepEvaluate?>)
    fun getSleepEvaluate(time: Long): SleepEvaluate?
    fun saveResearchReport(belvaViaReport: BelvaViaReport)
    fun getSleepHealthCycleReport(): SleepHealthCycleReport
    /**
     * Both the map keys and the grouped lists may be null, so callers must guard each lookup
     * before using a day's cycles.
     */
    suspend fun getSleepCyclesByDayGroup(beforeTime: Long, limit: Int): Map<Long?,List<SleepCycleRecord?>?>
    fun getSleepHealthCycleReportFor(record: SleepCycleRecord?): SleepHealthCycleReport?
}
