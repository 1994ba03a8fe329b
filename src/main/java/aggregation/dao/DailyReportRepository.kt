/*
 * Connects the daily report table to report objects and keeps two side tables in step with it:
 * red-dot rows, and device item rows for types whose needCareSid() holds. saveReports serialises
 * each report to JSON with its type's class and splits the reports by isEmpty(). Non-empty reports
 * are inserted and also written as red-dot and device items. Empty reports delete their matching
 * rows. Reads turn rows back into reports through ReportEntityConverter, and a read can first
 * clear the network record cache for its range.
 */
package aggregation.dao

import app.fitness.persist.FitnessPersistUtils
import app.log.AppLogger
import app.log.FitnessLog
import app.server.request.DailyRecordDaoUtils
import cloud.FitnessDailyReportEntity
import cloud.FitnessDeviceItemEntity
import cloud.RedDotEntity
import com.mi.fitness.aggregation.db.ProjectSummaryDatabase
import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.RedDotItem
import com.mi.fitness.data.export.data.item.canDeleteData
import com.mi.fitness.data.export.data.item.needCareSid
import com.mi.fitness.data.export.data.item.needSaveDailyReport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object DailyReportRepository {

	private const val TAG = "DailyReportDao"

	/**
	 * Each pass reads the newest 10,000 remaining rows at or before upperTime and deletes them, so
	 * the next read reaches older rows, and the loop ends on the first empty read. For 25,000
	 * matching rows it makes four reads: 10,000, 10,000, 5,000, then 0.
	 */
	fun deleteAllReports(dataType: HomeDataType, upperTime: Long) {
		var deletedCount = 0
		// 分批删除，直到查询不到剩余记录
		while (true) {
			val entityList = queryEntitiesBefore(upperTime, 10_000, dataType)
			if (entityList.isNotEmpty()) {
				getDailyReportDao().deleteReports(*entityList.toTypedArray())
				deletedCount += entityList.size
			}
			if (entityList.isEmpty()) {
				break
			}
		}
		FitnessLog.verbose(TAG, "deletedAllDailyReport: $dataType finished, count = $deletedCount")
	}

	fun saveReports(dataType: HomeDataType, vararg reports: DailyBasicReport) {
		val entityList = ArrayList<FitnessDailyReportEntity>()
		val deleteList = ArrayList<FitnessDailyReportEntity>()
		// Read once, so every row written in this call, including red-dot and device items,
		// carries the same update time.
		val updateTime = System.currentTimeMillis()
		for (report in reports) {
			// toEntity also clears timeInZero and updateTime on the caller's report object itself.
			val entity = toEntity(dataType, report, updateTime)
			if (!report.isEmpty()) {
				entityList.add(entity)
			} else {
				deleteList.add(entity)
			}
		}
		AppLogger.logVerbose(TAG, "dataType $dataType  insertList $entityList  deleteList $deleteList")
		// Red-dot and device items are still written for non-empty reports even when the report
		// rows themselves are not stored.
		if (dataType.needSaveDailyReport()) {
			getDailyReportDao().insertReports(*entityList.toTypedArray())
		}
		saveDeviceItems(entityList, updateTime)
		saveSyncItems(entityList, updateTime)

		// Each empty report deletes its own row by type, sid, day time and tag, and then the
		// red-dot rows for those days are removed.
		if (dataType.canDeleteData()) {
			for (it in deleteList) {
				getDailyReportDao().deleteReport(it.dataType, it.sid, it.timeInZero, it.viewTag)
			}
			deleteByEntities(dataType, deleteList)
		}
	}

	/**
	 * Builds one device item for each entity whose type needs a sid, stamped with this save's
	 * update time; nothing is inserted when no entity qualifies.
	 */
	private fun saveDeviceItems(entityList: List<FitnessDailyReportEntity>, updateTime: Long) {
		val deviceItemList = ArrayList<FitnessDeviceItemEntity>()
		for (entity in entityList) {
			val dataType = entity.dataType
			if (dataType.needCareSid()) {
				val item = FitnessDeviceItemEntity(
					entity.sid,
					dataType,
					updateTime,
					entity.timeInZero,
				)
				deviceItemList.add(item)
			}
		}
		if (deviceItemList.isNotEmpty()) {
			AppLogger.logVerbose(TAG, "insertDeviceItemIfNeed: $deviceItemList")
			DeviceItemRepository.insertDeviceItems(deviceItemList)
		}
	}

	private fun saveSyncItems(entityList: List<FitnessDailyReportEntity>, updateTime: Long) {
		val syncItemList = ArrayList<RedDotEntity>()
		for (entity in entityList) {
			// Every red-dot row takes the literal "default" as its first field, plus the shared
			// update time and the entity's day time.
			val newEntity = RedDotEntity("default", entity.dataType, updateTime, entity.timeInZero)
			syncItemList.add(newEntity)
		}
		RedDotDaoProxy.redDotDao.insertItems(*syncItemList.toTypedArray())
	}

	/**
	 * Does nothing for types that cannot delete data; otherwise it clears report, red-dot and, for
	 * sid types, device item rows whose timestamp exactly equals a listed value.
	 */
	fun deleteEmptyDates(dataType: HomeDataType, emptyDateList: List<Long>) {
		if (!dataType.canDeleteData()) {
			return
		}
		// 删除报告表的内容
		val itemList = emptyDateList.map { time -> RedDotItem(dataType, time) }
		getDailyReportDao().deleteByTimeList(dataType, emptyDateList)
		RedDotDaoProxy.deleteByTimes(dataType, emptyDateList)
		if (dataType.needCareSid()) {
			DeviceItemRepository.deleteDeviceItems(dataType, emptyDateList)
		}
	}

	private fun deleteByEntities(dataType: HomeDataType, reports: List<FitnessDailyReportEntity>) {
		val itemList = reports.map { it.timeInZero }
		RedDotDaoProxy.deleteByTimes(dataType, itemList)
	}

	fun <R : DailyBasicReport> queryDailyList(
		sid: String?,
		dataType: HomeDataType,
		begin: Long,
		end: Long,
		syncNet: Boolean,
	): Flow<List<R>> {
		// The DAO query uses the pair from TimeRangeHelper.getDayRange, not the raw begin and end.
		val range = TimeRangeHelper.getDayRange(begin, end)
		val realStart = range.first
		val realEnd = range.second
		AppLogger.logVerbose(
			TAG,
			">> queryDailyList: dataType = $dataType, begin = $begin, end = $end, realStart = $realStart, realEnd = $realEnd"
		)
		val flow = if (dataType.needCareSid()) {
			// For sid-keyed types sid must be non-null, or the !! throws NullPointerException.
			getDailyReportDao().queryReportsFlowBySid(sid!!, dataType, realStart, realEnd)
		} else {
			getDailyReportDao().queryReportsFlow(dataType, realStart, realEnd)
		}
		// The cache is cleared here, when the method is called, not when the returned flow is
		// collected.
		if (syncNet) {
			syncDailyReports(dataType, realStart, realEnd)
		}
		return flow.map { reports ->
			AppLogger.logVerbose(
				TAG,
				"queryDailyList:dataType = $dataType,  begin = $begin, end = $end, size = ${reports.size}"
			)
			// On each emission, reports that come back empty are dropped by toReportList.
			if (reports.isEmpty()) emptyList<R>() else toReportList(dataType, reports) as List<R>
		}
	}

	/**
	 * Unlike the Flow reads, this one ignores sid and keeps reports even when isEmpty() is true.
	 */
	fun <R : DailyBasicReport> queryReportListSync(dataType: HomeDataType, beginInSecond: Long, endInSecond: Long): List<R> {
		// Both bounds go through TimeRangeHelper.getZeroTime before the inclusive range query.
		val start = TimeRangeHelper.getZeroTime(beginInSecond)
		val endTime = TimeRangeHelper.getZeroTime(endInSecond)
		val entity = getDailyReportDao().queryReports(dataType, start, endTime).map {
			ReportEntityConverter.toReport(dataType, it) as R
		}
		AppLogger.logVerbose(
			TAG,
			">> queryDailyReportListSync: dataType = $dataType, begin = $start, end = $endTime ,entity = $entity"
		)
		return entity
	}

	/**
	 * Each emission holds at most one report, the newest of the type, and is empty when that
	 * report is empty.
	 */
	fun <R : DailyBasicReport> queryLastReport(dataType: HomeDataType): Flow<List<R>> {
		return getDailyReportDao().queryLastReportFlow(dataType)
			.map {
				toReportList(dataType, it) as List<R>
			}
	}

	/**
	 * timeInZero is left out of the JSON because ReportEntityConverter restores it from the row. A
	 * null sid is stored as "default". A type without a report class throws
	 * IllegalArgumentException.
	 */
	private fun toEntity(dataType: HomeDataType, report: DailyBasicReport, updateTime: Long): FitnessDailyReportEntity {
		report.timeInZero = null
		report.updateTime = null
		val clazz = ReportClassResolver.getReportClass(dataType)
		val json = FitnessPersistUtils.toJson(report, clazz)
		val sid = report.sid ?: "default"
		return FitnessDailyReportEntity(sid, dataType, updateTime, report.time, report.tag, json)
	}

	private fun toReportList(dataType: HomeDataType, entityList: List<FitnessDailyReportEntity>): List<DailyBasicReport> {
		return entityList.mapNotNull { entity ->
			val report = ReportEntityConverter.toReport(dataType, entity)
			AppLogger.logVerbose(TAG, "toReportList: ${report.simpleInfo()}")
			if (!report.isEmpty()) report else null
		}
	}

	/**
	 * Returns up to limit rows at or before upperTime, newest first.
	 */
	fun queryEntitiesBefore(
		upperTime: Long,
		limit: Int,
		dataType: HomeDataType,
		desc: Boolean = true,
	): List<FitnessDailyReportEntity> {
		return getDailyReportDao().queryReportsBefore(dataType, upperTime, limit)
	}

	/**
	 * Only clears DailyRecordDaoUtils' cache for the range; it returns nothing to wait on.
	 */
	private fun syncDailyReports(dataType: HomeDataType, startTime: Long, endTime: Long?) {
		DailyRecordDaoUtils.clearCache(dataType, startTime, endTime)
	}

	private fun getDailyReportDao(): DailyReportDao {
		return ProjectSummaryDatabase.instance.getDailyDao()
	}
}
