/*
 * Reads and writes server sync bookkeeping rows through one DAO taken from the database singleton,
 * each row addressed by an action string plus a request key. Incremental pulls keep a watermark
 * that is never lowered once stored. Time-range pulls record start, end and a continuation key.
 * Once a cross-year range is stored with an empty continuation key, it is compared against every
 * stored cross-year range for that key, and contained, containing or overlapping ranges are
 * deleted or combined into one wider range.
 */
package app.server.request

import android.text.TextUtils
import app.health.dao.ServerRequestDao
import app.health.dao.ServerRequestEntity
import com.mi.fitness.persist.db.ProjectDatabase

object ServerRequestDaoUtils {

    /**
     * Every method fetches the DAO through this call on each use instead of holding a reference.
     */
    fun getRequestDao(): ServerRequestDao {
        return ProjectDatabase.getInstance().serverRequestDao()
    }

    /**
     * =================================================================================
     *                                      watermark
     * =================================================================================
     */

    suspend fun getMaxWatermark(requestKey: String): Long? = getRequestDao().getRequest(
        "incremental_pull", requestKey
    )?.watermark

    suspend fun getProjectDataMaxWatermark() = getMaxWatermark("project_data")

    /**
     * On first use a row is created with whatever value is given. After that, it writes only when
     * the new value is strictly larger: a stored 500 stays 500 for 400 or 500 and becomes 700 for
     * 700.
     */
    suspend fun updateMaxWatermark(requestKey: String, watermark: Long) {
        val request = getRequestDao().getRequest("incremental_pull", requestKey)
        if (request == null) {
            ServerRequestEntity("incremental_pull", requestKey).also {
                it.watermark = watermark
                getRequestDao().upsert(it)
            }
        } else if (watermark > request.watermark) {
            request.watermark = watermark
            getRequestDao().upsert(request)
        }
    }

    suspend fun updateProjectDataWatermark(watermark: Long) {
        updateMaxWatermark("project_data", watermark)
    }

    /**
     * =================================================================================
     *                                      pull
     * =================================================================================
     */

    suspend fun getRecentOneYearPullRequest(requestKey: String) = getRequestDao().getRequest(
        "recent_one_year_pull", requestKey
    )

    suspend fun getFullPullRequest(requestKey: String) = getRequestDao().getRequest(
        "full_pull", requestKey
    )

    /**
     * A null result from the DAO becomes an empty list, so a merge over it does nothing.
     */
    suspend fun getCrossYearPullRequest(requestKey: String): List<ServerRequestEntity> = getRequestDao().getRequests(
        "cross_year_pull", requestKey
    ) ?: listOf()

    suspend fun insertPullServerRequest(
        requestAction: String,
        requestKey: String,
        startTime: Long,
        endTime: Long,
        nextKey: String?
    ) {
        insertTimePullServerRequest(requestAction, requestKey, startTime, endTime, nextKey)
    }

    suspend fun insertCrossYearPullRequest(
        requestKey: String,
        startTime: Long,
        endTime: Long,
        nextKey: String?
    ) {
        insertTimePullServerRequest(
            "cross_year_pull",
            requestKey, startTime, endTime, nextKey
        )
    }

    suspend fun insertTimePullServerRequest(
        requestAction: String, requestKey: String,
        startTime: Long, endTime: Long, nextKey: String?
    ) {
        val curRequest = ServerRequestEntity(requestAction, requestKey)
        curRequest.startTime = startTime
        curRequest.endTime = endTime
        curRequest.nextKey = nextKey
        // The upsert runs before the merge so the stored list read back below already contains
        // this range.
        getRequestDao().upsert(curRequest)

        // Merging happens only when the continuation key is null or empty, meaning the range is
        // complete.
        if (TextUtils.equals(requestAction, "cross_year_pull")
            && TextUtils.isEmpty(nextKey)
        ) {
            mergeCrossYearPullRequest(
                requestKey, curRequest,
                getCrossYearPullRequest(requestKey)
            )
        }
    }

    suspend fun mergeCrossYearPullRequest(
        requestKey: String,
        curRequest: ServerRequestEntity,
        requestList: List<ServerRequestEntity>
    ) {
        requestList.forEach {
            // Entries ending at the same time as the current range are skipped, including the row
            // just stored.
            if (it.endTime == curRequest.endTime) {
                return@forEach
            }
            // current range lies within an existing one
            if (curRequest.startTime >= it.startTime
                && curRequest.endTime < it.endTime
            ) {
                deleteRequests(curRequest)
            }
            // current range covers an existing one
            else if (curRequest.startTime <= it.startTime
                && curRequest.endTime > it.endTime
            ) {
                deleteRequests(it)
            }
            // current range overlaps the end of an existing one
            else if (curRequest.startTime <= it.endTime
                && curRequest.endTime > it.endTime
            ) {
                deleteRequests(curRequest, it)
                insertCrossYearPullRequest(
                    requestKey,
                    it.startTime,
                    curRequest.endTime,
                    null
                )
            }
            // current range overlaps the start of an existing one
            else if (curRequest.startTime < it.startTime
                && curRequest.endTime >= it.startTime
            ) {
                deleteRequests(curRequest, it)
                insertCrossYearPullRequest(
                    requestKey,
                    curRequest.startTime,
                    it.endTime,
                    null
                )
            }
        }
    }

    /**
     * All given entities go to the DAO in a single delete call.
     */
    suspend fun deleteRequests(vararg request: ServerRequestEntity) {
        getRequestDao().delete(*request)
    }
}
