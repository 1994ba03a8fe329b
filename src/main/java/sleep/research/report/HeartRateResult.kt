/*
 * Holds one heart rate measurement with its heart rate and PPG items and analysis values; as a
 * plain class it compares by identity.
 */
package sleep.research.report

import com.mi.fitness.data.export.data.item.HrDataItem

class HeartRateResult(
    val time: Long,
    val tzIn15Min: Int
) {
    var startMeasureTime: Long = 0L
    var measureDuration: Int = 0

    var avgHr: Int? = null
    var analysisResult: Int? = null
    var symptomValue: Long? = null
    var hrItems: List<HrDataItem>? = null
    var ppgItems: List<HrDataItem>? = null
    var dataSource: Int = 0

    /**
     * Reports each item list only by its size, which prints as null when the list is unset.
     */
    override fun toString(): String {
        val hrInfoSize = hrItems?.size
        val ppgInfoSize = ppgItems?.size
        return "hrInfoSize $hrInfoSize  ppgInfo $ppgInfoSize startMeasureTime $startMeasureTime " +
            " measureDuration $measureDuration analysisResult $analysisResult symptomValue $symptomValue" +
            "dataSource $dataSource"
    }
}
