/*
 * Holds one ECG measurement with its samples and analysis values.
 */
package sleep.research.report

data class EcgResult(
    val time: Long,
    val tzIn15Min: Int
) {
    /**
     * Only time and tzIn15Min are constructor properties, so equality ignores every field below,
     * and toString reports samples only by their count.
     */
    var startMeasureTime: Long = 0L
    var measureDuration: Int = 0
    var sampleFrequency: Int = 0
    var avgHr: Int? = null
    var analysisResult: Int? = null
    var symptomValue: Long? = null
    var samples: List<Float> = emptyList()
    var dataSource: Int = 0

    override fun toString(): String {
        return "startMeasureTime=$startMeasureTime, measureDuration=$measureDuration, sampleFrequency=$sampleFrequency, avgHr=$avgHr, srcDataSize=${samples.size}, analysisResult = $analysisResult, dataSource = $dataSource, symptomValue = $symptomValue"
    }
}
