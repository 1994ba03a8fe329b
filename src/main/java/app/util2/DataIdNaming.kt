/*
 * Turns a FitnessDataId into relative storage paths. The directory prefix comes from the daily
 * type and time zone. The file name comes from timestamp, daily type, file type and research id,
 * and only the cache path adds a version suffix.
 */
package app.util2

import fitness.data.FitnessDataId

object DataIdNaming {

    fun buildPathPrefix(dataId: FitnessDataId): String {
        val timeZone = dataId.timeZone

        // The sign becomes a letter, so the directory name has no minus sign: -8 gives "n8", 0
        // gives "p0" and 8 gives "p8".
        val tzPrefix = if (timeZone < 0) "n" else "p"
        val tzPart = tzPrefix + kotlin.math.abs(timeZone)

        val typeDir = when (dataId.dailyType) {
            0 -> "ambulatory_bp"
            1 -> "dynamic_bp"
            4 -> "sleep"
            else -> dataId.dailyType.toString()
        }
        return "$typeDir/$tzPart"
    }

    fun buildVersionedFileName(fitnessDataId: FitnessDataId): String {
        val base = buildBaseFileName(fitnessDataId)
        return "${base}_v${fitnessDataId.version}"
    }

    fun buildBaseFileName(dataId: FitnessDataId): String {
        val dailyType = dataId.dailyType

        val fileTypeName = when (dataId.fileType) {
            0 -> "record"
            1 -> "report"
            2 -> "origin_record"
            else -> dataId.fileType.toString()
        }
        // Example: timeStamp 1000, dailyType 4, fileType 1 and researchId r give
        // "1000_4_report_r". The daily type stays numeric here, unlike in the directory.
        return "${dataId.timeStamp}_${dailyType}_${fileTypeName}_${dataId.researchId}"
    }

    fun buildCachePath(dataId: FitnessDataId): String {
        val prefix = buildPathPrefix(dataId)
        val fileName = buildVersionedFileName(dataId)
        return "$prefix/$fileName"
    }

    fun buildFilesPath(dataId: FitnessDataId): String {
        val prefix = buildPathPrefix(dataId)
        val fileName = buildBaseFileName(dataId)
        return "$prefix/$fileName"
    }
}
