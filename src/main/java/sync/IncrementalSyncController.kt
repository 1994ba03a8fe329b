/*
 * Syncs project health records with the server in both directions: it pulls new cloud data, pushes
 * local records that have not been uploaded, then runs a separate project upload.
 * syncProjectDataWithServer is the entry point. It pulls incrementally from the stored watermark,
 * or pulls every joined project's data when no watermark is stored. The pull and push wrappers
 * that return SyncRequestResult catch any Throwable and report it in the result. Only the pull
 * result is returned to the caller.
 */
package sync

import app.health.dao.BaseRecordEntity
import app.log.FitnessLog
import app.project.sync.ProjectDataModel
import app.server.request.DailyRecordDaoUtils
import app.server.request.DatabaseProvider
import app.server.request.ProjectUploader
import app.server.request.ServerRequestDaoUtils
import com.mi.fitness.data.export.data.ProjectPersistKey
import fitness.persist.server.ProjectDataRequest
import project.join.ProjectJoinPreferences

class IncrementalSyncController internal constructor() : CloudSyncBaseRequest() {

    companion object {
        /**
         * One shared instance, created when the companion object is initialised.
         */
        val instance: IncrementalSyncController =
            IncrementalSyncController()
    }

    /**
     * Created on first use and then reused by every pull and push call.
     */
    private val api: ProjectDataRequest by lazy { ProjectDataRequest() }

    // replaceSid 不为空时替换记录中的 sid；没有 value 的记录会被跳过
    fun toSyncRecords(
        recordList: List<BaseRecordEntity>,
        replaceSid: String?
    ): MutableList<ProjectDataModel> {
        val projectDataList = mutableListOf<ProjectDataModel>()
        recordList.forEach {
            val value = it.value ?: return@forEach
            // With replaceSid "abc", every output record carries sid "abc". pushDeviceFitnessData
            // passes null, so each record keeps its own sid.
            val projectData = ProjectDataModel(
                sid = replaceSid ?: it.sid,
                key = it.key,
                projectId = it.projectId,
                time = it.time,
                value = value,
                zoneOffset = it.zoneOffsetInSec,
                isDeleted = it.isDeleted
            )
            projectDataList.add(projectData)
        }
        return projectDataList
    }

    /**
     * 根据本地水印向服务器请求拉取云数据
     * 提示：本地没有水印时，需要调用 pullHomeRecentFitnessData 接口。
     * @param localWatermark  本地水印
     */
    suspend fun pullFitnessDataByWaterMark(localWatermark: Long): SyncRequestResult {
        try {
            // On failure the catch returns success=false with hasNewData null and the exception
            // message.
            val hasNewData = pullAndSaveProjectDataByWM(localWatermark)
            FitnessLog.verbose("IncrementalSyncController", "pullFitnessDataByWaterMark: hasNewData = $hasNewData")
            return SyncRequestResult(
                success = true,
                hasNewData = hasNewData
            )
        } catch (throwable: Throwable) {
            FitnessLog.warn("IncrementalSyncController", "pullFitnessDataByWaterMark", throwable)
            return SyncRequestResult(false, null, throwable.message)
        }
    }

    suspend fun pullHomeRecentFitnessData(): SyncRequestResult {
        try {
            // 获取服务器当前的最大水印，拉取完成后用于更新本地水印
            val maxWatermark = api.getProjectMaxWaterMark()
            val hasNewData = pullRecentAllDayData()
            // The watermark is stored only after pullRecentAllDayData returns without throwing.
            // After a failure no watermark is saved, so the next sync takes the recent-data path
            // again.
            ServerRequestDaoUtils.updateProjectDataWatermark(maxWatermark)
            FitnessLog.verbose(
                "IncrementalSyncController",
                "pullHomeRecentFitnessData maxWatermark = $maxWatermark, hasNewData = $hasNewData"
            )
            return SyncRequestResult(
                success = true,
                hasNewData = hasNewData
            )
        } catch (throwable: Throwable) {
            FitnessLog.warn("IncrementalSyncController", "pullHomeRecentFitnessData", throwable)
            return SyncRequestResult(false, null, throwable.message)
        }
    }

    /**
     * 按已加入的项目拉取各类数据，截止到当前时间
     */
    suspend fun pullRecentAllDayData(): Boolean {

        // Epoch seconds, used as endTime, so each pull covers time 0 to now.
        val time = System.currentTimeMillis() / 1000

        val keys = mutableListOf<String>()
        with(ProjectJoinPreferences.instance) {
            // A join time of 0 means the project was not joined and contributes no keys. For
            // example, joining only sleep and heart rate yields the keys sleep, ppg and ecg.
            if (projectJoinSleepTime != 0L) {
                keys.add("sleep")
            }

            if (projectJoinBloodPressureTime != 0L) {
                keys.addAll(ProjectPersistKey.bloodPressureKeyList)
            }

            if (projectJoinHrTime != 0L) {
                keys.add("ppg")
                keys.add("ecg")
            }
            if (projectJoinSportInjuriesTime != 0L) {
                keys.add("running_injury_assessment")
            }
        }

        var hasNewData = false
        // Every key is pulled even after one reports new data, and any single true makes the
        // result true. An exception stops the remaining keys and propagates to the caller.
        keys.forEach {
            if (pullAndSaveProjectRecentDataByTime(
                    requestAction = null,
                    persistKey = it,
                    startTime = 0,
                    endTime = time
                )
            ) {
                hasNewData = true
            }
        }
        return hasNewData
    }


    /**
     * 上传本地所有需要上传云端的数据
     */
    suspend fun pushAllProjectData2Server(): SyncRequestResult {
        try {
            // 1-更新项目云数据
            var hasData = false
            // An exception while pushing one key skips all later keys, and the whole push is
            // reported as failed.
            DatabaseProvider.projectKeys().forEach { key ->
                if (pushDeviceFitnessData(key)) {
                    hasData = true
                }
            }
            FitnessLog.verbose("IncrementalSyncController", "pushAllFitnessData2Server: hasData = $hasData")
            return SyncRequestResult(success = true, hasNewData = hasData)
        } catch (throwable: Throwable) {
            FitnessLog.warn("IncrementalSyncController", "pushAllFitnessData2Server", throwable)
            return SyncRequestResult(false, null, throwable.message)
        }
    }

    suspend fun pushDeviceFitnessData(persistKey: String): Boolean {
        var hasData = false
        var unUploadedRecords = DailyRecordDaoUtils.getUnuploadedRecords(persistKey, 60)
        // Each pass queries again, so the loop ends when the query returns null or an empty
        // list, or when an upload fails.
        while (!unUploadedRecords.isNullOrEmpty()) {
            val dataList = toSyncRecords(unUploadedRecords, null)
            val upSuccess = api.upProjectData(dataList)
            FitnessLog.verbose(
                "IncrementalSyncController",
                "pushDeviceFitnessData(result=$upSuccess): size=${dataList.size}}"
            )
            // Records are marked uploaded only after the server accepts them. A rejected batch
            // stays unuploaded for the next sync, and the break keeps the loop from resending it
            // forever.
            if (upSuccess) {
                DailyRecordDaoUtils.markRecordsUploaded(persistKey, unUploadedRecords)
                hasData = true
            } else {
                break
            }
            // This reads again after marking, so the batch just uploaded is expected not to come
            // back.
            unUploadedRecords = DailyRecordDaoUtils.getUnuploadedRecords(persistKey, 60)
        }
        FitnessLog.debug("IncrementalSyncController", "pushDeviceFitnessData: no more record($persistKey)")
        return hasData
    }


    // 本地有水印时按水印增量拉取，否则拉取服务器最近数据；之后上传本地数据
    suspend fun syncProjectDataWithServer(
        source: String,
        isForeground: Boolean
    ): SyncRequestResult {

        var pullRequestResult: SyncRequestResult

        // Null means no watermark has been stored yet, which selects the full recent-data pull.
        val localFitnessWatermark = ServerRequestDaoUtils.getProjectDataMaxWatermark()
        if (localFitnessWatermark != null) {
            FitnessLog.verbose(
                "IncrementalSyncController",
                "pullFitnessDataByWM: watermark = $localFitnessWatermark"
            )
            val startTime = System.currentTimeMillis()
            pullRequestResult = pullFitnessDataByWaterMark(localFitnessWatermark)
        } else {
            // 本地无水印时拉取服务器最近数据，并标记为首次云同步
            FitnessLog.verbose(
                "IncrementalSyncController",
                "pullHomeRecentFitnessData"
            )

            pullRequestResult = pullHomeRecentFitnessData()
            // The flag is set whether or not the pull succeeded.
            pullRequestResult.isFirstCloudSync = true
        }

        // 3-上传本地所有数据到服务器
        val pushRequestResult = pushAllProjectData2Server()

        // 4-上传 FDS 的运动数据
        var pushFDSResult = true
        // This runs whatever the push result was. A failure here is only logged and does not
        // change the returned result.
        try {
            ProjectUploader.uploadProjectData()
        } catch (e: Throwable) {
            FitnessLog.warn(
                "IncrementalSyncController",
                "pushSportFDSData",
                e
            )
            pushFDSResult = false
        }
        FitnessLog.verbose(
            "IncrementalSyncController",
            "pushRequestResult = $pushRequestResult  pushFDSResult = $pushFDSResult"
        )
        // The push and upload outcomes are logged only. Callers see success or failure of the pull
        // alone.
        return pullRequestResult
    }

}
