/*
 * Holds one timestamped set of night awake and sleep counts.
 */
package sleep.research.report

class SleepSummaryRecord {
    var timestamp: Long? = null
    var nightAwakeCount: Int? = null
    var nightAwakeDuration: Int? = null
    var sleepCount: Int? = null
}
