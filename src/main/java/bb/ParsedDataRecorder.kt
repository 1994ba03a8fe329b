/*
 * Turns parsed device reports (sleep, ambulatory and dynamic blood pressure, PPG, light
 * sensitivity and body movement) into health items and hands them to a HealthRecordWriter,
 * reporting the outcome as a DataResult or Boolean. Each public record method checks its input,
 * drops entries that FilterDataManager rejects, and saves with the dataId's time-zone offset and
 * researchId. Raw payloads go through recordFdsData, which either passes the bytes to the writer
 * or writes a local file. Sleep bytes are parsed by SleepAlgo before a sleep report is built, and
 * sleep segment saves run under a shared lock object. The schedule DAO is used only for dynamic
 * blood-pressure reports.
 */
package bb

import app.services.healthDataOf
import app.services.userManagerOf
import app.log.AppLogger
import app.process.addSafely
import app.process.getApplication
import app.util2.AppUtil
import app.util2.DayStartUtils
import app.util2.FileUtils
import app.util2.FitnessFileUtils
import app.filter.FilterDataManager
import com.mi.fitness.data.export.data.DataResult
import com.mi.fitness.data.export.data.item.AdjustBloodPressureItem
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureItem
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureReport
import com.mi.fitness.data.export.data.item.BodyMovementRecord
import com.mi.fitness.data.export.data.item.DynamicBloodPressureItem
import com.mi.fitness.data.export.data.item.DynamicScheduleItem
import com.mi.fitness.data.export.data.item.LightSensitivityRecord
import com.mi.fitness.data.export.data.item.PpgMedicalItemReport
import com.mi.fitness.data.export.data.item.BelvaViaReport
import com.mi.fitness.data.export.data.item.SleepSegmentReport
import com.mi.fitness.data.export.data.item.SleepItem
import com.xiaomi.fit.fitness.sleep.algo.stage.data.SleepStage
import datetime.DateTimeUtils
import fitness.data.FitnessDataId
import healthdata.query.HealthRecordDao
import healthdata.query.HealthRecordWriter
import log2.FitnessLog
import sleep.algo.SleepAlgo
import sleep.research.report.AmbulatoryBloodPressureRecord
import sleep.research.report.BreathPauseReport
import sleep.research.report.DynamicBloodPressureRecord
import sleep.research.report.HeartRateResult
import sleep.research.report.SleepAssistReport
import sleep.research.report.BelvaViaReport2
import sleep.research.report.BelvaViaReportParseData
import sleep.research.report.SleepStageRecord
import java.io.ByteArrayInputStream
import java.io.File

class ParsedDataRecorder {

    private val TAG = "MiParsedDataRecorder"
    /**
     * Both services are created on first use rather than at construction, so building a recorder
     * does not touch userManagerOf or healthDataOf until a record method needs them.
     */
    private val recordServiceLazy = lazy { HealthRecordWriter.userManagerOf() }
    private val scheduleServiceLazy = lazy { HealthRecordDao.healthDataOf() }
    /**
     * Kotlin's default lazy mode is synchronized, so every thread that reads lock gets the same
     * object, which is what lets synchronized(lock) in recordSleepData serialize segment saves.
     */
    private val lockLazy = lazy { Any() }

    private val scheduleService: HealthRecordDao
        get() = scheduleServiceLazy.value
    private val lock: Any
        get() = lockLazy.value
    private val recordService: HealthRecordWriter
        get() = recordServiceLazy.value

    /**
     * Fills sleepData.sleepItems in place from the assist bytes and returns the same object. On
     * null bytes, a parse exception or an empty parse result it returns early without touching
     * sleepItems, so callers then see whatever list was already there.
     */
    private suspend fun computeSleepSegmentReport(
        dataId: FitnessDataId,
        sleepData: BelvaViaReportParseData
    ): BelvaViaReportParseData {

        if (sleepData.assistInfoBytes == null) {
            FitnessLog.logVerbose(TAG, "no sleep src data $sleepData")
            return sleepData
        }

        FitnessLog.logWarn(TAG, "sleep segment: $sleepData")

        val sleepList =
            try {
                // Any Throwable from the parser is caught, so a malformed payload ends this step
                // quietly instead of failing recordBelvaViaReport.
                SleepAlgo.current().parseSleep(sleepData.assistInfoBytes!!)
            } catch (t: Throwable) {
                FitnessLog.logError(TAG, "parse sleep should not be here ", t)
                return sleepData
            }
        var sleepOriginalItems: MutableList<SleepItem> = ArrayList()

        if (sleepList.isEmpty()) {
            FitnessLog.logVerbose(TAG, "sleep stage parse failed $sleepData")
            return sleepData
        }

        FitnessLog.logWarn(TAG, "parseSleep - success")
        for (sleep in sleepList) {
            FitnessLog.logWarn(TAG, "parseSleep - $sleep")
            val list = sleep.stages
            // Sleeps with zero duration or no stage list add nothing. For example, parsed sleeps
            // with durations 0 and 420 keep only the second one's stages.
            if (sleep.sleepDuration == 0) continue
            if (list == null) {
                AppLogger.logDebug(
                    TAG,
                    "sleepList size:" + sleepList.size + " , sleep.stages == null"
                )
                continue
            }
            // The last stage of each sleep is flagged as a segment end. Two sleeps with 3 and 2
            // stages give 5 items, with the flag set on the 3rd and 5th.
            list.forEachIndexed { index, it ->
                sleepOriginalItems.addSafely(toSleepItem(it, index == list.lastIndex))
            }
        }
        // When every sleep was skipped, this still replaces sleepItems with an empty list.
        sleepData.sleepItems = sleepOriginalItems
        return sleepData
    }

    /**
     * Maps a bit mask to 1-based symptom numbers: bits 0 to 15 give 1 to 16, bit 31 gives 17, and
     * every other bit is ignored. For example, 0x5 gives [1, 3] and 0x80000001 gives [1, 17]. A
     * mask of 0 returns null rather than an empty list.
     */
    private fun symptomBitsToList(symptomBits: Long): MutableList<Int>? {
        val list: MutableList<Int> = ArrayList()
        if (symptomBits == 0L) {
            return null
        }
        for (index in 0..15) {
            if (symptomBits and (1L shl index) != 0L) {
                list.addSafely(index + 1)
            }
        }
        // bit 31 maps to symptom 17
        if ((symptomBits) and 0x80000000L != 0L) {
            list.addSafely(17)
        }
        return list
    }

    /**
     * Converts each ambulatory record into an item, keeps those whose measureTime passes the
     * filter with code 2, and saves them in one call. A null list returns code -1 without saving.
     * An empty or fully filtered list still calls the writer with no items.
     */
    fun recordAmbulatoryBpRecords(
        sid: String,
        dataId: FitnessDataId,
        recordList: List<AmbulatoryBloodPressureRecord>?
    ): DataResult {
        if (recordList == null) {
            return DataResult(-1, "AmbulatoryBPRecords null($dataId)")
        }
        val offsetInSec = dataId.timeZoneSeconds
        var items: MutableList<AmbulatoryBloodPressureItem> = ArrayList()
        recordList.forEach {
            val item = AmbulatoryBloodPressureItem(
                it.measureTime,
                it.highPressure,
                it.lowPressure,
                it.measureStatus
            )
            if (FilterDataManager.getInstance().filter(2, it.measureTime)) {
                items.addSafely(item)
            }
        }

        val success = recordService.saveAmbulatoryItems(
            sid,
            offsetInSec,
            dataId.researchId,
            *items.toTypedArray()
        )
        return DataResult(success)
    }

    /**
     * Builds one ambulatory report keyed by the start of the day that contains dataId.timeStamp in
     * the dataId's time zone. A null report or a null score returns -1 before anything is saved.
     */
    fun recordAmbulatoryBpReport(
        sid: String,
        dataId: FitnessDataId,
        report: SleepStageRecord?
    ): DataResult {
        if (report == null) {
            return DataResult(-1, "AmbulatoryBPRecords null($dataId)")
        }
        val projectId = dataId.researchId
        val offsetInSec = dataId.timeZoneSeconds
        val dayStartSecond = DayStartUtils.getDayStartSeconds(dataId.timeStamp, offsetInSec)
        val healthAmbulatoryReport = AmbulatoryBloodPressureReport(dayStartSecond)

        if (report.score == null) {
            FitnessLog.logWarn(TAG, "report status is null")
            return DataResult(-1, "report status is null")
        } else {
            // The filter with code 4 only decides whether the rhythm times and status are copied.
            // The calibration lists below are filled and the report is saved either way.
            if (FilterDataManager.getInstance().filter(4, dataId.timeStamp)) {
                healthAmbulatoryReport.bpRhythmStartTime = report.endTime
                healthAmbulatoryReport.bpRhythmEndTime = report.startTime
                healthAmbulatoryReport.bpRhythmStatus = report.score
            }

            FitnessLog.logWarn(
                TAG,
                "report.status ${report.score}  ${report.endTime}  ${report.startTime}"
            )

            // 血压校准的第一项值是早起校准，即醒时校准
            // 第二项值是刚进被窝后的校准 即睡时的校准
            if (report.stageRecords != null && report.stageRecords!!.isNotEmpty()) {
                // Null timestamp or count fields in a stage record become 0 instead of dropping
                // the entry, so the list keeps one item per record.
                val adjustList = mutableListOf<AdjustBloodPressureItem>()
                report.stageRecords!!.forEach { record ->
                    adjustList.addSafely(AdjustBloodPressureItem(
                        record.timestamp ?: 0,
                        record.nightAwakeCount ?: 0,
                        record.nightAwakeDuration ?: 0,
                        record.sleepCount ?: 0
                    ))
                }
                healthAmbulatoryReport.morningAdjustBPList = adjustList
                // The morning count comes from report.sleepCount and the evening count from
                // report.awakeCount. Each is set only when its list is non-empty.
                healthAmbulatoryReport.morningCalibrationCount = report.sleepCount

                FitnessLog.logWarn(TAG, "adjustList morning $adjustList")
            }

            if (report.stageList != null && report.stageList!!.isNotEmpty()) {
                val adjustList = mutableListOf<AdjustBloodPressureItem>()
                report.stageList!!.forEach { record ->
                    adjustList.addSafely(AdjustBloodPressureItem(
                        record.timestamp ?: 0,
                        record.nightAwakeCount ?: 0,
                        record.nightAwakeDuration ?: 0,
                        record.sleepCount ?: 0
                    ))
                }
                FitnessLog.logWarn(TAG, "adjustList evening $adjustList")

                healthAmbulatoryReport.eveningAdjustBPList = adjustList
                healthAmbulatoryReport.eveningCalibrationCount = report.awakeCount
            }
        }

        val success = recordService.saveAmbulatoryReports(
            sid,
            offsetInSec,
            projectId, healthAmbulatoryReport
        )
        return DataResult(success)
    }

    /**
     * Saves dynamic readings tied to a measurement plan. Readings whose extra is null or not
     * positive are logged and skipped. The rest must also pass the filter with code 3, which is
     * given both the time and the plan id.
     */
    fun recordDynamicBpRecords(
        sid: String,
        dataId: FitnessDataId,
        recordList: List<DynamicBloodPressureRecord>?
    ): DataResult {

        if (recordList == null) {
            return DataResult(-1, "AmbulatoryBPRecords null($dataId)")
        }
        val offsetInSec = dataId.timeZoneSeconds
        var items: MutableList<DynamicBloodPressureItem> = ArrayList()
        for (dynamic in recordList) {

            var planId = dynamic.extra
            if (planId == null || planId <= 0) {
                FitnessLog.logWarn(
                    TAG,
                    "recordDynamicBPRecords:($dataId) - measureId not valid " + dynamic.extra + ", " + dynamic.measureTime
                )
                continue
            }

            val item = DynamicBloodPressureItem(planId, dynamic.measureTime, dynamic.highPressure, dynamic.lowPressure, dynamic.measurePlus)
            if (FilterDataManager.getInstance().filter(
                    3,
                    dynamic.measureTime,
                    dynamic.extra
                )
            ) {
                items.addSafely(item)
            }
        }

        val success = recordService.saveDynamicItems(
            sid,
            offsetInSec,
            dataId.researchId,
            *items.toTypedArray()
        )
        return DataResult(success)
    }

    /**
     * Uses record.timestamp as the plan id to load the stored schedule, checks that it belongs to
     * this dataId's research, and writes the three result groups into it before saving it back.
     */
    fun recordDynamicBpReport(
        sid: String,
        dataId: FitnessDataId,
        record: BreathPauseReport?
    ): DataResult {
        if (record == null) {
            return DataResult(-1, "recordDynamicBPReport null($dataId)")
        }

        val planId = record.timestamp
        if (planId == null || planId <= 0) {
            return DataResult(-1, "recordDynamicBPReport measureID  ${record.timestamp} null ($dataId)")
        }
        val schedule = scheduleService.getScheduleAt(sid, planId)
            ?: return DataResult(
                -1,
                "recordDynamicBPReport no measure schedule  ${record.timestamp}"
            )

        // The offset saved with the schedule wins. The dataId's offset is used only when the
        // schedule has none.
        val offsetInSec = schedule.dbZoneOffsetInSec ?: dataId.timeZoneSeconds

        val projectId = schedule.projectId
        val researchId = dataId.researchId

        // A schedule with no project id, or one that differs from researchId, is refused, so a
        // report is never saved under another research's schedule.
        if (projectId == null || projectId != researchId) {
            return DataResult(
                -1,
                "recordDynamicBPReport projectId  ${dataId.researchId}  measure Project id ${schedule.projectId}"
            )
        }

        // Each non-empty group replaces one schedule item and empty groups leave the stored item
        // as it was. The arguments are passed in the order third, first, second. If all three
        // groups are empty, the schedule is saved unchanged.
        if (!record.breathGroup.isEmpty()) {
            val score = record.breathGroup
            schedule.resultItem =
                DynamicScheduleItem(score.thirdValue, score.firstValue, score.secondValue)
        }
        if(!record.spo2Group.isEmpty()){
            val score = record.spo2Group
            schedule.awakeItem =
                DynamicScheduleItem(score.thirdValue, score.firstValue, score.secondValue)
        }
        if(!record.heartGroup.isEmpty()){
            val score = record.heartGroup
            schedule.sleepItem =
                DynamicScheduleItem(score.thirdValue, score.firstValue, score.secondValue)
        }
        val success = recordService.saveDynamicSchedules(
            sid,
            offsetInSec, dataId.researchId,
            schedule
        )
        return DataResult(success)

    }

    /**
     * 二进制数据处理
     */
    fun recordFdsData(
        sid: String,
        dataId: FitnessDataId,
        data: ByteArray,
        needUpload: Boolean = true
    ): Boolean {
        // With needUpload the bytes go to the writer's saveRawBytes and its result is returned.
        // Otherwise they are written to an internal file from FitnessFileUtils and true is
        // returned without checking the write.
        FitnessLog.logWarn(TAG, "recordFDSData:($dataId) - needUpload = $needUpload")

        if (needUpload) {
            return recordService.saveRawBytes(sid, dataId, data)
        }

        val file = FitnessFileUtils.getInternalFile(getApplication(), sid, dataId)
        FitnessFileUtils.saveFile(file, data)
        return true
    }

    fun recordPpgResult(
        sid: String,
        dataId: FitnessDataId,
        srcData: ByteArray,
        ppgResult: HeartRateResult?
    ): DataResult {
        FitnessLog.logWarn(TAG, "recordPpg , ppgResult:$ppgResult")
        if (ppgResult == null) {
            FitnessLog.logVerbose(TAG, "record ppg： invalid($ppgResult)")
            return DataResult(false)
        }

        // A null symptomValue is read as 0, which leaves symptomList null. The last savePpgReports
        // argument is true only when dataSource is 0.
        val report = PpgMedicalItemReport(dataId)
        report.measureTime = ppgResult.startMeasureTime
        report.measureDuration = ppgResult.measureDuration
        report.avgHr = ppgResult.avgHr
        report.symptomList = symptomBitsToList(ppgResult.symptomValue ?: 0)
        report.dataSource = ppgResult.dataSource
        report.analysisResult = ppgResult.analysisResult

        val offsetInSec = dataId.timeZoneSeconds
        val projectId = dataId.researchId
        val source = report.dataSource

        recordService.savePpgReports(
            sid,
            offsetInSec,
            projectId,
            source == 0,
            report
        )


        // The returned result comes from saving the raw PPG bytes. The Boolean returned by
        // savePpgReports is not used.
        return DataResult(
            recordFdsData(
                sid,
                dataId,
                srcData,
                needUpload = true
            ).also { report.sid = sid })
    }

    /**
     * Saves light-sensitivity records and then body-movement records, each filtered with code 6,
     * and succeeds only when both saves succeed.
     */
    fun recordLightSensitivity(
        sid: String,
        dataId: FitnessDataId,
        data: ByteArray,
        result: BelvaViaReport2
    ): DataResult {
        var success: Boolean
        var success2: Boolean


        val list = result.lightSensitivityRecords
        if (list == null) {
            return DataResult(-1, "belvaViaLightSensitivityList null($dataId)")
        } else {
            val offsetInSec = dataId.timeZoneSeconds
            val items = mutableListOf<LightSensitivityRecord>()
            list.forEach {
                val item = LightSensitivityRecord(it.measureTime, it.lightSensitivity)
                if (FilterDataManager.getInstance().filter(6, it.measureTime)) {
                    items.addSafely(item)
                }
            }

            success = recordService.saveLightSensitivity(
                sid,
                offsetInSec,
                dataId.researchId,
                *items.toTypedArray()
            )
        }

        // Light-sensitivity items are saved before this check, so a null body-movement list
        // returns -1 even though the first save has already happened.
        val list2 = result.bodyMovementRecords
        if (list2 == null) {
            return DataResult(-1, "belvaViaLightSensitivityList null($dataId)")
        } else {
            val offsetInSec = dataId.timeZoneSeconds
            val items2 = mutableListOf<BodyMovementRecord>()
            list2.forEach {
                val item = BodyMovementRecord(it.measureTime, it.bodyMovement)
                if (FilterDataManager.getInstance().filter(6, it.measureTime)) {
                    items2.addSafely(item)
                }
            }

            success2 = recordService.saveBodyMovements(
                sid,
                offsetInSec,
                dataId.researchId,
                *items2.toTypedArray()
            )
        }
        return DataResult(success && success2)
    }

    /**
     * Builds one sleep research report from result.parseData, but only if deviceBedTime passes the
     * filter with code 6. It runs segment parsing first, so sleepItem reflects the stages decoded
     * from the assist bytes.
     */
    suspend fun recordBelvaViaReport(
        sid: String,
        dataId: FitnessDataId,
        data: ByteArray,
        result: BelvaViaReport2
    ): DataResult {
        val belvaViaReportData = result.parseData

        if (belvaViaReportData == null) {
            FitnessLog.logWarn(TAG, "belvaViaReportData == null")
            return DataResult(-1, "belvaViaReportData == null , sleep research report null($dataId)")
        } else {
            FitnessLog.logWarn(TAG, "解析二进制数据得到睡眠健康数据$belvaViaReportData")
            if (FilterDataManager.getInstance().filter(6, belvaViaReportData.deviceBedTime)) {
                // parseData is the same object as belvaViaReportData. When segment parsing is
                // skipped or fails, sleepItems keeps whatever it already held.
                val parseData = computeSleepSegmentReport(dataId, belvaViaReportData)

                val srcStaticReport = BelvaViaReport(dataId)
                // Every nullable field of parseData falls back to 0, so the saved report never
                // holds nulls for these values.
                srcStaticReport.wakeUpTime = parseData.deviceWakeupTime ?: 0
                srcStaticReport.prepareBedTime = parseData.prepareBedTime ?: 0
                srcStaticReport.deviceBedTime = parseData.deviceBedTime ?: 0
                srcStaticReport.deviceWakeupTime = parseData.deviceWakeupTime ?: 0
                srcStaticReport.bedTimeDuration = parseData.bedTimeDuration ?: 0
                srcStaticReport.nightAwakeCount = parseData.nightAwakeCount ?: 0
                srcStaticReport.nightAwakeCount = parseData.nightAwakeCount ?: 0
                srcStaticReport.nightAwakeDuration = parseData.nightAwakeDuration ?: 0
                srcStaticReport.sleepCount = parseData.sleepCount ?: 0
                srcStaticReport.sleepDuration = parseData.sleepDuration ?: 0
                srcStaticReport.sleepEfficiency = parseData.sleepEfficiency ?: 0
                srcStaticReport.durationInBed = parseData.durationInBed ?: 0
                srcStaticReport.timestampInBed = parseData.timestampInBed ?: 0
                srcStaticReport.timestampOutBed = parseData.timestampOutBed ?: 0
                srcStaticReport.sleepItem = parseData.sleepItems

                // The threshold is 60*60*3 = 10800. A sleepDuration of 10799 returns -1 and
                // nothing is saved or uploaded, which also covers a duration that defaulted to 0.
                if (srcStaticReport.sleepDuration < 60 * 60 * 3) { //不是长睡眠的话，直接返回
                    return DataResult(-1, "[睡眠研究]返回不记录,不是长睡眠($srcStaticReport)")
                }

                val success = recordService.saveBelvaViaReports(
                    sid,
                    dataId.timeZoneSeconds,
                    dataId.researchId,
                    srcStaticReport
                )
                // The assist bytes are uploaded under the unchanged dataId only after the report
                // is saved. The upload result is only logged and does not change the returned
                // result.
                if (success && parseData.assistInfoBytes != null) {
                    val srcSleepRecordDataId = dataId
                    val isUpload =
                        recordFdsData(
                            sid,
                            srcSleepRecordDataId,
                            parseData.assistInfoBytes!!,
                            needUpload = true
                        )
                    FitnessLog.logWarn(TAG, "uploadBelvaViaSrc , isUpload:$isUpload")
                }
                return DataResult(success)
            } else {
                FitnessLog.logWarn(TAG, "sleep research time is less than joinTime")
                return DataResult(-1, "sleep research report null($dataId)")
            }
        }
    }

    /**
     * Saves parsed sleep segments and then the related raw payloads. It returns true when there
     * are no segments, false when the filter with code 5 rejects both the first segment's bedTime
     * and deviceBedTime, and otherwise the segment save result.
     */
    suspend fun recordSleepData(
        sid: String,
        dataId: FitnessDataId,
        sleepData: SleepAssistReport
    ): Boolean {
        FitnessLog.logWarn(TAG, "sid:$sid, dataId:$dataId")

        // An unfinished sleep is still recorded. isSleepFinish only controls whether
        // uploadSleepSrcData sends the assist bytes to the writer or keeps them in a local file.
        if (!sleepData.isSleepFinish) {
            FitnessLog.logWarn(TAG, "isSleepFinish:${sleepData.isSleepFinish}")
        }

        // Only test builds write the src bytes to a local debug file, named from deviceWakeupTime.
        if (AppUtil.isTestBuild) { //线上版本不需要保存srcData
            if (sleepData.srcBytes != null) {
                FitnessLog.logWarn(TAG, "save sleep src data")
                saveSleepSrcFile(sleepData.deviceWakeupTime ?: 0, sleepData.srcBytes!!)
            }
        }
        val segments = sleepData.segments
        if (segments == null || segments.isEmpty()) {
            FitnessLog.logWarn(TAG, "sleep segment parse failed")
            return true
        }
        val bedTime = sleepData.segments?.firstOrNull()?.bedTime
        val deviceBedTime = sleepData.deviceBedTime

        FitnessLog.logWarn(TAG, "bedTime:$bedTime , deviceBedTime:$deviceBedTime")

        // Either time passing the filter is enough. For example, a null segment bedTime is fine if
        // deviceBedTime passes.
        if (!FilterDataManager.getInstance().filter(5, bedTime) &&
            !FilterDataManager.getInstance().filter(5, sleepData.deviceBedTime)
        ) {
            FitnessLog.logWarn(TAG, "sleep time is less than joinTime")
            return false
        }
        // Saving segments inside the shared lock keeps two concurrent calls on this recorder from
        // interleaving their segment writes.
        val isRecordSuccess = synchronized(lock) {
            return@synchronized recordService.saveSleepSegments(
                sid,
                dataId.timeZoneSeconds, dataId.researchId,
                *segments.toTypedArray()
            ).also {
                FitnessLog.logWarn(TAG, "recordSleepSegment($dataId) , success: $it")
            }
        }

        // Both raw payloads are stored only after the segments are saved, and under the first
        // segment's wakeupTime. Their results are only logged.
        if (isRecordSuccess) {
            val isRecordUpload =
                uploadSleepSrcData(sid, segments[0], dataId, sleepData)
            val isSrcUpload = recordSleepSrcData(sid, segments[0], dataId, sleepData)
            FitnessLog.logWarn(
                TAG,
                "isRecordUpload : $isRecordUpload ,isSrcUpload : $isSrcUpload"
            )
        }
        return isRecordSuccess
    }

    /**
     * Writes into the app's external sleep_algo directory. A file with the same formatted wake-up
     * time is deleted first, so a later call for the same time overwrites it.
     */
    private fun saveSleepSrcFile(deviceWakeupTime: Long, srcBytes: ByteArray) {
        val filePath = getApplication().getExternalFilesDir("sleep_algo")?.absolutePath
        val dateTimeStr = DateTimeUtils.formatDefault(deviceWakeupTime)

        val fileName = dateTimeStr + "_mi_sleep"
        val file = File(filePath, fileName)
        if (file.exists()) {
            file.delete()
        }

        FileUtils.writeFileFromStream(file, ByteArrayInputStream(srcBytes))
    }

    /**
     * Unlike recordFdsData, this always goes to the writer, through saveRawData rather than
     * saveRawBytes, and returns its result.
     */
    fun saveFdsData(sid: String, dataId: FitnessDataId, data: ByteArray): Boolean {
        FitnessLog.logWarn(TAG, "recordFDSData:($dataId)")

        return recordService.saveRawData(
            sid,
            dataId,
            data
        )
    }

    /**
     * Rebuilds dataId with the segment's wakeupTime and type 0. When assistBytes is null, nothing
     * is saved and false is returned.
     */
    private fun uploadSleepSrcData(
        sid: String,
        segmentReport: SleepSegmentReport,
        dataId: FitnessDataId,
        sleepData: SleepAssistReport
    ): Boolean {
        val srcSleepRecordDataId = dataId.toBuilder()
            .setTimeStamp(segmentReport.wakeupTime)
            .setFileType(0)
            .build()
        return recordFdsData(
            sid,
            srcSleepRecordDataId,
            sleepData.assistBytes ?: return false,
            needUpload = sleepData.isSleepFinish
        )
    }

    /**
     * Stores the src bytes through saveRawData under a dataId rebuilt with the segment's
     * wakeupTime and file type 2. This keeps them apart from the assist bytes, which
     * uploadSleepSrcData stores under the same timestamp with type 0. Null src bytes store
     * nothing.
     */
    private fun recordSleepSrcData(
        sid: String,
        segmentReport: SleepSegmentReport,
        dataId: FitnessDataId,
        sleepData: SleepAssistReport
    ) {

        if (sleepData.srcBytes == null) {
            FitnessLog.logVerbose(TAG, "sleep src data is empty")
            return
        }

        val srcSleepDataId = dataId.toBuilder()
            .setTimeStamp(segmentReport.wakeupTime)
            .setFileType(2)
            .build()
        recordService.saveRawData(
            sid, srcSleepDataId,
            sleepData.srcBytes!!
        )
    }

    // The last stage of each sleep closes its segment.
    private fun toSleepItem(sleepStage: SleepStage, segEnd: Boolean): SleepItem {
        return SleepItem(sleepStage.startTime, sleepStage.endTime, sleepStage.state, segEnd)
    }
}
