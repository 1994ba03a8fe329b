/*
 * Implements HealthRecordWriter by wrapping incoming health items in DailyRecordItemModel batches
 * and handing them to the FitnessDBDataUpdater singleton. Each kind of item is stored under a
 * fixed string type key. Most overrides are thin vararg adapters that choose a key, pass true for
 * switchHealthProcess and call one of four builders. The builders differ in how they pick each
 * record's time and zone offset and which flags they set, and all of them end in
 * persistSidRecords. Raw payloads take a separate path: saveRawData uploads to FDS while blocking,
 * and saveRawBytes writes a local file and then calls ProjectUploader.
 */
package app.healthdata

import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureCheckItem
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureItem
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureReport
import com.mi.fitness.data.export.data.item.BodyMovementRecord
import com.mi.fitness.data.export.data.item.DailyRecordItem
import com.mi.fitness.data.export.data.item.DynamicBloodPressureItem
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.LightSensitivityRecord
import com.mi.fitness.data.export.data.item.PpgMedicalItemReport
import com.mi.fitness.data.export.data.item.SleepCycleRecord
import com.mi.fitness.data.export.data.item.SleepEvaluate
import com.mi.fitness.data.export.data.item.BelvaViaReport
import com.mi.fitness.data.export.data.item.SleepSegmentReport
import com.mi.fitness.data.export.data.item.SportsInjuriesItem

import app.log.FitnessLog
import app.fds.FdsTransfer
import app.process.getApplication
import app.remote2.DailyRecordItemModel
import app.server.request.DatabaseProvider
import app.server.request.ProjectUploader
import app.util2.FitnessFileUtils
import app.util2.HexUtil

import aggregation.dao.DailyReportRepository
import aggregation.dao.RedDotDaoProxy

import fitness.data.FitnessDataId
import fitness.db.FitnessDBDataUpdater

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import healthdata.query.HealthRecordWriter

class ProjectDataRecorderImpl : HealthRecordWriter {

    companion object {
        private const val TAG = "ProjectDataRecorderImpl"

        /**
         * Created on first access; Kotlin's default lazy is synchronized, so callers racing on
         * first use all get the same object.
         */
        val instance by lazy { ProjectDataRecorderImpl() }
    }

    override fun saveDynamicSchedules(
        sid: String,
        zoneOffsetSec: Int,
        projectId: Long,
        vararg item: DynamicBloodPressureSchedule
    ): Boolean {
        // Schedules use their own builder, which drops entries that fail isValidSchedule and
        // prefers each schedule's stored time and offset over these arguments.
        return saveBloodPressureSchedules(
            sid,
            zoneOffsetSec,
            projectId,
            item.asList()
        )
    }

    override fun saveDynamicItems(
        sid: String,
        zoneOffsetSec: Int,
        projectId: Long,
        vararg item: DynamicBloodPressureItem
    ): Boolean {
        // These items go under the ambulatory_blood_pressure key, while
        // AmbulatoryBloodPressureItem below uses no_sense_blood_pressure, so the key passed here,
        // not the item class, decides where records are filed.
        return saveDailyRecords(
            "ambulatory_blood_pressure",
            sid,
            zoneOffsetSec,
            projectId,
            item.asList(),
            true
        )
    }

    override fun saveAmbulatoryItems(
        sid: String,
        zoneOffsetSec: Int,
        projectId: Long,
        vararg item: AmbulatoryBloodPressureItem
    ): Boolean {
        return saveDailyRecords(
            "no_sense_blood_pressure",
            sid,
            zoneOffsetSec,
            projectId,
            item.asList(),
            true
        )
    }

    override fun removeCheckRecord(
        sid: String,
        zoneOffsetSec: Int,
        projectId: Long,
        time: Long
    ): Boolean {
        // Builds one AmbulatoryBloodPressureCheckItem from time and saves it under the check key
        // through saveDailyRecords; this method itself makes no delete call.
        return saveDailyRecords(
            "no_sense_blood_pressure_check",
            sid,
            zoneOffsetSec,
            projectId,
            listOf<AmbulatoryBloodPressureCheckItem>(AmbulatoryBloodPressureCheckItem(time)),
            true
        )
    }

    override fun saveAmbulatoryReports(
        sid: String,
        zoneOffsetSec: Int,
        projectId: Long,
        vararg reportItem: AmbulatoryBloodPressureReport
    ): Boolean {
        return saveDailyRecords(
            "no_sense_blood_pressure_report",
            sid,
            zoneOffsetSec,
            projectId,
            reportItem.asList(),
            true
        )
    }

    override fun saveBelvaViaReports(
        sid: String,
        zoneOffsetSec: Int,
        projectId: Long,
        vararg item: BelvaViaReport
    ): Boolean {
        return saveDailyRecords(
            "sleep_diary_detail",
            sid,
            zoneOffsetSec,
            projectId,
            item.asList(),
            true
        )
    }

    override fun saveSleepEvaluates(
        sid: String,
        zoneOffsetSec: Int,
        projectId: Long,
        vararg item: SleepEvaluate
    ): Boolean {
        return saveDailyRecords(
            "sleep_diary_evaluation",
            sid,
            zoneOffsetSec,
            projectId,
            item.asList(),
            true
        )

    }

    override fun saveSleepSegments(
        sid: String,
        zoneOffsetSec: Int,
        projectId: Long,
        vararg item: SleepSegmentReport
    ): Boolean {
        // Resolves to the five-argument overload below, passing true as complete so every accepted
        // segment is marked uploaded.
        return saveSleepSegments(
            sid,
            zoneOffsetSec,
            true,
            projectId,
            item.asList()
        )
    }

    override fun saveRecordList(changedRecord: List<DailyRecordItem>): Boolean {
        // Unlike the other overrides, these items reach saveRecords as they are, with no sid,
        // project or zone offset and no DailyRecordItemModel wrapping.
        return persistRecords("running_injury_assessment", changedRecord, true)
    }

    override fun saveSportsInjuries(
        sid: String,
        zoneOffsetSec: Int,
        projectId: Long,
        vararg item: SportsInjuriesItem
    ): Boolean {
        // toList copies the vararg array, while asList elsewhere wraps it; either way
        // saveDailyRecords receives a List<DailyRecordItem>.
        return saveDailyRecords(
            "running_injury_assessment",
            sid,
            zoneOffsetSec,
            projectId,
            item.toList(),
            true
        )
    }

    override fun saveLightSensitivity(
        sid: String,
        zoneOffsetSec: Int,
        projectId: Long,
        vararg item: LightSensitivityRecord
    ): Boolean {
        return saveDailyRecords(
            "light_sensitivity_value",
            sid,
            zoneOffsetSec,
            projectId,
            item.asList(),
            true
        )
    }

    override fun saveSleepCycles(
        sid: String,
        zoneOffsetSec: Int,
        projectId: Long,
        vararg item: SleepCycleRecord
    ): Boolean {
        return saveDailyRecords(
            "sleep_evaluation_circle",
            sid,
            zoneOffsetSec,
            projectId,
            item.asList(),
            true
        )
    }

    override fun saveBodyMovements(
        sid: String,
        zoneOffsetSec: Int,
        projectId: Long,
        vararg item: BodyMovementRecord
    ): Boolean {
        return saveDailyRecords(
            "body_momentum",
            sid,
            zoneOffsetSec,
            projectId,
            item.asList(),
            true
        )
    }

    override fun savePpgReports(
        sid: String,
        zoneOffsetSec: Int,
        projectId: Long,
        isAutoTest: Boolean,
        vararg ecgItem: PpgMedicalItemReport
    ): Boolean {
        // isAutoTest is forwarded as autoTest, which saveDailyRecordsAuto copies into each model's
        // deleted flag.
        return saveDailyRecordsAuto(
            "ppg",
            sid,
            zoneOffsetSec,
            projectId,
            ecgItem.toList(),
            isAutoTest,
            true
        )
    }

    override fun saveRawData(sid: String, dataId: FitnessDataId, data: ByteArray): Boolean {
        // The caller waits for the upload, so the returned value is the upload's result.
        var result = false
        // result is only reassigned inside the block, so an exception from the upload leaves
        // it false.
        runBlocking(Dispatchers.IO) {
            try {
                // The whole payload is hex-encoded into the debug log before the upload starts.
                FitnessLog.debug(TAG, "data:" + HexUtil.toHexString(data))
                val uploadRet = FdsTransfer.instance.uploadToFds(sid, dataId, data)
                result = uploadRet.isSuccess
                FitnessLog.verbose(TAG, "upLoadFDSData: $uploadRet")
            } catch (error: Exception) {
                FitnessLog.error(TAG, "upLoadFDSData", error)
            }
        }
        return result
    }

    override fun saveRawBytes(sid: String, dataId: FitnessDataId, data: ByteArray): Boolean {
        // The bytes are written to the same internal path, by sid and dataId, that
        // ProjectFdsDataGetter.getFdsStoreData reads before it tries FDS; the boolean returned
        // comes from ProjectUploader alone.
        val file = FitnessFileUtils.getInternalFile(getApplication(), sid, dataId)
        FitnessFileUtils.saveFile(file, data)
        return ProjectUploader.upload(sid, dataId)
    }

    override fun clearData(type: HomeDataType, startTime: Long) {
        // The cached keys for this type serve as sids; if there are none, the loop body never
        // runs, so even the two report deletions below are skipped.
        val sids = DatabaseProvider.getCacheKeys(type)

        sids.forEach {
            FitnessDBDataUpdater.getInstance().migrateDailyRecords(it, startTime)
            // These two deletions take only type and startTime, so they run once per sid with the
            // same arguments.
            DailyReportRepository.deleteAllReports(type, startTime)
            RedDotDaoProxy.deleteAllDailyReports(type, startTime)
        }

        FitnessLog.verbose(TAG, "deleteAllDataByType: all finished $type,从此刻开始: $startTime")
    }

    /**
     * Each item is stamped with its dbTime when set, else its timestamp, plus the shared
     * zoneOffsetSec and projectId. For example, an item with a null dbTime and a timestamp of 1000
     * is stored at 1000. An empty list still reaches persistSidRecords as an empty batch.
     */
    fun saveDailyRecords(
        typeKey: String,
        sid: String,
        zoneOffsetSec: Int,
        projectId: Long,
        itemList: List<DailyRecordItem>,
        switchHealthProcess: Boolean
    ): Boolean {
        val kItems: MutableList<DailyRecordItemModel> = mutableListOf()
        itemList.forEach {
            val item = DailyRecordItemModel(
                it.dbTime ?: it.timestamp,
                zoneOffsetSec, projectId, it
            )
            kItems.add(item)
        }
        return persistSidRecords(typeKey, sid, kItems, projectId, switchHealthProcess)
    }

    fun saveSleepSegments(
        sid: String,
        zoneOffsetSec: Int,
        complete: Boolean,
        projectId: Long,
        sleepSegmentList: List<SleepSegmentReport>
    ): Boolean {
        val kItems: MutableList<DailyRecordItemModel> = mutableListOf()
        sleepSegmentList.forEach {
            // A zero in any of these three fields makes the segment unusable, so it is logged and
            // skipped; the batch may end up empty and is persisted anyway.
            if (it.bedTime == 0L || it.wakeupTime == 0L || it.sleepDuration == 0) {
                FitnessLog.verbose(TAG, "illegal sleep $it")
                return@forEach
            }
            // Segments are timed by their wake-up time rather than their bed time, so a night is
            // filed under the moment it ended.
            val item = DailyRecordItemModel(
                it.wakeupTime,
                zoneOffsetSec, projectId, it
            )
            item.uploaded = complete
            kItems.add(item)
        }
        return persistSidRecords(
            "sleep",
            sid,
            kItems,
            projectId,
            true
        )
    }

    fun saveBloodPressureSchedules(
        sid: String,
        zoneOffsetSec: Int,
        projectId: Long,
        scheduleList: List<DynamicBloodPressureSchedule>
    ): Boolean {
        val kItems: MutableList<DailyRecordItemModel> = mutableListOf()
        scheduleList.forEach {
            // Invalid schedules are logged and left out, and the rest of the list is still saved.
            if (!it.isValidSchedule()) {
                FitnessLog.verbose(TAG, "this schedule invalid $it")
                return@forEach
            }
            // Per-schedule dbTime and dbZoneOffsetInSec win when present. For example, a
            // dbZoneOffsetInSec of 3600 overrides a zoneOffsetSec of 28800, while a null value
            // falls back to the argument.
            val item = DailyRecordItemModel(
                it.dbTime ?: it.time,
                it.dbZoneOffsetInSec ?: zoneOffsetSec, projectId, it
            )
            kItems.add(item)
        }
        return persistSidRecords(
            "ambulatory_blood_pressure_plan",
            sid,
            kItems,
            projectId,
            true
        )
    }

    /**
     * Uses the same time rule as saveDailyRecords and also copies autoTest into each model's
     * deleted flag.
     */
    fun saveDailyRecordsAuto(
        typeKey: String,
        sid: String,
        zoneOffsetSec: Int,
        projectId: Long,
        itemList: List<DailyRecordItem>,
        autoTest: Boolean,
        switchHealthProcess: Boolean
    ): Boolean {
        val kItems: MutableList<DailyRecordItemModel> = mutableListOf()
        itemList.forEach {
            val item = DailyRecordItemModel(
                it.dbTime ?: it.timestamp,
                zoneOffsetSec, projectId, it
            )
            item.deleted = autoTest
            kItems.add(item)
        }
        return persistSidRecords(typeKey, sid, kItems, projectId, switchHealthProcess)
    }

    fun persistSidRecords(
        typeKey: String,
        sid: String,
        itemList: List<DailyRecordItemModel>,
        projectId: Long,
        switchHealthProcess: Boolean
    ): Boolean {
        // Every DailyRecordItemModel path ends here, and the updater's boolean is returned
        // unchanged.
        return FitnessDBDataUpdater.getInstance().recordDailyRecords(
            typeKey,
            sid,
            projectId,
            itemList,
            switchHealthProcess
        )
    }

    fun persistRecords(
        typeKey: String,
        changedRecord: List<DailyRecordItem>,
        switchHealthProcess: Boolean
    ): Boolean {
        // Plain DailyRecordItem lists skip model wrapping and go straight to saveRecords with
        // their key.
        return FitnessDBDataUpdater.getInstance().saveRecords(
            typeKey,
            changedRecord,
            switchHealthProcess
        )

    }
}
