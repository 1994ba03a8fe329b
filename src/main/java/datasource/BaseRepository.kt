/*
 * Turns stored daily health records into report objects for one HomeDataType and serves them as
 * lists or LiveData over day, week or month windows. A subclass supplies the data type, a
 * ReportGrouper and buildReport, which merges the reports of one window into one. buildTimeRange
 * computes the windows, DailyReportRepository supplies the per-day reports, and
 * buildReportsForRanges puts them into those windows. loadReports instead reads raw records from
 * localSource and groups them, split per sid when the data type needs it. Saving records hands
 * them to updateRecords and then broadcasts a data change and starts a server sync.
 */
package datasource

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import aggregation.dao.DailyReportRepository
import app.log.FitnessLog
import app.services.cloudManagerOf
import app.services.healthDataOf
import app.services.userManagerOf
import app.sync.SyncService
import app.util2.DayStartUtils
import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.fitness.data.export.data.item.DailyRecordItem
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.needCareSid
import com.mi.fitness.persist.db.ProjectDatabase
import healthdata.query.HealthRecordDao
import healthdata.query.HealthRecordWriter
import healthdata.query.ReportDao
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import sync.history.DataChangedSource
import sync.history.FitnessDataChangedUtils

abstract class BaseRepository<Report : DailyBasicReport>(
) : ReportDao<Report> {

    val repoTag = "Data_repo"
    abstract val homeDataType: HomeDataType
    abstract val reportBuilder: ReportGrouper<Report>

    data class TimeRange(
        val startTime: Long,
        val endTime: Long,
        val rangeList: List<Pair<Long, Long>>
    )

    /**
     * Orders reports by ascending time, so buildReport receives each window's reports in time
     * order.
     */
    class ReportTimeComparator<T : DailyBasicReport> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(o1.time, o2.time)
        }
    }

    /**
     * One day in seconds, used as the step when looking for reports inside a window; a week window
     * starting at t is checked at t, t+86400, up to t+6*86400.
     */
    private val cacheWindowSeconds = TimeUnit.DAYS.toSeconds(1)
    private val projectDatabase by lazy { ProjectDatabase.getInstance() }
    val statsHelper by lazy {
        HomeDataRepository.getInstance()
    }
    val localSource by lazy {
        HealthRecordDao.healthDataOf()
    }
    val syncSource by lazy {
        HealthRecordWriter.userManagerOf()
    }

    /**
     * Merges the time-ordered reports of one window, identified by startTimestamp, into a single
     * report for the given view.
     */
    abstract fun buildReport(
        sid: String?,
        viewTag: String,
        startTimestamp: Long,
        srcReportList: List<Report>
    ): Report

    /**
     * Builds leftOffset + rightOffset + 1 consecutive windows in seconds around the period of
     * beginInSecond; for example, "days" with offsets 2 and 1 gives four one-day windows, starting
     * two days before that day. An unknown viewTag yields no windows and a range of 0 to 0.
     */
    fun buildTimeRange(
        viewTag: String,
        beginInSecond: Long,
        leftOffset: Int,
        rightOffset: Int,
    ): TimeRange {
        val rangeList = mutableListOf<Pair<Long, Long>>()
        val calendar = Calendar.getInstance()
        // Input is in seconds and Calendar works in milliseconds, so each bound is divided back to
        // seconds below.
        calendar.timeInMillis = beginInSecond * 1000
        DayStartUtils.toDayStartSeconds(calendar)
        // "hours" shares the day windows. Each branch first steps back leftOffset units, and each
        // window's end is the next window's start, so the windows are contiguous.
        when (viewTag) {
            "days", "hours" -> {
                calendar.add(Calendar.DAY_OF_MONTH, -leftOffset)
                repeat(leftOffset + rightOffset + 1) {
                    val startTime = calendar.timeInMillis
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                    val endTime = calendar.timeInMillis
                    rangeList.add(startTime / 1000 to endTime / 1000)
                }
            }
            "weeks" -> {
                calendar.add(Calendar.WEEK_OF_YEAR, -leftOffset)
                repeat(leftOffset + rightOffset + 1) {
                    val startTime = calendar.timeInMillis
                    calendar.add(Calendar.WEEK_OF_YEAR, 1)
                    val endTime = calendar.timeInMillis
                    rangeList.add(startTime / 1000 to endTime / 1000)
                }
            }
            "months" -> {
                calendar.add(Calendar.MONTH, -leftOffset)
                repeat(leftOffset + rightOffset + 1) {
                    val startTime = calendar.timeInMillis
                    calendar.add(Calendar.MONTH, 1)
                    val endTime = calendar.timeInMillis
                    rangeList.add(startTime / 1000 to endTime / 1000)
                }
            }
        }
        val startTime: Long
        val endTime: Long
        if (rangeList.isNotEmpty()) {
            startTime = rangeList[0].first
            endTime = rangeList.last().second
        } else {
            startTime = 0
            endTime = 0
        }
        return TimeRange(startTime, endTime, rangeList)
    }

    /**
     * Reads raw records with a zone offset of 0 and turns them into reports through reportBuilder;
     * with no records, the result is an empty list.
     */
    fun loadReports(
        sid: String?, beginInSecond: Long, endInSecond: Long
    ): List<Report> {
        val result = mutableListOf<Report>()
        val recordMap =
            queryRecords(sid, beginInSecond, endInSecond, 0)
        if (recordMap.isNullOrEmpty()) return result
        // When the data type cares about sid, records are regrouped by sid and each sid gets its
        // own buildReports call. Otherwise all records go into one call with the caller's sid.
        if (needsSidSplit()) {
            val sidMap = RecordGrouper.invertGroups(recordMap)
            for ((targetSid, itemListMap) in sidMap) {
                if (targetSid.isNullOrEmpty()) {
                    FitnessLog.verbose(repoTag, "getReportList: targetSid is nullOrEmpty ")
                    continue
                }
                result.addAll(reportBuilder.buildReports(targetSid, itemListMap))
            }
        } else {
            result.addAll(reportBuilder.buildReports(sid, recordMap))
        }
        return result
    }

    /**
     * Each window collects the reports whose time falls on one of its day steps and becomes one
     * report through buildReport. Windows without reports are skipped, so the result can be
     * shorter than dateRangeList.
     */
    open fun buildReportsForRanges(
        sid: String?,
        viewTag: String,
        reportList: List<Report>,
        dateRangeList: List<Pair<Long, Long>>
    ): List<Report> {
        val result = mutableListOf<Report>()

        // Keeps at most one report per timestamp, so each day step matches at most one report.
        val reportMap = mutableMapOf<Long, Report>().apply {
            reportList.forEach {
                val exist = this[it.time]
                if (exist == null) {
                    this[it.time] = it
                } else {
                    // a report of the default sid is kept, any other one is replaced
                    if (!TextUtils.equals(exist.sid, "default")) {
                        this[it.time] = it
                    }
                }

            }
        }

        val tempReportList = mutableListOf<Report>()
        for ((startTimeInSecond, endTimeInSecond) in dateRangeList) {
            tempReportList.clear()
            // Only exact matches count: a report whose time is not the window start plus whole
            // days is never picked up.
            for (itemTimestamp in startTimeInSecond until endTimeInSecond step cacheWindowSeconds) {
                reportMap[itemTimestamp]?.also { tempReportList.add(it) }
            }
            if (tempReportList.isEmpty()) continue
            if (tempReportList.size > 1) {
                tempReportList.sortWith(ReportTimeComparator())
            }
            result.add(buildReport(sid, viewTag, startTimeInSecond, tempReportList))
        }
        return result
    }

    fun needsSidSplit(): Boolean {
        return homeDataType.needCareSid()
    }

    open fun queryRecords(
        sid: String?,
        beginInSecond: Long,
        endInSecond: Long,
        zoneOffsetInSec: Int
    ): Map<String, List<DailyRecordItem>> {
        return localSource.getRecordMap(
            homeDataType,
            sid,
            beginInSecond,
            endInSecond,
            zoneOffsetInSec
        )
    }

    open fun updateRecords(records: Array<DailyRecordItem>) {
        TODO("Not yet implemented")
    }

    /**
     * 触发手工记录，获取最新的数据
     */
    fun trackManualRecord() {
        // Broadcasts a recent data change marked as a manual record, then asks the cloud manager
        // to sync with the server, passing false and "add_or_delete".
        FitnessDataChangedUtils.sendRecentDataChangedBroadcast(DataChangedSource.ManualRecord, true)
        SyncService.cloudManagerOf().syncWithServer(false, "add_or_delete")
    }

    fun trackRecordChange(params: Array<out DailyRecordItem>?) {
        trackManualRecord()
    }

    /**
     * Records are passed to updateRecords before the change broadcast and sync are triggered.
     */
    override suspend fun saveRecords(record: Array<DailyRecordItem>) {
        for (item in record) {
            FitnessLog.verbose(repoTag, "deleteRecord: $item")
        }
        updateRecords(record)
        trackRecordChange(record)
    }

    /**
     * 用于本地数据库查询
     */
    override fun queryRange(
        sid: String?, beginInSecond: Long, endInSecond: Long
    ): List<Report> {
        // Results come from raw records through loadReports, not from the stored daily reports.
        return loadReports(sid, beginInSecond, endInSecond)
    }

    override fun getAllReports(): LiveData<List<Report>> {
        return DailyReportRepository.queryLastReport<Report>(homeDataType)
            .asLiveData(Dispatchers.IO)
    }

    /**
     * Each emission of the daily report flow is merged into the windows from buildTimeRange on
     * Dispatchers.IO, so observers get one report per non-empty window; syncNet is passed on to
     * the query.
     */
    override fun getReportList(
        sid: String?,
        viewTag: String,
        beginInSecond: Long,
        leftOffset: Int,
        rightOffset: Int,
        syncNet: Boolean
    ): LiveData<List<Report>> {
        val timeRange = buildTimeRange(viewTag, beginInSecond, leftOffset, rightOffset)
        val reportList = DailyReportRepository.queryDailyList<Report>(
            sid,
            homeDataType,
            timeRange.startTime,
            timeRange.endTime,
            syncNet,
        )
        return reportList.map {
            buildReportsForRanges(
                sid,
                viewTag,
                it,
                timeRange.rangeList
            )
        }.asLiveData(Dispatchers.IO)
    }

    /**
     * Synchronous query that returns the stored reports of the whole span without merging them
     * into windows. A null or empty sid keeps all sids; otherwise only reports with that exact sid
     * are kept.
     */
    override fun queryReportList(
        sid: String?, beginInSecond: Long, leftOffset: Int, rightOffset: Int, viewTag: String
    ): List<Report> {
        val timeRange = buildTimeRange(viewTag, beginInSecond, leftOffset, rightOffset)
        val reportList = DailyReportRepository.queryReportListSync<Report>(
            homeDataType,
            timeRange.startTime,
            timeRange.endTime,
        )
        if (sid.isNullOrEmpty()) return reportList
        return reportList.filter { TextUtils.equals(it.sid, sid) }
    }
}
