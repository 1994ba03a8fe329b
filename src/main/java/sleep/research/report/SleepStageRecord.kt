/*
 * Holds a sleep span with a score, awake and sleep counts and two lists of summary records.
 */
package sleep.research.report

class SleepStageRecord {
    var startTime: Long? = null
    var endTime: Long? = null
    var score: Int? = null
    var awakeCount: Int? = null
    var sleepCount: Int? = null
    var stageRecords: List<SleepSummaryRecord>? = null
    var stageList: List<SleepSummaryRecord>? = null
}
