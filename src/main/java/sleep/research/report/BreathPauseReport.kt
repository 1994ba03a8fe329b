/*
 * Groups breath, spo2 and heart summaries under one optional timestamp.
 */
package sleep.research.report

class BreathPauseReport {
    var timestamp: Long? = null
    val breathGroup = ThreeValueSummary()
    val spo2Group = ThreeValueSummary()
    val heartGroup = ThreeValueSummary()
}
