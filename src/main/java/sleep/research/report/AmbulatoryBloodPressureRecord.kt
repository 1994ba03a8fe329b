/*
 * Holds one ambulatory blood pressure reading: when it was taken, a status code, and the high and
 * low pressure values.
 */
package sleep.research.report

data class AmbulatoryBloodPressureRecord(
    val measureTime: Long,
    val measureStatus: Int,
    val highPressure: Int,
    val lowPressure: Int
) {
    override fun toString(): String {
        return "AmbulatoryRecordDataParser(measureTime=$measureTime, measureStatus=$measureStatus, highPressure=$highPressure, lowPressure=$lowPressure)"
    }
}
