/*
 * Fetches a stored payload for a sid and FitnessDataId, reading the internal file first and
 * downloading from FDS only when that file is missing or empty. A non-empty download is cached
 * back to the same file. getPpgRecordData parses that payload into heart-rate and PPG lists keyed
 * "hr" and "ppg".
 */
package app.healthdata

import com.mi.fitness.data.export.data.item.HrDataItem
import com.mi.fitness.data.export.data.item.PpgMedicalItemReport

import app.fds.FdsTransfer
import app.log.FitnessLog
import app.log.AppLogger
import app.process.getApplication
import app.util2.FitnessFileUtils

import fitness.data.FitnessDataId
import fitness.parse.FitnessDataParser

import sleep.research.report.BelvaViaReport2

private const val LOG_TAG = "ProjectFDSDataGetter"

class ProjectFdsDataGetter {

    companion object {
        /**
         * Eagerly built with the companion object; the class keeps no state.
         */
        val instance = ProjectFdsDataGetter()
    }

    suspend fun getPpgRecordData(
        dataItem: PpgMedicalItemReport
    ): Map<String, List<HrDataItem?>>? {
        val dataId = dataItem.getDataId()
        AppLogger.logVerbose(LOG_TAG, "getPpgRecordData:($dataId)")
        // data file
        if (dataItem.sid == null) {
            FitnessLog.verbose(LOG_TAG, "getEcgRecordData: no sid")
            return null
        }
        val byteArray = getFdsStoreData(dataItem.sid!!, dataId)
        // A null array and an empty array both count as no data, so the caller gets null in either
        // case.
        if (byteArray == null || byteArray.isEmpty()) {
            FitnessLog.verbose(LOG_TAG, "getEcgRecordData: no data")
            return null
        }
        // The PPG payload is parsed as BelvaViaReport2; its heartRateResult supplies both
        // lists.
        val report = FitnessDataParser.parse(dataId, byteArray)

        // raw data
        val rawData = mutableMapOf<String, List<HrDataItem?>>()
        // A null report or a missing heartRateResult yields an empty map rather than null. Each
        // key is added only when its list exists, so hrItems set with ppgItems null yields just
        // "hr".
        if (report?.heartRateResult?.hrItems != null) {
            rawData["hr"] = report.heartRateResult?.hrItems!!
        }
        if (report?.heartRateResult?.ppgItems != null) {
            rawData["ppg"] = report.heartRateResult?.ppgItems!!
        }
        return rawData
    }

    suspend fun getFdsStoreData(sid: String, dataId: FitnessDataId): ByteArray? {
        // Any Throwable from the read, download or save is logged and turned into null.
        return try {
            val localFile = FitnessFileUtils.getInternalFile(getApplication(), sid, dataId)
            val localBytes = FitnessFileUtils.readFileBytes(localFile)
            if (localBytes != null && localBytes.isNotEmpty()) {
                val length = localBytes.size
                FitnessLog.verbose(
                    LOG_TAG,
                    "getFDSStoreData: return local file data($dataId)-size($length)"
                )
                localBytes
            } else {
                // A null or empty download is returned without being saved, so the next call tries
                // FDS again.
                val data = FdsTransfer.instance.downloadFromFds(sid, dataId)
                if (data != null && data.isNotEmpty()) {
                    FitnessLog.verbose(LOG_TAG, "getFDSStoreData: download success($dataId)")
                    FitnessFileUtils.saveFile(localFile, data)
                }
                data
            }
        } catch (e: Throwable) {
            FitnessLog.warn(LOG_TAG, "getFDSStoreData", e)
            null
        }
    }
}
