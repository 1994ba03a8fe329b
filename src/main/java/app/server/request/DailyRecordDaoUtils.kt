/*
 * Moves fitness records between in-memory models and per-key database tables. Incoming records and
 * server-pulled project data are turned into entities by reflection on the entity class that
 * DatabaseProvider returns for a key, then bulk-inserted through that key's DAO. Reads build raw
 * SQL over timeIn0Tz, isDeleted, key and sid, plus ppgMeasureMethod in the auto/manual variant.
 * Each query runs once or is observed as a Flow, and the resulting entities are converted into
 * DailyRecordItem lists through ItemEntityUtil. Several suspend readers pull server history,
 * query, pull again from the edge of the local result, and re-query only if new data was saved.
 */
package app.server.request

import app.services.cloudManagerOf
import android.text.TextUtils
import androidx.sqlite.db.SimpleSQLiteQuery
import app.fitness.persist.ItemEntityUtil
import app.fitness.persist.FitnessPersistUtils.getOrCreateList
import app.health.dao.BaseDao
import app.health.dao.BaseRecordEntity
import app.health.dao.SleepSegmentDao
import app.log.FitnessLog
import app.project.sync.ProjectDataModel
import app.remote2.DailyRecordItemModel
import app.remote2.SportRecordKey
import app.sync.SyncService
import app.util2.DayStartUtils
import com.google.gson.Gson
import com.mi.fitness.data.export.data.item.DailyRecordItem
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.SleepSegmentReport
import fitness.db.ProjectServerHistorySync
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import java.util.concurrent.TimeUnit

/**
 * 数据库record工具类
 * 大数据流程存数据，同步到云服务器，以及云服务器同步回来的数据处理在这里
 */
internal object DailyRecordDaoUtils {

    /**
     * Created on first use; only normalizeRecord uses it, to parse stored sleep segment JSON.
     */
    private val gson: Gson by lazy { Gson() }
    /**
     * Created on first use; only clearCache reads it.
     */
    private val cache: SyncService by lazy { SyncService.cloudManagerOf() }

    //同步到bd的数据存本地
    fun insertRecords(persistKey: String, sid: String, projectId: Long, recordList: List<DailyRecordItemModel>): Boolean {
        // A null entity class means the key has no table, so the whole batch is rejected with
        // false and nothing is inserted.
        val entityClass = DatabaseProvider.getEntityClass(persistKey)
        if (entityClass == null) {
            FitnessLog.fatal(TAG, "no record entity class $persistKey")
            return false
        }

        val tableEntityList: MutableList<BaseRecordEntity> = mutableListOf()
        for (baseRecord in recordList) {
            // Normalization may rewrite the timestamp first, so the entity below is built with the
            // normalized time; a null result skips the record.
            val dailyRecord = normalizeRecord(persistKey, sid, baseRecord) ?: continue
            // The entity is built by reflection with (key, sid, time, projectId). Long::class.java
            // is the primitive long type, so every entity class needs exactly that four-argument
            // constructor, or getConstructor throws.
            val service =
                entityClass.getConstructor(String::class.java, String::class.java, Long::class.java, Long::class.java)
                    .newInstance(persistKey, sid, dailyRecord.timestamp, projectId)
            service.bindModel(dailyRecord)
            tableEntityList.add(service)
        }
        // An empty list returns true without touching the database, so a batch whose records were
        // all skipped still reports success.
        val insertResult = insertRecordsToDb(persistKey, tableEntityList)
        FitnessLog.verbose(TAG, "recordDailyRecordToDB: persistKey=$persistKey, sid=$sid, recordSize=${tableEntityList.size} $insertResult")
        return insertResult
    }

    /**
     * 将从PROJECT同步的数据设置到数据库
     */
    fun insertServerData(dataList: List<ProjectDataModel>) {
        // Entities are grouped per key in first-seen order, so each key's table gets a single
        // insertAll call below.
        val keyDataList: LinkedHashMap<String, MutableList<BaseRecordEntity>> = linkedMapOf()
        val removeDailyRecordList: LinkedHashMap<String, MutableList<BaseRecordEntity>> = linkedMapOf()
        for (data in dataList) {
            // An unknown key is logged and only that item is skipped; the rest of the list is
            // still stored.
            val entityClass = DatabaseProvider.getEntityClass(data.key)
            if (entityClass == null) {
                FitnessLog.fatal(TAG, "no record entity class ${data.key}")
                continue
            }

            val service = entityClass
                .getConstructor(String::class.java, String::class.java, Long::class.java, Long::class.java)
                .newInstance(data.key, data.sid, data.time, data.projectId)

            // Server data is bound through bindRecord, while locally recorded models go through
            // bindModel in insertRecords.
            service.bindRecord(data)

            val dailyRecordList = keyDataList.getOrCreateList(data.key)
            dailyRecordList.add(service)
        }

        for ((key, value) in keyDataList) {
            val size = value.size
            FitnessLog.verbose(TAG, "recordServerDataToDB: persistKey = $key, size = $size")
            // The Boolean result is ignored, so a key without a DAO only logs and never stops the
            // other keys.
            insertRecordsToDb(key, value)
        }
    }

    /**
     * Adjusts a record in place before it is stored, and returns the same instance it was given,
     * so callers see the changes on their own model.
     */
    private fun normalizeRecord(persistKey: String, sid: String, dailyRecord: DailyRecordItemModel): DailyRecordItemModel? {
        when {
            // "sleep" is tested first, so a sleep record never gets the time-zone conversion
            // below, even if its key would also count as normalized.
            TextUtils.equals(persistKey, "sleep") -> {
                // 处理入睡时间不晚于该记录时间的未完整睡眠分段
                val sleepSegmentDao = DatabaseProvider.getDao("sleep") as SleepSegmentDao
                val unCompleteSleepDataList = sleepSegmentDao.findBySid(sid)

                for (unCompleteSleepData in unCompleteSleepDataList) {
                    val sleepRecord = gson.fromJson(unCompleteSleepData.value, SleepSegmentReport::class.java)
                    // Every stored segment for this sid whose bedTime is not later than the new
                    // record's timestamp is deleted one at a time. For example, with a record at
                    // 5000, segments with bedTime 4000 and 5000 are removed, and one with bedTime
                    // 6000 stays.
                    if (sleepRecord.bedTime <= dailyRecord.timestamp) {
                        FitnessLog.verbose(TAG, "deleteSleepSegment unComplete(${unCompleteSleepData.time})")
                        sleepSegmentDao.deleteAll(listOf(unCompleteSleepData))
                    }
                }
            }

            // Moves the day-start timestamp from the record's zone to offset 0. It writes the new
            // value to both the model and its item, so they stay equal, and it clears
            // zoneOffsetSec, so a second pass leaves the record unchanged.
            DatabaseProvider.isNormalizedKey(persistKey) -> {
                // 这里需要对可以归一化的数据进行时区转换
                if (dailyRecord.zoneOffsetSec != 0) {
                    val timestamp = DayStartUtils.convertDayStartBetweenZones(dailyRecord.timestamp, dailyRecord.zoneOffsetSec, 0)
                    dailyRecord.timestamp = timestamp
                    dailyRecord.zoneOffsetSec = 0
                    dailyRecord.item.timestamp = timestamp
                }
            }

            else -> Unit
        }

        return dailyRecord
    }

    /**
     * 主动去按天删除该缓存
     */
    fun clearCache(dataType: HomeDataType, startTime: Long, endTime: Long?) {
        // Times are in seconds. A null end covers seven days, so a start of 1000 gives an end of
        // 605800.
        val endTimeReal = endTime ?: (startTime + TimeUnit.DAYS.toSeconds(7))
        val keyTimeOfInput = DatabaseProvider.getCacheKeys(dataType)

        // Every cache key mapped to the data type is synced over the same range in one call.
        cache.syncKeysInRange(startTime, endTimeReal, *keyTimeOfInput.toTypedArray())
    }

    fun softDeleteRecords(persistKey: String, dataKeyList: List<SportRecordKey>): Boolean {
        // A key without a table returns false, and no record is examined.
        val dao = DatabaseProvider.getDao(persistKey) ?: run {
            FitnessLog.fatal(TAG, "$persistKey no support db")
            return false //可能会有persitKey没有创建表
        }

        val updateList = mutableListOf<BaseRecordEntity>()
        val deleteList = mutableListOf<BaseRecordEntity>()
        for (dataItem in dataKeyList) {
            // Each lookup matches sid, key and the exact time; keys with no stored row are
            // silently ignored.
            val dailyRecord = queryRecordAtTime(dao, dataItem.sid, persistKey, dataItem.time)
            if (dailyRecord != null) {
                // Rows already uploaded are only flagged as deleted, so a later sync can carry the
                // deletion to the server. Rows never uploaded are removed outright.
                if (dailyRecord.isUpload) {
                    dailyRecord.isDeleted = true //标记数据已删除，后续数据同步更新
                    updateList.add(dailyRecord)
                } else {
                    deleteList.add(dailyRecord)
                }
            }
        }

        // 更新为删除
        dao.upsertAll(updateList)
        // 删除本地没有上传的数据
        hardDeleteRecords(persistKey, deleteList)
        FitnessLog.verbose(TAG, "softDeleteDailyRecord($persistKey): update(${updateList.size}), delete(${deleteList.size})")

        // Returns true even when no key matched a row.
        return true
    }

    fun getDailyRecords(dataType: HomeDataType, sid: String?, startTime: Long, endTime: Long, zoneOffsetInSec: Int): Map<String, List<DailyRecordItem>> {
        val dao = DatabaseProvider.getDaoForType(dataType) ?: run {
            FitnessLog.verbose(TAG, "$dataType no support db")
            return emptyMap()
        }

        FitnessLog.verbose(TAG, "getDailyRecord dataType = $dataType, startTime = $startTime, endTime = $endTime")
        // A null persistKey leaves out the key filter, so every key stored in the data type's
        // table is returned. No limit is applied, and rows come newest first.
        val dailyRecords = queryRecords(dao, null, sid, startTime, endTime, zoneOffsetInSec)
        val size = dailyRecords.size
        FitnessLog.verbose(TAG, "getDailyRecord dataType = $dataType, size = $size")

        // The grouped result is copied into a read-only map.
        return ItemEntityUtil.groupAndConvert(dailyRecords, zoneOffsetInSec).toMap()
    }

    /**
     * Returns null when the key has no table and an empty list when nothing is pending, so callers
     * can tell the two apart.
     */
    fun getUnuploadedRecords(persistKey: String, limit: Int): List<BaseRecordEntity>? {
        val dao = DatabaseProvider.getDao(persistKey)
        if (dao == null) {
            FitnessLog.verbose(TAG, "$persistKey no support db")
            return null
        }

        val sql = StringBuilder("SELECT * FROM ${dao.getTableName()} WHERE ")
        sql.append("isUpload = 0")
        // Rows with a non-positive time are never selected for upload.
        sql.append(" AND time > 0")
        // The completeness filter is added only when this key's DAO equals the DAO registered for
        // "sleep".
        if (dao == DatabaseProvider.getDao("sleep")) {
            sql.append(" AND isComplete = 1") // 对于睡眠表，只上传完整的睡眠数据
        }

        // A limit of zero or less selects every pending row.
        if (limit > 0) {
            sql.append(" LIMIT $limit") // 上传数据时限制数量
        }

        return dao.query(SimpleSQLiteQuery(sql.toString()))
    }

    suspend fun getLastHrDailyRecord(
        dataType: HomeDataType,
        sid: String?,
        isAuto: Boolean,
        startTime: Long,
        endTime: Long,
        zoneOffsetInSec: Int,
        limit: Int,
        reverse: Boolean = true
    ): Map<String, List<DailyRecordItem>> {
        val dao = DatabaseProvider.getDaoForType(dataType) ?: run {
            FitnessLog.verbose(TAG, "getAllDailyRecordAsync $dataType no support db")
            return emptyMap()
        }

        // Pulls server history for both keys over the whole range before the first local read; the
        // results are not checked here.
        listOf("ecg", "ppg").forEach {
            ProjectServerHistorySync.getInstance().pullPagingFullProjectData(it, startTime, endTime)
        }

        // queryAuto is called with no key filter and its default ordering, so rows come newest
        // first and are filtered only by measurement method and sid.
        val queryResult = queryAuto(dao, null, sid, startTime, endTime, zoneOffsetInSec, isAuto, limit)
        // The second pull starts at the edge of the local page. For rows at times 300, 200 and 100
        // with reverse set, it starts at 100; with an empty page, it starts at startTime.
        val retryStartTime = if (queryResult.isEmpty()) startTime else {
            if (reverse) queryResult.last().time else queryResult.first().time
        }

        var hadSavedData = false
        FitnessLog.verbose(TAG, "dataType = $dataType, hasNewData = $hadSavedData, retryStartTime = $retryStartTime")
        listOf("ecg", "ppg").forEach {
            // The pull is evaluated before the ||, so both keys are always pulled even after one
            // has reported new data.
            hadSavedData = ProjectServerHistorySync.getInstance().pullPagingFullProjectData(it, retryStartTime, endTime) || hadSavedData
        }

        // Re-queries only when a pull saved something; otherwise the first result is reused.
        val finalList = if (hadSavedData) {
           queryAuto(dao, null, sid, startTime, endTime, zoneOffsetInSec, isAuto, limit)
        } else queryResult

        return ItemEntityUtil.groupAndConvert(finalList, zoneOffsetInSec).toMap()
    }
    /**
     * Observes the newest measurements up to endTime. It passes a start of 0, which the query
     * builder treats as no lower bound, and a default limit of 3.
     */
    fun getLastHrDailyRecordAsync(
        dataType: HomeDataType,
        sid: String?,
        isAuto: Boolean,
        endTime: Long,
        zoneOffsetInSec: Int,
        limit: Int = 3
    ): Flow<Map<String, List<DailyRecordItem>>> {
        val dao = DatabaseProvider.getDaoForType(dataType) ?: run {
            FitnessLog.verbose(TAG, "getAllDailyRecordAsync $dataType no support db")
            return flowOf(emptyMap())
        }

        val entityListFlow = queryAutoFlow(dao, null, sid, 0, endTime, zoneOffsetInSec, isAuto, limit)
        // Each emission of the observed query is logged and then grouped with the same zone
        // offset.
        return entityListFlow.map { it ->
            val size = it.size
            FitnessLog.verbose(TAG, ": dataType = $dataType, isAuto = $isAuto, endTime = $endTime, size=$size")
            ItemEntityUtil.groupAndConvert(it, zoneOffsetInSec)
        }
    }

    suspend fun getLimitedDataRecord(
        persistKey: String,
        sid: String?,
        startTime: Long,
        endTime: Long,
        zoneOffsetInSec: Int,
        limit: Int,
        reverse: Boolean,
        extraQueryStr: String?
    ): List<DailyRecordItem> {
        FitnessLog.verbose(TAG, "persistKey = $persistKey, startTime = $startTime, endTime = $endTime, limit = $limit")
        // The first pull runs before the DAO lookup, so server data is fetched even for a key
        // without a table.
        ProjectServerHistorySync.getInstance().pullPagingFullProjectData(persistKey, startTime, endTime)
        val dao = DatabaseProvider.getDao(persistKey) ?: return emptyList()

        val queryResult = queryRecords(dao, persistKey, sid, startTime, endTime, zoneOffsetInSec, limit, reverse, extraQueryStr)
        // With reverse, the last row is the oldest in the page, so the second pull covers only the
        // range beyond it. For example, rows at 900, 800 and 700 give a retry start of 700.
        val retryStartTime = if (queryResult.isEmpty()) startTime else {
            if (reverse) queryResult.last().time else queryResult.first().time
        }

        // Only a pull that saved new rows triggers a second local query.
        val hadSavedData = ProjectServerHistorySync.getInstance().pullPagingFullProjectData(persistKey, retryStartTime, endTime)
        FitnessLog.verbose(TAG, "persistKey = $persistKey, hasNewData = $hadSavedData, retryStartTime = $retryStartTime")

        val finalList = if (hadSavedData) {
            queryRecords(dao, persistKey, sid, startTime, endTime, zoneOffsetInSec, limit, reverse, extraQueryStr)
        } else queryResult

        if (finalList.isEmpty()) {
            FitnessLog.verbose(TAG, "$persistKey, no data")
            return emptyList()
        }

        return ItemEntityUtil.convertEntitiesByKey(persistKey, finalList, zoneOffsetInSec)
    }

    /**
     * Same as the overload above, with no extra SQL condition.
     */
    suspend fun getLimitedDataRecord(
        persistKey: String,
        sid: String?,
        startTime: Long,
        endTime: Long,
        zoneOffsetInSec: Int,
        limit: Int,
        reverse: Boolean
    ): List<DailyRecordItem> {
        return getLimitedDataRecord(
            persistKey,
            sid,
            startTime,
            endTime,
            zoneOffsetInSec,
            limit,
            reverse,
            null
        )
    }

    /**
     * 获取指定key的最新的一条记录
     */
    fun getLatestDailyItem(persistKey: String, sid: String? = null, maxTime: Long = 0L, zoneOffsetInSec: Int = 0): DailyRecordItem? {
        // Both bounds are open when maxTime is 0, and with limit 1 and descending timeIn0Tz the
        // single row is the newest one. A positive maxTime caps the search strictly below it.
        val dao = DatabaseProvider.getDao(persistKey) ?: return null
        val queryResult = queryRecords(dao, persistKey, sid, 0, maxTime, zoneOffsetInSec, limit = 1, reverse = true)

        if (queryResult.isEmpty()) {
            FitnessLog.verbose(TAG, "$persistKey, no data")
            return null
        }

        // getOrNull guards against the conversion returning no items.
        return ItemEntityUtil.convertEntitiesByKey(persistKey, queryResult, zoneOffsetInSec).getOrNull(0)
    }

    fun getTheDailyItemAsync(
        persistKey: String,
        sid: String?,
        startTime: Long,
        endTime: Long,
        zoneOffsetInSec: Int,
        limit: Int,
        reverse: Boolean
    ): Flow<List<DailyRecordItem>> {
        val dao = DatabaseProvider.getDao(persistKey) ?: run {
            FitnessLog.verbose(TAG, "$persistKey no support db")
            return flowOf(emptyList())
        }

        // The limit and the ordering are part of the observed query, so each emission already
        // respects them.
        val entityListFlow = queryRecordsFlow(dao, persistKey, sid, startTime, endTime, zoneOffsetInSec, limit, reverse)
        return entityListFlow.map {
            FitnessLog.verbose(
                TAG,
                "getTheDailyItemAsync: persistKey=$persistKey, startTime=$startTime, endTime=$endTime, resultSize=${it.size}, limit=$limit, reverse=$reverse"
            )
            ItemEntityUtil.convertEntitiesByKey(persistKey, it, zoneOffsetInSec)
        }
    }

    /**
     * Each key is queried separately with no limit and newest first. A key without a table maps to
     * an empty list, and a repeated key overwrites its own entry.
     */
    fun getDailyRecordsByKeys(sid: String?, startTime: Long, endTime: Long, zoneOffsetInSec: Int, vararg keys: String): Map<String, List<DailyRecordItem>> {
        val responseMap = mutableMapOf<String, List<DailyRecordItem>>()
        for (key in keys) {
            responseMap[key] = getTheItemRecord(key, sid, startTime, endTime, zoneOffsetInSec)
        }
        return responseMap
    }

    fun getRecordAtTime(sid: String?, persistKey: String, time: Long): DailyRecordItem? {
        val dao = DatabaseProvider.getDao(persistKey)
        if (dao == null) {
            FitnessLog.fatal(TAG, "$persistKey no support db")
            return null //可能会有persitKey没有创建表
        }

        // A match needs the exact stored time as well as sid and key.
        val dailyRecord = queryRecordAtTime(dao, sid, persistKey, time)
        if (dailyRecord != null) {
            return ItemEntityUtil.toDailyRecordItem(dailyRecord)
        }
        FitnessLog.fatal(TAG, "$persistKey $time not data")
        return null
    }

    fun getTheItemRecord(
        persistKey: String,
        sid: String?,
        startTime: Long,
        endTime: Long,
        zoneOffset: Int,
        limit: Int = 0,
        reverse: Boolean = true
    ): List<DailyRecordItem> {
        val dao = DatabaseProvider.getDao(persistKey) ?: run {
            FitnessLog.verbose(TAG, "$persistKey no support db")
            return emptyList()
        }

        // Any exception from querying or converting is logged and turned into an empty list, so
        // callers cannot tell a failure from no data.
        return try {
            val dailyRecords = queryRecords(dao, persistKey, sid, startTime, endTime, zoneOffset, limit, reverse)
            ItemEntityUtil.convertEntitiesByKey(persistKey, dailyRecords, zoneOffset)
        } catch (e: Exception) {
            FitnessLog.error(TAG, "getTheItemRecord: queryDailyRecord", e)
            emptyList()
        }
    }

    private fun insertRecordsToDb(persistKey: String, entityList: List<BaseRecordEntity>): Boolean {
        // An empty list returns true before the DAO lookup, so an empty batch succeeds even for a
        // key with no table.
        if (entityList.isEmpty()) {
            FitnessLog.verbose(TAG, "insertDailyRecordToDb: key = $persistKey, but no record")
            return true
        }

        val dao = DatabaseProvider.getDao(persistKey) ?: run {
            FitnessLog.fatal(TAG, "$persistKey not support db")
            return false
        }

        // The entities' own key is not checked against persistKey; the caller is responsible for
        // grouping them correctly.
        dao.insertAll(entityList)
        return true
    }

    fun markRecordsUploaded(persistKey: String, recordList: List<BaseRecordEntity>) {
        if (recordList.isEmpty()) {
            FitnessLog.verbose(TAG, "markDailyRecordHasUploaded: no record")
            return
        }

        val dao = DatabaseProvider.getDao(persistKey)
        if (dao == null) {
            FitnessLog.verbose(TAG, "markDailyRecordHasUploaded: $persistKey no support db ")
            return
        }

        // The entities passed in are changed in place, so the caller's objects also show isUpload
        // afterwards.
        for (dailyRecord in recordList) {
            dailyRecord.isUpload = true
        }

        dao.upsertAll(recordList)
    }

    fun hardDeleteRecords(persistKey: String, recordList: List<BaseRecordEntity>) {
        if (recordList.isEmpty()) {
            FitnessLog.verbose(TAG, "hardDeleteDailyRecord: no record")
            return
        }

        val dao = DatabaseProvider.getDao(persistKey)
        if (dao == null) {
            FitnessLog.verbose(TAG, "hardDeleteDailyRecord: $persistKey no support db")
            return
        }

        // Rows are removed for good, with no deleted flag left behind for sync.
        dao.deleteAll(recordList)
    }

    /**
     * 忽略限制，查询小于时间的数据
     */
    fun queryRecordsBefore(dao: BaseDao<out BaseRecordEntity>, upperTime: Long, limit: Int, desc: Boolean = true): List<BaseRecordEntity> {
        // Unlike buildQuery, this filters on the raw time column only, with no isDeleted, key or
        // sid condition, and the limit is always appended.
        val sql = StringBuilder("SELECT * FROM ${dao.getTableName()} WHERE ")
        sql.append("time < $upperTime ")
        sql.append("order by time ${if (desc) "desc" else "asc"} ")
        sql.append("limit $limit ")

        return dao.query(SimpleSQLiteQuery(sql.toString()))
    }

    /**
     * 查询某时间的数据
     */
    fun queryRecordAtTime(dao: BaseDao<out BaseRecordEntity>, sid: String?, key: String, time: Long): BaseRecordEntity? {
        // 生成查询语句
        val sql = StringBuilder("SELECT * FROM ${dao.getTableName()} WHERE ")
        // Time is written into the SQL text while sid and key are bound. A null sid is bound as
        // NULL, and "sid = NULL" is never true in SQL, so it matches no row.
        sql.append("time = $time AND ")
        sql.append("sid = ? AND ")
        sql.append("key = ?")

        val dailyRecordList = dao.query(SimpleSQLiteQuery(sql.toString(), arrayOf<Any?>(sid, key)))
        // Only the first row is returned when several share the same time, sid and key.
        return if (dailyRecordList.isEmpty()) null else dailyRecordList[0]
    }

    fun queryRecords(
        dao: BaseDao<out BaseRecordEntity>,
        persistKey: String?,
        sid: String?,
        startTime: Long,
        endTime: Long,
        zoneOffset: Int,
        limit: Int = 0,
        reverse: Boolean = true,
        extraQueryStr: String? = null
    ): List<BaseRecordEntity> {
        // The row filter comes entirely from buildQuery; the DAO only supplies the table name and
        // runs the query.
        return dao.query(buildQuery(dao.getTableName(), persistKey, sid, startTime, endTime, zoneOffset, limit, reverse, extraQueryStr))
    }

    /** 以Flow形式观察[queryRecords]的查询结果 */
    fun queryRecordsFlow(
        dao: BaseDao<out BaseRecordEntity>,
        persistKey: String?,
        sid: String?,
        startTime: Long,
        endTime: Long,
        zoneOffset: Int,
        limit: Int,
        reverse: Boolean
    ): Flow<List<BaseRecordEntity>> {
        // Same filter as queryRecords, with no extra condition, observed through the DAO.
        return dao.observeQuery(buildQuery(dao.getTableName(), persistKey, sid, startTime, endTime, zoneOffset, limit, reverse, null))
    }

    private fun buildQuery(
        tableName: String,
        persistKey: String?,
        sid: String?,
        startTime: Long,
        endTime: Long,
        zoneOffset: Int,
        limit: Int = 0,
        reverse: Boolean = true,
        extraQueryStr: String? = null
    ): SimpleSQLiteQuery {
        // 生成查询语句
        val startTimeInUtc = startTime + zoneOffset
        // Both bounds are shifted by zoneOffset before being compared with timeIn0Tz. For example,
        // a start of 1000 with an offset of 3600 becomes 4600.
        val endTimeInUtc = endTime + zoneOffset
        val bindArgs = mutableListOf<Any?>()
        val sql = StringBuilder("SELECT * FROM $tableName WHERE")
        // A bound is dropped when either the raw or the shifted value is not positive, so passing
        // 0 leaves that side open.
        if (startTimeInUtc > 0 && startTime > 0) {
            sql.append(" ${BaseRecordEntity::timeIn0Tz.name} >= $startTimeInUtc AND")
        }
        if (endTimeInUtc > 0 && endTime > 0) {
            sql.append(" ${BaseRecordEntity::timeIn0Tz.name} < $endTimeInUtc AND")
        }
        // The isDeleted condition is always present, so any trailing AND from the time bounds
        // always has a right-hand side, and soft-deleted rows never appear.
        sql.append(" ${BaseRecordEntity::isDeleted.name} = 0")
        // A null or empty key or sid adds no filter. Arguments are added in the same order as
        // their placeholders.
        if (!TextUtils.isEmpty(persistKey)) {
            sql.append(" AND ${BaseRecordEntity::key.name} = ?")
            bindArgs.add(persistKey)
        }
        if (!TextUtils.isEmpty(sid)) {
            sql.append(" AND ${BaseRecordEntity::sid.name} = ?")
            bindArgs.add(sid)
        }
        // The extra condition is appended as raw SQL text, not bound.
        if (!TextUtils.isEmpty(extraQueryStr)) {
            sql.append(" AND $extraQueryStr")
        }
        sql.append(" ORDER BY ${BaseRecordEntity::timeIn0Tz.name} ${if (reverse) "DESC" else "ASC"}")
        // A limit of zero or less means no LIMIT clause.
        if (limit > 0) {
            sql.append(" LIMIT $limit")
        }

        return SimpleSQLiteQuery(sql.toString(), bindArgs.toTypedArray())
    }

    /**
     * 自动测量指标为 [isAuto] == true
     */
    fun queryAuto(
        dao: BaseDao<out BaseRecordEntity>,
        persistKey: String?,
        sid: String?,
        startTime: Long,
        endTime: Long,
        zoneOffset: Int,
        isAuto: Boolean,
        limit: Int = 0,
        reverse: Boolean = true
    ): List<BaseRecordEntity> {
        return dao.query(
            buildPpgQuery(dao.getTableName(), persistKey, sid, startTime, endTime, zoneOffset, isAuto, limit, reverse, null)
        )
    }

    /**
     * 自动测量指标为 [isAuto] == true
     */
    fun queryAutoFlow(
        dao: BaseDao<out BaseRecordEntity>,
        persistKey: String?,
        sid: String?,
        startTime: Long,
        endTime: Long,
        zoneOffset: Int,
        isAuto: Boolean,
        limit: Int = 0,
        reverse: Boolean = true
    ): Flow<List<BaseRecordEntity>> {
        return dao.observeQuery(
            buildPpgQuery(dao.getTableName(), persistKey, sid, startTime, endTime, zoneOffset, isAuto, limit, reverse, null)
        )
    }

    /**
     * Builds the same query as buildQuery, using literal column names, plus a condition on
     * ppgMeasureMethod.
     */
    private fun buildPpgQuery(
        tableName: String,
        persistKey: String?,
        sid: String?,
        startTime: Long,
        endTime: Long,
        zoneOffset: Int,
        isAuto: Boolean,
        limit: Int = 0,
        reverse: Boolean = true,
        extraQueryStr: String? = null
    ): SimpleSQLiteQuery {
        val startTimeInUtc = startTime + zoneOffset
        val endTimeInUtc = endTime + zoneOffset
        val bindArgs = mutableListOf<Any?>()

        val sql = StringBuilder("SELECT * FROM $tableName WHERE")
        if (startTimeInUtc > 0 && startTime > 0) sql.append(" timeIn0Tz >= $startTimeInUtc AND")
        if (endTimeInUtc > 0 && endTime > 0) sql.append(" timeIn0Tz < $endTimeInUtc AND")

        sql.append(" isDeleted = 0")
        if (!TextUtils.isEmpty(persistKey)) {
            sql.append(" AND ${BaseRecordEntity::key.name} = ?")
            bindArgs.add(persistKey)
        }
        if (!TextUtils.isEmpty(sid)) {
            sql.append(" AND ${BaseRecordEntity::sid.name} = ?")
            bindArgs.add(sid)
        }
        // isAuto true selects ppgMeasureMethod '0' and false selects '1'; the value is written as
        // a quoted literal rather than bound.
        sql.append(" AND ppgMeasureMethod = '${if (isAuto) 0 else 1}'")

        if (!TextUtils.isEmpty(extraQueryStr)) sql.append(" AND $extraQueryStr")

        sql.append(" ORDER BY timeIn0Tz ${if (reverse) "DESC" else "ASC"}")

        if (limit > 0) sql.append(" LIMIT $limit")

        return SimpleSQLiteQuery(sql.toString(), bindArgs.toTypedArray())
    }

}

/**
 * Every log call in this object uses this tag.
 */
private const val TAG = "DailyRecordDaoUtils"
