/*
 * Parses one raw fitness data file and sends the parsed report to the matching recorder call,
 * returning a DataResult. parseAndRecordDailyData is the entry point: it parses using the id's
 * dailyType and fileType. recordParsedDataResult then switches on dailyType, and each helper
 * switches on fileType. Unknown combinations and parse failures come back as a DataResult with
 * code -1 and a message rather than as an exception. All storage goes through one lazily created
 * ParsedDataRecorder held by the shared instance.
 */
package processor

import com.mi.fitness.data.export.data.DataResult
import fitness.FitnessDataSpConfig
import fitness.data.FitnessDataId
import log2.FitnessLog
import fitness.parse.FitnessDataParser
import bb.ParsedDataRecorder
import sleep.research.report.BelvaViaReport2

/**
 * 项目数据处理器
 */
class ProjectDataProcessor {
    
    companion object {
        /**
         * getInstance always returns this one object, created when the companion is initialized.
         * The class constructor itself stays public.
         */
        private val instance = ProjectDataProcessor()
        
        fun getInstance(): ProjectDataProcessor {
            return instance
        }
    }
    
    /**
     * Created on first use and then reused by every recording call on this instance.
     */
    private val recorder by lazy {
        ParsedDataRecorder()
    }
    
    private val tag = "ProjectDataProcessor"

    suspend fun parseAndRecordDailyData(sid: String, fdsDataId: FitnessDataId, originData: ByteArray): DataResult {
        val parseResult = FitnessDataParser.parseDailyData(
            originData,
            fdsDataId.dailyType,
            fdsDataId.fileType
        )
        // A null parse ends here with -1 and nothing is recorded, so no recorder method receives a
        // missing report.
        if (parseResult == null) {
            FitnessLog.logVerbose(tag, "parse failed $fdsDataId")
            return DataResult(-1, "parse failed $fdsDataId")
        }
        return recordParsedDataResult(sid, fdsDataId, originData, parseResult)
    }


    fun dispatchRecordResult(sid: String, fdsDataId: FitnessDataId, originData: ByteArray, result: BelvaViaReport2): DataResult {
        // File type 0 stores the blood pressure records, 1 a report built from sleepSegmentRecord,
        // and 2 the unchanged input bytes.
        return when (fdsDataId.fileType) {
            0 -> recorder.recordAmbulatoryBpRecords(sid, fdsDataId, result.bloodPressureRecords)
            1 -> recorder.recordAmbulatoryBpReport(sid, fdsDataId, result.sleepSegmentRecord)
            2 -> {
                // ENABLE_SAVE_ORIGIN_FILE chooses between recordFdsData and saveFdsData on the
                // recorder. The same choice appears in dispatchRecordFlag and saveWithResult: for
                // example, dailyType 1 with fileType 2 and the flag off ends in saveRawFallback.
                if (FitnessDataSpConfig.ENABLE_SAVE_ORIGIN_FILE) {
                    saveRawData(sid, fdsDataId, originData)
                } else {
                    saveRawFallback(sid, fdsDataId, originData)
                }
            }
            else -> DataResult(-1, "not support dataId:($fdsDataId)")
        }
    }


    fun dispatchRecordFlag(sid: String, fdsDataId: FitnessDataId, originData: ByteArray, result: BelvaViaReport2): DataResult {
        return when (fdsDataId.fileType) {
            0 -> recorder.recordDynamicBpRecords(sid, fdsDataId, result.dynamicBloodPressureRecords)
            1 -> recorder.recordDynamicBpReport(sid, fdsDataId, result.breathPauseReport)
            2 -> {
                if (FitnessDataSpConfig.ENABLE_SAVE_ORIGIN_FILE) {
                    saveRawData(sid, fdsDataId, originData)
                } else {
                    saveRawFallback(sid, fdsDataId, originData)
                }
            }
            else -> DataResult(-1, "not support dataId:($fdsDataId)")
        }
    }


    fun saveRawData(sid: String, fdsDataId: FitnessDataId, originData: ByteArray) : DataResult{
        return DataResult((recorder.recordFdsData(sid, fdsDataId, originData)))
    }

    fun saveWithResult(sid: String, fdsDataId: FitnessDataId, originData: ByteArray, result: BelvaViaReport2): DataResult {
        return when (fdsDataId.fileType) {
            // File types 0 and 1 share one path that stores heartRateResult together with the
            // original bytes.
            0, 1 -> recorder.recordPpgResult(sid, fdsDataId, originData, result.heartRateResult)
            2 -> {
                if (FitnessDataSpConfig.ENABLE_SAVE_ORIGIN_FILE) {
                    saveRawData(sid, fdsDataId, originData)
                } else {
                    saveRawFallback(sid, fdsDataId, originData)
                }
            }
            else -> DataResult(-1, "not support dataId:($fdsDataId)")
        }
    }

    // 按 dailyType 分发解析结果
    private suspend fun recordParsedDataResult(sid: String, fdsDataId: FitnessDataId, originData: ByteArray, result: BelvaViaReport2): DataResult {
        // Cases are matched by value, so listing 5 before 4 changes nothing. dailyType 3 and any
        // unlisted value fall through to the not-supported result.
        return when (fdsDataId.dailyType) {
            0 -> dispatchRecordResult(sid,fdsDataId, originData, result)
            1 -> dispatchRecordFlag(sid, fdsDataId, originData, result)
            2 -> saveWithResult(sid,fdsDataId, originData, result)
            5 -> recordExtraData(sid,fdsDataId, originData, result)
            4 -> {
                val sleepAssist = result.sleepAssistReport
                // A negative srcDataLen is handled like a missing report: it is logged and
                // returned as -1 instead of being stored.
                if (sleepAssist == null || sleepAssist.srcDataLen < 0) {
                    val errorMessage: String = "all day sleep parse failed $fdsDataId"
                    FitnessLog.logVerbose(tag, errorMessage)
                    DataResult(-1, errorMessage)
                } else {
                    DataResult(recorder.recordSleepData(sid, fdsDataId, sleepAssist))
                }
            }
            else -> DataResult(-1, "not support dataId:($fdsDataId)")
        }
    }

    /**
     * Passes the whole parsed report and the raw bytes to the recorder. Only file types 0 and 1
     * are accepted.
     */
    suspend fun recordExtraData(sid: String, fdsDataId: FitnessDataId, originData: ByteArray, parseResult: BelvaViaReport2): DataResult {
        return when (fdsDataId.fileType) {
            0 -> recorder.recordLightSensitivity(sid, fdsDataId, originData, parseResult)
            1 -> recorder.recordBelvaViaReport(sid, fdsDataId, originData, parseResult)
            else -> DataResult(-1, "not support dataId:($fdsDataId)")
        }
    }

    fun saveRawFallback(sid: String, fdsDataId: FitnessDataId, originData: ByteArray) : DataResult{
        return DataResult((recorder.saveFdsData(sid, fdsDataId, originData)))
    }
}
