/*
 * Pairs a data id with validity and body bytes.
 */
package sleep.research.report

import fitness.data.FitnessDataId

data class FitnessBinaryData(
    val dataId: FitnessDataId,
    val dataValid: ByteArray?,
    val bodyData: ByteArray
)
