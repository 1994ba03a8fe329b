/*
 * Holds one dynamic blood pressure reading with a measurePlus value.
 */
package sleep.research.report

data class DynamicBloodPressureRecord(
    val measureTime: Long,
    val highPressure: Int,
    val lowPressure: Int,
    val measurePlus: Int
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var extra: Long? = null

    override fun toString(): String {
        return "DynamicRecordDataParser(measureTime=$measureTime, highPressure=$highPressure, lowPressure=$lowPressure, measurePlus=$measurePlus)"
    }
}
