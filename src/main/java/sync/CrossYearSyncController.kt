/*
 * Pulls project data from the server in time ranges per persist key and records each pull through
 * ServerRequestDaoUtils, so a later call can resume from a stored nextKey or skip a range already
 * covered. There are three kinds of pull: the recent year (from today's day start minus 365 days),
 * the full history (from 0 up to the recent-year start), and arbitrary cross-year ranges trimmed
 * against both. The full-history pull only starts once a recent-year record with a positive start
 * exists. Each list overload runs its single-key version for every key in order and ORs the flags.
 */
package sync

import android.text.TextUtils
import app.log.AppLogger
import app.log.FitnessLog
import app.project.sync.GetProjectByTimeParams
import app.project.sync.TimeConstants
import app.server.request.DailyRecordDaoUtils
import app.server.request.ServerRequestDaoUtils
import app.util2.DayStartUtils
import fitness.persist.server.ProjectDataRequest
import java.util.concurrent.TimeUnit

private const val LOG_TAG = "CrossYearSyncController"
/**
 * One shared instance is exposed through the companion object.
 */
class CrossYearSyncController : CloudSyncBaseRequest() {

    companion object {
        @JvmStatic
        val instance = CrossYearSyncController()
    }

    /**
     * The request client is built on the first getApiClient call and reused after that.
     */
    private val apiLazy = lazy { ProjectDataRequest() }

    /**
     * Both ends are compared against the recent-year start, which is derived from day-start
     * seconds.
     */
    data class TimeInterval(val startTime: Long, val endTime: Long)

    // 只用于请求历史数据
    suspend fun pullAllProjectDataByKey(persistKey: String): SyncRequestResult {
        /**
         * Any full-pull record, finished or not, takes the resume-or-skip path below.
         */
        val fullPullRequest = ServerRequestDaoUtils.getFullPullRequest(persistKey)
        if (fullPullRequest == null) {
            val oneYearRequest = ServerRequestDaoUtils.getRecentOneYearPullRequest(persistKey)
            // The history pull ends where the recent-year pull begins; a missing record gives 0.
            val endTime = oneYearRequest?.run{ startTime } ?: 0L
            // Returns without any request until the recent-year pull has stored a positive start
            // time.
            if (endTime <= 0) { // 历史数据还没开始请求,先最新一年的数据
                FitnessLog.verbose(LOG_TAG, "pullAllProjectDataByKey($persistKey): should after one year pull")
                return SyncRequestResult() // 需要先请求最近一年的数据
            }
            FitnessLog.verbose(LOG_TAG, "start pullAllProjectDataByKey($persistKey), endTime = $endTime")
            // Starts the history pull from 0 up to the recent-year start, with no nextKey.
            val hasNewData = pullAndSaveProjectDataByTime("full_pull", persistKey, 0, endTime)
            FitnessLog.verbose(LOG_TAG, "pullAllProjectDataByKey($persistKey): done(hasData = $hasNewData)")
            return SyncRequestResult(true, hasNewData)
        }
        /**
         * An empty nextKey marks the full-history pull as finished.
         */
        if (TextUtils.isEmpty(fullPullRequest.nextKey)) {
            FitnessLog.verbose(LOG_TAG, "pullAllProjectDataByKey($persistKey): has request done and abort this")
            return SyncRequestResult() // has full pull done,abort this
        }
        // 继续请求历史数据
        FitnessLog.verbose(LOG_TAG, "pullAllProjectDataByKey($persistKey): continue last request")
        /**
         * Resumes with the stored range and the server's last nextKey.
         */
        val hasNewData = pullAndSaveProjectDataByTime("full_pull", persistKey,
            fullPullRequest.startTime, fullPullRequest.endTime, fullPullRequest.nextKey)
        FitnessLog.verbose(LOG_TAG, "pullAllProjectDataByKey($persistKey): continue last request done(hasData = $hasNewData)")
        return SyncRequestResult(true, hasNewData)
    }

    // 只用于请求历史数据
    suspend fun pullAllProjectDataByKey(persistKeyList: List<String>): SyncRequestResult {
        var isRequestOnline = false
        var hasNewData = false
        // Each key is pulled even after an earlier key found data, because the call runs before
        // the OR.
        persistKeyList.forEach { key ->
            val result = pullAllProjectDataByKey(key)
            hasNewData = hasNewData || result.hasNewData
            isRequestOnline = isRequestOnline || result.isRequestOnline
        }
        return SyncRequestResult(true, hasNewData, isRequestOnline)
    }

    // 同步跨年数据,与近一年或已同步过的跨年请求重合时跳过
    suspend fun pullCrossYearFitnessData(persistKey: String, startTime: Long, endTime: Long): SyncRequestResult {
        // 如果已经请求过全部历史数据,则不需要再请求了
        val fullRequest = ServerRequestDaoUtils.getFullPullRequest(persistKey)
        // Once a full-history record exists, even an unfinished one, cross-year requests are
        // skipped.
        if (fullRequest != null) {
            FitnessLog.verbose(LOG_TAG, "has full requested $persistKey")
            return SyncRequestResult()
        }
        // First clips the range to end at the recent-year start, then cuts away completed
        // cross-year ranges.
        val startEndTime = removeRecentOneYearRequestInterval(persistKey, startTime, endTime)
        if (startEndTime == null) {
            FitnessLog.verbose(LOG_TAG, "recent one year request, abort")
            return SyncRequestResult()
        }
        val realInterval = removeCrossYearRequestInterval(persistKey, startEndTime)
        if (realInterval == null) {
            FitnessLog.verbose(LOG_TAG, "cross year request has requested, abort")
            return SyncRequestResult() // 该时间段已经请求过了
        }
        FitnessLog.verbose(LOG_TAG, "pullCrossYearFitnessData,key = $persistKey, startTime = ${realInterval.startTime}, endTime = ${realInterval.endTime}")
        // Widens the trimmed range by one day on each side before requesting it.
        val hasNewData = pullAndSaveProjectDataByTime("cross_year_pull", persistKey, realInterval.startTime - TimeConstants.secondsPerDay, realInterval.endTime + TimeConstants.secondsPerDay, null)
        return SyncRequestResult(true, hasNewData)
    }

    suspend fun pullCrossYearFitnessData(persistKeyList: List<String>, startTime: Long, endTime: Long): SyncRequestResult {
        var isRequestOnline = false
        var hasNewData = false
        persistKeyList.forEach { key ->
            val result = pullCrossYearFitnessData(key, startTime, endTime)
            hasNewData = hasNewData || result.hasNewData
            isRequestOnline = isRequestOnline || result.isRequestOnline
        }
        return SyncRequestResult(true, hasNewData, isRequestOnline)
    }

    /**
     * Fetches one page in reverse order, with no start and ending at endTime, then saves its data.
     * It stores a cross-year record from 0 to endTime with the returned nextKey, which is the
     * record pullPagingFullProjectData looks for later.
     */
    private suspend fun pullOnceFullPullProjectData(persistKey: String, endTime: Long, nextKey: String?) : Boolean {
        FitnessLog.verbose(LOG_TAG, "pullOnceFullPullFitnessData: endTime = ${endTime}, nextKey= $nextKey")
        val params = GetProjectByTimeParams(persistKey, null, endTime, reverse = true, nextKey = nextKey)
        val result = getApiClient().getProjectDataByTime(params)
        DailyRecordDaoUtils.insertServerData(result.dataList ?: emptyList())
        ServerRequestDaoUtils.insertPullServerRequest("cross_year_pull", persistKey, 0L, endTime, result.nextKey)
        // True only when the server returned a non-empty page. A null list gives false.
        return result.dataList?.isNotEmpty() == true
    }

    /**
     * Returns whether this page brought data; false means nothing new or nothing left to fetch.
     */
    suspend fun pullPagingFullProjectData(persistKey: String, startTime: Long, endTime: Long) : Boolean {
        // 存在全量请求时,先继续全量拉取
        val fullRequest = ServerRequestDaoUtils.getFullPullRequest(persistKey)
        // The result of resuming the full pull is ignored here.
        if (fullRequest != null) {
            pullAllProjectDataByKey(persistKey)
        }
        // Reads the recent-year record stored under "project_data", not under persistKey.
        var oneYearEntity = ServerRequestDaoUtils.getRecentOneYearPullRequest("project_data")
        val oneYearStart = oneYearEntity?.startTime ?: 0L
        // Only ranges that start before the recent-year start are paged. With no record the start
        // is 0, so any non-negative startTime returns false.
        if (startTime >= oneYearStart) {
            return false
        }
        // 分页请求近一年之前的数据
        val crossYearRequestList = ServerRequestDaoUtils.getCrossYearPullRequest(persistKey)
        for (requestEntity in crossYearRequestList) {
            // Matches the record written by pullOnceFullPullProjectData: start at or below 0 and
            // end exactly at the recent-year start.
            if (requestEntity.startTime <= 0 && requestEntity.endTime == oneYearStart) {
                // 没有请求完成，需要继续请求
                if (TextUtils.isEmpty(requestEntity.nextKey)) {
                    // nextKey为空
                    FitnessLog.verbose(LOG_TAG, "$persistKey: no more data from server")
                    return false
                }
                // Continues paging from the stored nextKey. When no record matches, a new chain is
                // started with a null nextKey.
                return pullOnceFullPullProjectData(persistKey, oneYearStart, requestEntity.nextKey)
            }
        }
        // 当前时间段需要新增一个新的分页请求
        return pullOnceFullPullProjectData(persistKey, oneYearStart, null)

    }

    /**
     * Unlike the history pulls, a finished recent-year pull still returns true with no new data.
     */
    private suspend fun pullRecentOneYearProjectData(persistKey: String): SyncRequestResult {
        val oneYearRequest = ServerRequestDaoUtils.getRecentOneYearPullRequest(persistKey)
        AppLogger.logDebug(LOG_TAG, "3. pullRecentOneYearFitnessData: requestKey = $persistKey oneYearEntity = $oneYearRequest")
        if (oneYearRequest == null) {
            // 365 days is 31,536,000 seconds, with no allowance for leap years.
            val oneYear = TimeUnit.DAYS.toSeconds(365L)
            val startTime = DayStartUtils.getCurrentDayStartSeconds() - oneYear // 同步当前时间往前一年
            FitnessLog.verbose(LOG_TAG, "6. pullRecentOneYearFitnessData: startTime = $startTime, endTime = 0")
            // The end time 0 is passed as it stands.
            val hasNewData = pullAndSaveProjectDataByTime("recent_one_year_pull", persistKey, startTime, 0L)
            FitnessLog.verbose(LOG_TAG, "7.pullRecentOneYearFitnessData: done(hasData = $hasNewData)")
            return SyncRequestResult(true, hasNewData)
        }
        if (TextUtils.isEmpty(oneYearRequest.nextKey)) {
            FitnessLog.verbose(LOG_TAG, "5.pullRecentOneYearFitnessData: has requested")
            return SyncRequestResult(true, false)  // has requested
        }
        FitnessLog.verbose(LOG_TAG, "3.1pullRecentOneYearFitnessData: continue last request")
        // Resumes the unfinished recent-year pull with its stored range and nextKey.
        val hasNewData = pullAndSaveProjectDataByTime("recent_one_year_pull", persistKey, oneYearRequest.startTime, oneYearRequest.endTime, oneYearRequest.nextKey)
        FitnessLog.verbose(LOG_TAG, "4. pullRecentOneYearFitnessData: continue last request done(hasData = $hasNewData)")
        return SyncRequestResult(true, hasNewData)
    }

    suspend fun pullRecentOneYearProjectData(persistKeyList: List<String>): SyncRequestResult {
        var isRequestOnline = false
        var hasNewData = false
        persistKeyList.forEach { key ->
            val result = pullRecentOneYearProjectData(key)
            hasNewData = hasNewData || result.hasNewData
            isRequestOnline = isRequestOnline || result.isRequestOnline
        }
        return SyncRequestResult(true, hasNewData, isRequestOnline)
    }

    /**
     * Narrows the interval against each completed cross-year record in turn. Example: [100,300]
     * against a done record [200,400] becomes [100,200].
     */
    private suspend fun removeCrossYearRequestInterval(requestKey: String, timeInterval: TimeInterval): TimeInterval? {
        var startTime = timeInterval.startTime
        var endTime = timeInterval.endTime
        val crossYearList = ServerRequestDaoUtils.getCrossYearPullRequest(requestKey)
        // 尝试切分无交集区间
        for (request in crossYearList) {
            // Records still holding a nextKey are unfinished, so they do not count as covered.
            if (!TextUtils.isEmpty(request.nextKey)) continue
            if (startTime >= request.startTime && endTime <= request.endTime) return null // 该时间被请求过
            // A record that lies strictly inside the interval would split it in two, so the
            // interval is left unchanged.
            if (startTime < request.startTime && endTime > request.endTime) continue //无效果，跳过
            if (endTime < request.startTime || startTime > request.endTime) continue // 无效果,跳过
            // Overlap on the left: keep the part before the record. Overlap on the right: keep the
            // part after it.
            if (startTime < request.startTime) endTime = request.startTime
            if (endTime > request.endTime) startTime = request.endTime
        }
        // Example: [200,400] against a done record [200,300] turns into [300,400]; if both ends
        // meet, the range is empty.
        if (startTime == endTime) return null // 区间长度为0,无效
        return TimeInterval(startTime, endTime)
    }

    /**
     * Example: with a recent-year start of 1000, [500,1500] becomes [500,1000] and [1200,1500]
     * gives null. With no record the start is 0, so any positive startTime gives null.
     */
    private suspend fun removeRecentOneYearRequestInterval(requestKey: String, startTime: Long, endTime: Long): TimeInterval? {
        val oneYearRequest = ServerRequestDaoUtils.getRecentOneYearPullRequest(requestKey)
        val oneYearStartTime = oneYearRequest?.startTime ?: 0L
        if (startTime > oneYearStartTime) return null
        // When startTime equals the recent-year start, this yields an empty interval, which
        // removeCrossYearRequestInterval later rejects.
        val newEndTime = if (endTime > oneYearStartTime) oneYearStartTime else endTime
        return TimeInterval(startTime, newEndTime)
    }

    private fun getApiClient(): ProjectDataRequest {
        return apiLazy.value
    }
}
