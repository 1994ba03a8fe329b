/*
 * Pulls project data from a server service, stores each non-empty page in the local daily-record
 * store, and reports whether any data arrived. Time-based pulls first raise the start time through
 * adjustStartTime. They skip the server call when the adjusted range is empty and record each
 * request through ServerRequestDaoUtils. The full pull pages recursively with nextKey, while the
 * recent pull fetches one page with a limit of two. Watermark pulls page by watermark and store
 * each returned watermark before the data, and all calls share one lazily created
 * ProjectDataRequest.
 */
package sync

import android.text.TextUtils
import app.log.AppLogger
import app.log.FitnessLog
import app.project.sync.GetProjectByTimeParams
import app.project.sync.ProjectDataModel
import app.server.request.DailyRecordDaoUtils
import app.server.request.ServerRequestDaoUtils
import com.mi.fitness.data.export.data.ProjectPersistKey
import fitness.persist.server.ProjectDataRequest
import project.join.ProjectJoinPreferences

open class CloudSyncBaseRequest {

    /**
     * Created on the first getService() call and then reused by every pull made through this
     * instance; as a JvmField, Java callers see the Lazy wrapper itself.
     */
    @JvmField
    val serviceLazy = lazy { ProjectDataRequest() }

    fun getService() = serviceLazy.value

    /**
     * return :是否有拉取到数据
     */
    suspend fun pullAndSaveProjectDataByTime(
        requestAction: String?, persistKey: String, startTime: Long, endTime: Long, nextKey: String? = null
    ): Boolean {
        AppLogger.logVerboseDefault("8.1同步服务器数据参数:$persistKey, 参数开始时间: $startTime, $endTime")
        var responseHasMore = false
        var responseNextKey: String?
        val requestStartTime = adjustStartTime(persistKey, startTime)
        AppLogger.logVerboseDefault("8.2同步服务器数据参数:$persistKey, 处理后的开始时间 $requestStartTime, $endTime")
        // The empty-range check applies only to a positive endTime, so a start of 5000 with an end
        // of 0 still queries the server with an open end.
        if (requestStartTime > endTime && endTime > 0) {
            if (requestAction != null) {
                // The request is still recorded, with an empty next key and a blank key stored as
                // "project_data", even though no server call is made.
                ServerRequestDaoUtils.insertPullServerRequest(requestAction, if (!persistKey.isNullOrBlank()) persistKey else "project_data", startTime, endTime,"")
            }
            FitnessLog.verbose("9. pullAndSaveProjectDataByTime", "start pullAllProjectDataByKey($persistKey), requestStartTime = $requestStartTime")
            return false
        }

        // Non-positive bounds are sent as null to leave that side of the range open, and reverse
        // is set on every page.
        val getProjectByTimeParams = GetProjectByTimeParams(
            key = persistKey,
            startTime = if (requestStartTime <= 0) null else requestStartTime,
            endTime = if (endTime <= 0) null else endTime,
            reverse = true,
            nextKey = nextKey
        )
        AppLogger.logVerboseDefault("10.getProjectDataByTime获取数据参数:$getProjectByTimeParams")
        val response = getService().getProjectDataByTime(
            getProjectByTimeParams
        )
        // Each page is saved before paging continues, so earlier pages stay stored even if a later
        // request throws.
        saveProjectDataList(response.dataList)
        responseHasMore = response.hasMore
        responseNextKey = response.nextKey

        // One request row is written per page, each carrying that page's next key, or null when
        // the server returns none.
        if (requestAction != null) {
            ServerRequestDaoUtils.insertPullServerRequest(requestAction, if (!persistKey.isNullOrBlank()) persistKey else "project_data", startTime, endTime, responseNextKey)
        }
        val hasPullData = response.dataList?.isNotEmpty() == true
        // Keep paging while the server reports more data and a next key
        if ((responseHasMore && !TextUtils.isEmpty(responseNextKey))) {
            AppLogger.logVerboseDefault("11.getProjectDataByTime获取数据参数:$getProjectByTimeParams, nextkey ${response.nextKey} ")
            // The recursive call runs before the || so every page is fetched even when this one
            // had data; pages of 3 and then 0 records return true. The original startTime is
            // passed down and adjusted again, which changes nothing because adjustment only raises
            // it.
            return pullAndSaveProjectDataByTime(requestAction, persistKey, startTime, endTime, responseNextKey) || hasPullData
        }
        return hasPullData
    }

    suspend fun pullAndSaveProjectDataByWM(
        watermark: Long, isMedicalData: Boolean = false
    ): Boolean {
        val response = getService().getProjectDataByWM(
            watermark
        )
        AppLogger.logVerbose("","从服务器拉取具体数据:$response")
        // The new watermark is stored before this page's data is saved.
        ServerRequestDaoUtils.updateProjectDataWatermark(response.watermark)
        saveProjectDataList(response.dataList)
        val hasPullData = response.dataList?.isNotEmpty() == true
        // Paging follows the watermark the server just returned. isMedicalData is only passed
        // along unchanged, and the recursive call runs first so all pages are pulled.
        return (if (response.hasMore) pullAndSaveProjectDataByWM(response.watermark, isMedicalData) else false) || hasPullData
    }

    /**
     * return :是否有拉取到数据
     */
    suspend fun pullAndSaveProjectRecentDataByTime(
        requestAction: String?, persistKey: String, startTime: Long, endTime: Long, nextKey: String? = null
    ): Boolean {
        var responseNextKey: String?
        val requestStartTime = adjustStartTime(persistKey, startTime)
        // Unlike the full pull, this early return records no request.
        if (requestStartTime > endTime && endTime > 0) {
            FitnessLog.verbose("pullAndSaveProjectDataByTime", "start pullAllProjectDataByKey($persistKey), requestStartTime = $requestStartTime")
            return false
        }
        // Only one page of at most two records is requested; the returned next key is recorded but
        // never followed.
        val getProjectByTimeParams = GetProjectByTimeParams(
            key = persistKey,
            startTime = if (requestStartTime <= 0) null else requestStartTime,
            endTime = if (endTime <= 0) null else endTime,
            limit = 2,
            reverse = true,
            nextKey = nextKey
        )
        AppLogger.logVerboseDefault("初始化app获取所有数据参数:" + getProjectByTimeParams)
        val response = getService().getProjectDataByTime(
            getProjectByTimeParams
        )
        // Logs the whole response only when it carries no data.
        if (response != null && (response.dataList.isNullOrEmpty())) {
            AppLogger.logVerboseDefault("初始化app获取所有数据" + response)
        }
        saveProjectDataList(response.dataList)
        responseNextKey = response.nextKey

        if (requestAction != null) {
            ServerRequestDaoUtils.insertPullServerRequest(requestAction, if (!persistKey.isNullOrBlank()) persistKey else "project_data", startTime, endTime, responseNextKey)
        }
        return response.dataList?.isNotEmpty() == true
    }


    /**
     * This raises the start to the join time for the key's group and never lowers it. For example,
     * a start of 1000 with a join time of 5000 becomes 5000. The first matching branch wins, so
     * "sleep" uses the sleep join time even if it is also in belvaViaKeyList. Unlisted keys
     * keep their time.
     */
    suspend fun adjustStartTime(persistKey: String, time: Long): Long {
        var requestStartTime = time
        if (persistKey == "sleep") {
            if (requestStartTime < ProjectJoinPreferences.projectJoinSleepTime) {
                requestStartTime = ProjectJoinPreferences.projectJoinSleepTime
            }
        } else if (ProjectPersistKey.bloodPressureKeyList.contains(persistKey)) {
            if (requestStartTime < ProjectJoinPreferences.projectJoinBloodPressureTime) {
                requestStartTime = ProjectJoinPreferences.projectJoinBloodPressureTime
            }
        } else if (persistKey == "running_injury_assessment") {
            if (requestStartTime < ProjectJoinPreferences.projectJoinSportInjuriesTime) {
                requestStartTime = ProjectJoinPreferences.projectJoinSportInjuriesTime
            }
        } else if ("ppg" == persistKey || "ecg" == persistKey) {
            if (requestStartTime < ProjectJoinPreferences.projectJoinHrTime) {
                requestStartTime = ProjectJoinPreferences.projectJoinHrTime
            }
        } else if (ProjectPersistKey.belvaViaKeyList.contains(persistKey)) {
            AppLogger.logVerboseDefault("修正获取用户数据时间,用户key:$persistKey 请求时间:$requestStartTime ," + "加入时间: ${ProjectJoinPreferences.projectJoinBelvaViaTime}")
            if (requestStartTime < ProjectJoinPreferences.projectJoinBelvaViaTime) {
                requestStartTime = ProjectJoinPreferences.projectJoinBelvaViaTime
            }
        }
        return requestStartTime
    }

    /**
     * A null or empty list returns early, so the store is only called with at least one record.
     */
    suspend fun saveProjectDataList(dataList: List<ProjectDataModel>?) {
        if (dataList == null || dataList.isEmpty()) {
            return
        }
        DailyRecordDaoUtils.insertServerData(dataList)
    }

}
