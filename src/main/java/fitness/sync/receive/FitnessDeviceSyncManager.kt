/*
 * Takes fitness data blobs from a device, caches each blob to a file and hands it to
 * ProjectDataProcessor for parsing. The outcome is reported back through the inherited
 * onSyncSuccess or onSyncError callbacks, always with status 2. syncTheData is the entry point: it
 * starts a main-dispatcher coroutine that runs parseTheFitnessData, which either skips payloads no
 * longer than the header or writes and then parses them. requestDeviceSync separately removes the
 * stored records for a sid whose status is not 2.
 */
package fitness.sync.receive

import processor.ProjectDataProcessor
import app.log.AppLogger
import app.process.getApplication
import app.track.impl.Tracker
import app.track.impl.getTracker
import app.util.launchAndroidScope
import app.util2.FitnessFileUtils
import app.util2.HexUtil
import com.mi.fitness.data.export.data.DataResult
import fitness.data.FitnessDataHeader
import fitness.data.FitnessDataId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log2.FitnessLog

class FitnessDeviceSyncManager : DataSyncBase() {


    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to getInstance
         * receive the same object.
         */
        private val instance = lazy {
            FitnessDeviceSyncManager()
        }

        fun getInstance(): FitnessDeviceSyncManager {
            return instance.value
        }
    }

    override fun requestDeviceSync(sid: String) {
        CoroutineScope(Dispatchers.Main).launch {
            val allRecords = queryRecords(sid, 4)

            if (allRecords.isEmpty()) {
                return@launch
            }

            allRecords.forEach { entity ->
                val id = FitnessDataId(entity.idBytes)
                // Records already at status 2 are kept, and every other record is removed with its
                // current status passed along.
                if (entity.syncStatus != 2) {
                    removeSyncRecord(sid, id, entity.syncStatus)
                }
            }
        }
    }

    override fun onSyncComplete(sid: String, dataId: FitnessDataId) {
        // Forwards the sid and the raw id bytes to the tracker when the base class signals
        // completion.
        Tracker.getTracker().report(sid, dataId.toBytes())
    }

    override fun onSyncResult(did: String, success: Boolean) {
    }

    fun syncTheData(sid: String, dataId: FitnessDataId, data: ByteArray) {
        // Returns at once while parsing runs later, so callers cannot assume the data is handled
        // when this call returns.
        launchAndroidScope(Dispatchers.Main) {
            parseTheFitnessData(sid, dataId, data)
        }
    }

    private suspend fun parseTheFitnessData(
        did: String,
        dataId: FitnessDataId,
        fitnessData: ByteArray
    ) {
        try {
            val dataHeader = FitnessDataHeader(dataId)
            FitnessLog.logDebug(
                logTag,
                "-------> total data : did:$did , dataId:${HexUtil.toFormattedHexString(dataId.toBytes())}"
            )
            // Payloads no longer than the header, including empty ones, skip writing and parsing
            // but still count as success. For example, with headerLen 8, an 8-byte payload goes to
            // handleResult and a 9-byte payload is written and parsed.
            if (fitnessData.isNotEmpty() && fitnessData.size > dataHeader.headerLen) {
                // The file is written before parsing, so if writing throws, parsing never runs and
                // the catch reports failure.
                writeDataFile(did, dataId, fitnessData)
                parseBinaryData(did, dataId, fitnessData)
            } else {
                handleResult(did, dataId)
            }
        } catch (t: Throwable) {
            FitnessLog.logThrowable(logTag, "parseFitnessData: onError($dataId)", t)
            handleFailure(did, dataId)
        }
    }

    private suspend fun parseBinaryData(
        did: String,
        dataId: FitnessDataId,
        fitnessData: ByteArray
    ) {
        try {
            AppLogger.logVerbose(
                logTag,
                "did:$did , dataId:$dataId , data:${HexUtil.toFormattedHexString(dataId.toBytes())}"
            )
            val result: DataResult = ProjectDataProcessor.getInstance().parseAndRecordDailyData(
                did, dataId, fitnessData
            )
            FitnessLog.logWarn(
                logTag,
                "processBinaryData: ($result)-($dataId) , ids:${HexUtil.toFormattedHexString(dataId.toBytes())}"
            )

            // A code of -1 is treated as handled, like a success
            if (result.isSuccess || result.code == -1) {
                handleResult(did, dataId)
            } else {
                handleFailure(did, dataId)
            }
        } catch (t: Throwable) {
            // This also catches exceptions thrown by handleResult, so a failing success callback
            // is followed by onSyncError.
            FitnessLog.logThrowable(
                logTag, "processBinaryData: onError($dataId)", t
            )
            handleFailure(did, dataId)
        }
    }


    private suspend fun writeDataFile(did: String, dataId: FitnessDataId, fitnessData: ByteArray) {
        // The path is derived from did and dataId, so resending the same pair targets the same
        // file.
        val file = FitnessFileUtils.getExternalCacheFile(getApplication(), did, dataId)
        FitnessFileUtils.saveFile(file, fitnessData)
    }

    private suspend fun handleFailure(did: String, dataId: FitnessDataId) {
        onSyncError(did, dataId, 2)
    }

    private suspend fun handleResult(did: String, dataId: FitnessDataId) {
        onSyncSuccess(did, dataId, 2)
    }
}
