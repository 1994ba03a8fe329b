/*
 * Stores sleep diary reports and sleep evaluations and derives sleep-health cycles from them.
 * Saving evaluations launches computeSleepInsomniaReport, which steps forward a day at a time
 * through buildSleepHealthCycleReport. That method scans backward over daily windows, and seven
 * days that each have a sleep of at least three hours and an evaluation stamped at the window
 * start form a cycle. The cycle's diary days become one segment for SleepInsomniaAlgo, whose
 * result is saved as the cycle record. Reading a cycle back rebuilds reports for evaluated days,
 * splits bed and wake spans at local midnight and may attach the previous cycle.
 */
package sleep.report

import com.mi.algorithm.data.SleepInsomniaSegments
import com.mi.algorithm.data.SleepInsomniaSummary
import com.mi.fitness.data.export.data.aggregation.DailyBelvaViaReport
import com.mi.fitness.data.export.data.aggregation.SleepBedTimeReport
import com.mi.fitness.data.export.data.aggregation.SleepHealthCycleReport
import com.mi.fitness.data.export.data.aggregation.SleepWakeTimeReport
import com.mi.fitness.data.export.data.item.DailyRecordItem
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.SleepCycleRecord
import com.mi.fitness.data.export.data.item.SleepEvaluate
import com.mi.fitness.data.export.data.item.BelvaViaReport
import com.mi.fitness.data.export.data.item.BodyMovementRecord
import com.mi.fitness.data.export.data.item.LightSensitivityRecord
import app.server.request.DailyRecordDaoUtils
import app.sleep3.SleepInsomniaAlgo
import app.log.AppLogger
import app.process.addSafely
import app.util2.DateUtils
import app.util2.DayStartUtils
import app.sleep.report.SleepReportUtils
import datasource.BaseRepository
import datasource.ReportGrouper
import healthdata.query.BelvaViaDao
import sync.history.DataChangedSource
import sync.history.FitnessDataChangedUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.Days

/**
 * 睡眠研究记录
 */
class BelvaViaRepository : BaseRepository<DailyBelvaViaReport>(), BelvaViaDao {

    //按天 切分器
    private val reportStore = DailySleepReportSplitter()

    /**
     * Returns the day splitter held in reportStore; getSleepHealthCycleReportFor calls
     * buildReports on it to turn filtered diary records into daily reports.
     */
    override val reportBuilder: ReportGrouper<DailyBelvaViaReport>
        get() = reportStore

    /**
     * Selects the record group that getDailyRecords loads in getSleepHealthCycleReportFor.
     */
    override val homeDataType: HomeDataType
        get() = HomeDataType.SLEEP_RESEARCH

    /**
     * The record's times are shifted in place to the current zone offset before the null checks,
     * so a record that is not saved has still been modified.
     */
    override fun saveResearchReport(record: BelvaViaReport) {
        // 时间转换
        SleepReportUtils.shiftSleepReportTime(record, DayStartUtils.getCurrentZoneOffsetSeconds(), false)
        // Saving needs sid, dbZoneOffsetInSec and projectId all non-null; if any is missing the
        // record is only logged and no change broadcast is sent.
        if (record.sid != null && record.dbZoneOffsetInSec != null && record.projectId != null) {
            syncSource.saveBelvaViaReports(
                record.sid!!, record.dbZoneOffsetInSec!!,
                record.projectId!!, record
            )

            // Unlike saveEvaluates, which forwards the save call's return value, the broadcast
            // flag here is always true.
            FitnessDataChangedUtils.sendRecentDataChangedBroadcast(DataChangedSource.ManualRecord, true)
        } else {
            AppLogger.logVerboseDefault("updateBelvaViaReport $record")
        }
    }

    /**
     * Null entries are dropped and the remaining evaluations are saved in one call under a fixed
     * sid and project id. The earliest evaluation time then seeds a background cycle computation;
     * an empty or all-null list saves nothing and returns before launching. Example: evaluations
     * at 500 and 1000 start the scan from the day containing 500.
     */
    override fun saveEvaluates(evaluates: List<SleepEvaluate?>) {
        val record = evaluates.filterNotNull()
        // 保存评价记录
        if (record.isNotEmpty()) {
            syncSource.saveSleepEvaluates(
                "xiaomi_research_app_manually", DayStartUtils.getCurrentZoneOffsetSeconds(),
                105L, *record.toTypedArray()
            ).also { changed ->
                FitnessDataChangedUtils.sendRecentDataChangedBroadcast(
                    DataChangedSource.ManualRecord, changed
                )
            }
        }
        // 取出最早的评价时间 触发判定
        val startTs = record.minOfOrNull { it.time } ?: return
        AppLogger.logVerbose(repoTag, "记录睡眠评价记录最小时间: $startTs")
        // A fresh scope on the IO dispatcher means saveEvaluates returns at once and the
        // computation is not cancelled with any caller; it uses the same fixed sid and project id
        // as the save.
        CoroutineScope(Dispatchers.IO).launch {
            computeSleepInsomniaReport(
                "xiaomi_research_app_manually", DayStartUtils.getCurrentZoneOffsetSeconds(), 105L, startTs
            )
        }
    }
    /**
     * Finds the first day end, starting from the day of startTs, at which
     * buildSleepHealthCycleReport reports at least seven valid days, then feeds that cycle's diary
     * data to SleepInsomniaAlgo and saves the resulting cycle. If no tried day reaches seven, it
     * returns without saving anything.
     */
    private suspend fun computeSleepInsomniaReport(sid:String,dbTimeZoneOffsetSeconds: Int,projectId:Long,startTs  :Long){

        // Normalised to the start of the local day holding startTs, so each candidate below is a
        // day boundary.
        var currentTs = DateUtils.toMillis(DateUtils.toLocalDate(startTs))
        var currentCircleEnd = 0L
        var currentCircleStart = 0L
        val minResultDay = 7//最近7天
        val latestTs = DayStartUtils.getCurrentDayStartSeconds()+ Days.ONE.toStandardSeconds().seconds.toLong()
        val maxResultTs = currentTs + Days.days(9).toStandardSeconds().seconds.toLong()
        // The bound is the earlier of tomorrow's day start and nine days after the first
        // candidate; each step adds one day and the loop stops only once currentTs passes endTs,
        // so at most ten candidates are tried. Example: if the first candidate equals today's
        // start, endTs is tomorrow's start and two are tried.
        val endTs = latestTs.coerceAtMost(maxResultTs)
        AppLogger.logVerbose(
           repoTag,
           "start开始计算周期生成 从 评价时间 $currentTs 开始向后查找直到结束时间: $endTs"
        )
        while (true) {
            if (currentTs > endTs) {
                return
            }
            AppLogger.logVerbose(
                repoTag,
                "开始计算周期生成 从 评价时间 $currentTs 开始向后查找直到结束时间: $endTs"
            )
            // 计算当前周期
            val sleepReport = buildSleepHealthCycleReport(
                currentTs
            )
            // When validDays reaches seven, buildSleepHealthCycleReport has set sleepCycleRecord,
            // so the window kept after the break comes from that record; the seven-day fallback is
            // overwritten on later iterations or discarded on return.
            currentCircleStart = sleepReport.sleepCycleRecord?.sleepTimeCycleStart ?: (currentTs - Days.SEVEN.toStandardSeconds().seconds.toLong()) //7天
            currentCircleEnd  = sleepReport.sleepCycleRecord?.sleepTimeCycleEnd ?: currentTs

            if(sleepReport.validDays >= minResultDay) {
                break
            } else {
                AppLogger.logVerbose(
                    repoTag,
                    "本日期不生成报告:$currentTs 有效天 ${sleepReport.validDays}"
                )
            }
            // 上述未找到>= 7天
            currentTs += Days.ONE.toStandardSeconds().seconds.toLong()
        }
        //开始计算 周期内数据
        val insomniaReport = convertSleepInsomniaReport(currentCircleEnd,currentCircleStart)
        // A null result from parseSleep means no cycle is saved for this window.
        val sleepAlgo = SleepInsomniaAlgo.instance.parseSleep(insomniaReport)
        AppLogger.logVerbose("computeSleepInsomniaReport","sleepAlgo $sleepAlgo insomniaReport $insomniaReport")
        if(sleepAlgo != null) {
            // The cycle end saved here is the end of the window fed to the algorithm, and the risk
            // level and reason come from the algorithm result.
            val sleepRecycle = SleepCycleRecord(
                sleepTimeCycleStart = currentCircleStart,
                sleepTimeCycleEnd = currentCircleEnd,
                losesleepType = sleepAlgo.riskLevel,   // 直接用 Int
                sleepProblemsType = sleepAlgo.problem // 直接用 Int
            )
            AppLogger.logVerbose("保存新周期computeSleepInsomniaReport","sleepRecycle $sleepRecycle")
            // Saved under the caller's sid, offset and project id, which saveEvaluates passes as
            // its fixed values.
            syncSource.saveSleepCycles(sid, dbTimeZoneOffsetSeconds,projectId, sleepRecycle)
        }else{
            AppLogger.logVerbose(
                repoTag,
                "本日期不生成报告,开始时间:$currentCircleStart,结束时间 $currentCircleEnd 算法无法提供结果"
            )
        }
    }
    /**
     * Builds one summary per diary report for each 24-hour window from currentCircleStart up to
     * currentCircleEnd. A window lacking either diary details or evaluations is skipped without
     * advancing dayIndex, so dayIdx numbers only the windows used. Example: over three windows
     * where the second has no evaluations, the first gets dayIdx 0 and the third dayIdx 1. All
     * summaries go into a single segment whose count is the summary total as a Short.
     */
    private suspend fun convertSleepInsomniaReport(  currentCircleEnd:Long,currentCircleStart:Long): Array<SleepInsomniaSegments> {
        var sleepSess: Array<SleepInsomniaSummary> = emptyArray()
        var dayIndex = 0
        var sessionStartTime = currentCircleStart

        while (sessionStartTime < currentCircleEnd) {
            // Windows are a fixed 86400 seconds long and are not aligned to calendar days, so the
            // day fields below come from each window's start.
            val sessionEndTime = sessionStartTime + 24 * 3600
            val dailyMap = localSource.getRecordMapByKeys(
                null,
                sessionStartTime, sessionEndTime, DayStartUtils.getCurrentZoneOffsetSeconds(),
                *listOf("sleep_diary_detail", "sleep_diary_evaluation").toTypedArray()
            )
            val reportList = dailyMap["sleep_diary_detail"]
            if (reportList.isNullOrEmpty()) {
                sessionStartTime = sessionEndTime
                continue
            }
            val sleepEvaluatesList = dailyMap["sleep_diary_evaluation"]
            if (sleepEvaluatesList.isNullOrEmpty()) {
                sessionStartTime = sessionEndTime
                continue
            }
            val insomniaReports= reportList.filterIsInstance<BelvaViaReport>()
            val sleepEvaluatesItemList = sleepEvaluatesList.filterIsInstance<SleepEvaluate>()
            val localDate = DateUtils.toLocalDate(sessionStartTime)
            for (insomniaSre in insomniaReports) {
                val insomniaSummary = SleepInsomniaSummary()
                // When no file data is present, fileData keeps whatever default
                // SleepInsomniaSummary has.
                val fdsData = insomniaSre.getFdsData()
                if (fdsData != null) {
                    insomniaSummary.fileData = fdsData
                }
                insomniaSummary.totalFallAsleep = insomniaSre.deviceBedTime
                insomniaSummary.totalWakeUp = insomniaSre.deviceWakeupTime
                insomniaSummary.totalOnBedTs = insomniaSre.prepareBedTime
                insomniaSummary.wakeCnt = insomniaSre.nightAwakeCount
                // Durations are divided by 60 with integer truncation, so 25230 becomes 420.
                insomniaSummary.wakeDuration = insomniaSre.nightAwakeDuration/60
                insomniaSummary.totalLatency = insomniaSre.bedTimeDuration.toInt()/60
                insomniaSummary.timeArea = DayStartUtils.getCurrentZoneOffsetSeconds()
                insomniaSummary.sleepDuration = insomniaSre.sleepDuration.toInt()/60
                insomniaSummary.dayIdx = dayIndex
                insomniaSummary.day = localDate.dayOfMonth
                insomniaSummary.month = localDate.monthOfYear
                insomniaSummary.year = localDate.year
                // Every evaluation in the window is written in turn, so only the last one's
                // evaluate and spirit remain on the summary.
                for (sleepEvaluate in sleepEvaluatesItemList) {
                    insomniaSummary.postSleepEvaluation = sleepEvaluate.evaluate
                    insomniaSummary.sleepQualitySatisfaction = sleepEvaluate.spirit
                }
                // plus returns a new array, so the result grows by copying once per report.
                sleepSess = sleepSess.plus(insomniaSummary)
            }
            sessionStartTime = sessionEndTime
            // Incremented even if none of the window's records were BelvaViaReport, as long as
            // both lists were non-empty.
            dayIndex++
        }
        return arrayOf(
            SleepInsomniaSegments(
                sleepSess.size.toShort(),
                sleepSess
            )
        )
    }

    /**
     * 按开始时间所在的天 记录上床时间段
     */
    fun addBedTimeReport(startTime: Long, endTime: Long, result: MutableMap<Long, MutableList<SleepBedTimeReport>>) {
        // Filed under the local day start of startTime, so an interval belongs to the day it
        // begins; the day's list is created on first use.
        val report = SleepBedTimeReport(startTime, endTime)
        val dayKey = DayStartUtils.getLocalDayStartSeconds(startTime)
        result.getOrPut(dayKey) { mutableListOf() }.addSafely(report)
    }

    /**
     * 按开始时间所在的天 记录清醒时间段
     */
    fun addWakeTimeReport(startTime: Long, endTime: Long, result: MutableMap<Long, MutableList<SleepWakeTimeReport>>) {
        // Same keying as addBedTimeReport: the day of startTime, with the list created on first
        // use.
        val report = SleepWakeTimeReport(startTime, endTime)
        val dayKey = DayStartUtils.getLocalDayStartSeconds(startTime)
        result.getOrPut(dayKey) { mutableListOf() }.addSafely(report)
    }

    /**
     * 将 上床时间 与起床时间 按天切分
     * 跨天的记录在次日零点拆开 前半段只记入本周期内的数据
     */
    fun groupBedTimeReports(
        itemList:List<BelvaViaReport>? ,
        circleStartTime : Long,
        circleEndTime : Long
    ): Map<Long, List<SleepBedTimeReport>> {
        // Insertion order keeps days in the order their first interval is added. A null list gives
        // an empty map.
        val result = LinkedHashMap<Long,  MutableList<SleepBedTimeReport>>()
        if (itemList == null) {
            return result
        }
        for (dayReport in itemList) {
            val dayStart = dayReport.timestampInBed
            val dayEnd = dayReport.timestampOutBed
            // Start of the local day in which timestampOutBed falls, that is the last midnight
            // before getting out of bed.
            val localDayEnd = DayStartUtils.getLocalDayStartSeconds(dayEnd) //次日零点
            // An interval starting on or after that midnight lies in one day and is kept whole,
            // with no cycle check.
            if (dayStart >= localDayEnd) {
                addBedTimeReport(dayStart, dayEnd, result)
                continue
            }
            //推后记录
            //记入本周期内得数据
            if (dayStart >= circleStartTime &&  dayStart <= circleEndTime) {
                // The pre-midnight part counts only when the bed time falls inside the cycle,
                // whereas the post-midnight part on the next line is always added. Example: in bed
                // 23:00 on day D and out at 07:00 on D+1 gives 23:00 to 00:00 under D when 23:00
                // is in the cycle, and 00:00 to 07:00 under D+1. An interval spanning several
                // midnights is split only at the last one.
                addBedTimeReport(dayStart, localDayEnd, result)
            }
            addBedTimeReport(localDayEnd, dayEnd, result)
        }
        return result
    }

    /**
     * 将 入睡到醒来的清醒时间段 按天切分
     * 跨天的记录在次日零点拆开 前半段只记入本周期内的数据
     */
    fun groupWakeTimeReports(
        itemList:List<BelvaViaReport>?,
        circleStartTime : Long,
        circleEndTime : Long
        ): Map<Long, List<SleepWakeTimeReport>> =
        mutableMapOf<Long, MutableList<SleepWakeTimeReport>>().apply {
            if (itemList == null) {
                return@apply
            }
            for (dayReport in itemList) {
                // splitPointTime marks where the next recorded span begins: first the device bed
                // time, then the end of each awake item in list order.
                var splitPointTime = dayReport.deviceBedTime
                val localDayStart = DayStartUtils.getLocalDayStartSeconds(dayReport.deviceWakeupTime) //次日零点
                dayReport.sleepItem?.forEach{
                    // 醒来状态
                    if (it.sleepState == 5) {
                        // Each recorded span runs from the current split point to the start of
                        // this awake item, so the spans cover the stretches between awake items,
                        // not the awake items themselves.
                        val awakeEnd = it.startTime
                        val awakeStart = splitPointTime
                        val localAwakeStart = DayStartUtils.getLocalDayStartSeconds(awakeEnd) //次日零点
                        // A span inside one day is kept only if it starts at or after the cycle
                        // start, unlike the final span below, which has no cycle check when it
                        // stays in one day.
                        if (awakeStart >= localAwakeStart) {
                            if(awakeStart >= circleStartTime){
                                addWakeTimeReport(awakeStart, awakeEnd, this)
                            }
                        } else {
                            //记入本周期内得数据
                            if (awakeStart >= circleStartTime
                                &&  awakeStart <= circleEndTime) {
                                // Same split as groupBedTimeReports: the pre-midnight part needs a
                                // start inside the cycle, and the post-midnight part is always
                                // added. Example: bed 23:00 on D, an awake item from 02:00 to
                                // 02:10 and wake at 07:00 on D+1 give 23:00 to 00:00 under D, then
                                // 00:00 to 02:00 and 02:10 to 07:00 under D+1.
                                addWakeTimeReport(awakeStart, localAwakeStart, this)
                            }
                            addWakeTimeReport(localAwakeStart, awakeEnd, this)
                        }
                        splitPointTime = it.endTime
                    }
                }
                // The last span runs from the end of the last awake item, or from the bed time if
                // there was none, to the device wakeup time.
                val dayStart = splitPointTime
                val dayEnd = dayReport.deviceWakeupTime

                if (dayStart >= localDayStart) {
                    addWakeTimeReport(dayStart, dayEnd, this)
                    continue
                }
                //记入本周期内得数据
                if (dayStart >= circleStartTime
                    &&  dayStart <= circleEndTime) {
                    addWakeTimeReport(dayStart, localDayStart, this)
                }
                addWakeTimeReport(localDayStart, dayEnd, this)
            }
        }

    /**
     * 按天分割结果
     */
    fun <T : DailyRecordItem> groupByDay(itemList: List<T>?):Map<Long,List<T>>{
        // Keys each item by the local day start of its timestamp, in first-seen order; a null list
        // gives an empty map.
        val result = linkedMapOf<Long,MutableList<T>>()
        if (itemList == null) {
            return result
        }
        for (sleepEvaluate in itemList) {
            val localDayEnd = DayStartUtils.getLocalDayStartSeconds(sleepEvaluate.timestamp)
            result.getOrPut(localDayEnd) { mutableListOf<T>() }
                .addSafely(sleepEvaluate)

        }
        return result
    }
    /**
     * 过滤出日期范围内的数据
     */
    fun <T : DailyRecordItem> filterByDayRange(
        itemList: List<T>?,
        startDay: Long,
        endDay: Long
    ): Map<Long, List<T>> {
        val result = mutableMapOf<Long, MutableList<T>>()
        if (itemList == null) return result
        for (item in itemList) {
            val dayStart = DayStartUtils.getLocalDayStartSeconds(item.timestamp) // 秒级
            // Both bounds are inclusive and are compared with the item's day start, so an item
            // timestamped after endDay still passes when its day starts at or before endDay.
            if (startDay <= dayStart && dayStart <= endDay) {
                result.getOrPut(dayStart) { mutableListOf() }.addSafely(item)
            }
        }
        return result
    }

    /**
     * 获取评价的时间戳
     */
    fun getEvaluateTimestamps(evaluatestarttime: Long, evaluateendtime: Long): List<Long> {
        // Returns the raw timestamps of evaluation records in the range under the current zone
        // offset, or an empty list when the key is absent.
        val sleepEvaluateList = localSource.getRecordMapByKeys(null,evaluatestarttime, evaluateendtime, DayStartUtils.getCurrentZoneOffsetSeconds(),
            "sleep_diary_evaluation")["sleep_diary_evaluation"]
        val result =  sleepEvaluateList?.map { sleepEvaluate ->
            sleepEvaluate.timestamp // 转换为秒
        } ?: emptyList<Long>()

            AppLogger.logVerbose(
                repoTag, "获取评价列表:开始时间:$evaluatestarttime,结束时间:$evaluateendtime,结果: $result"
            )
        return result
    }

    /**
     * 默认查询原始数据 不拼接睡醒
     */
    override fun getSleepEvaluate(time:Long): SleepEvaluate? {
        // Covers the day starting at time up to its last second: time plus one day's seconds minus
        // one.
        val endTime = time + Days.ONE.toStandardSeconds().seconds
            .toLong() -1
        val sleepEvaluateList = DailyRecordDaoUtils.getTheItemRecord(
            "sleep_diary_evaluation", "xiaomi_research_app_manually", time, endTime,
            28800, 100,
            true)
        AppLogger.logVerboseDefault(
            "当天已评价数据" + time + ", " + sleepEvaluateList
        )
        // Only the first returned record is used.
        return sleepEvaluateList.firstOrNull() as SleepEvaluate?
    }

    /**
     * 获取时间范围内的睡眠周期记录
     */
    suspend fun getSleepCycleRecordItemList(
        startTime:Long,
        endTime:Long,
        limit:Int,
        isDesc: Boolean
    ):List<SleepCycleRecord>{
        // Loads up to limit cycle records in the requested order and keeps only SleepCycleRecord
        // items; they are then re-sorted in memory by cycle start and trimmed to limit.
        val recordItemList = DailyRecordDaoUtils.getLimitedDataRecord(
            "sleep_evaluation_circle",
            null, startTime, endTime,
            statsHelper.getZoneOffset(),
            limit, isDesc
        ).filterIsInstance<SleepCycleRecord>()
        val records = ArrayList(recordItemList)

        if (isDesc) {
            // 降序 (新 -> 旧)
            records.sortWith(CycleStartDescComparator)
        } else {
            // 升序 (旧 -> 新)
            records.sortWith(CycleStartAscComparator)
        }
        return if (records.size > limit) {
            records.subList(0, limit)
        } else {
            records
        }
    }

    /**
     * 建立 SleepHealthCycleReport  用于新提醒 首页
     */
    fun buildSleepHealthCycleReport(ts:Long): SleepHealthCycleReport {
        // Scans backward from ts in one-day windows [currentTs, currentCircleEnd], starting with
        // the day ending at ts. A window is valid when it has a diary report of at least three
        // hours and an evaluation timestamp equal to the window start; long-sleep windows without
        // one go to invalidSleepEvaluateTimeList. The scan stops at seven valid days, when a
        // window start falls inside the latest saved cycle, after a third empty window, or once
        // windows reach nine days back. Example: if all seven days before ts are valid, the record
        // spans the seventh day's start to ts.
        var currentTs = ts - Days.ONE.toStandardSeconds().seconds.toLong()
        var currentCircleEnd = ts
        var cycleEnd = 0L
        var preValidDays = 0
        val fullCircleTs = ArrayList<Long>()
        val hasLongSleepDays = ArrayList<Long>()
        val hasSleepEvalueDays = ArrayList<Long>()
        val zoneOffset = DayStartUtils.getCurrentZoneOffsetSeconds()
        AppLogger.logVerboseDefault("查询周期时间拆1 " + zoneOffset + ", 查询结束时间: " + ts)

        // 获取上一个完成周期的数据
        val preCycleRecord = DailyRecordDaoUtils.getLatestDailyItem("sleep_evaluation_circle", maxTime = ts,
            zoneOffsetInSec = 28800) as SleepCycleRecord?
        val earliestTs = ts.minus(Days.days(9).toStandardSeconds().seconds.toLong())
        val minTimeStamp = (preCycleRecord?.sleepTimeCycleEnd ?: earliestTs)
        // Evaluations are read from the later of the saved cycle's end and nine days before ts, so
        // those belonging to the previous cycle are excluded.
        val maxTimeStamp = maxOf(minTimeStamp, earliestTs)

        val cycleEvaluations:List<Long> = localSource.getRecordMapByKeys(null,
            maxTimeStamp, ts, zoneOffset,
            "sleep_diary_evaluation")["sleep_diary_evaluation"]?.map { sleepEvaluate ->
            sleepEvaluate.timestamp // 转换为秒
        }?: emptyList<Long>()
        AppLogger.logVerbose(repoTag,"获取睡眠评价列表:开始:$maxTimeStamp ,结束: $ts, 数据: $cycleEvaluations")
        var noSleepDiaryCount = 0
        // The loop runs while the window end is above earliestTs, so at most nine windows are
        // examined; reaching seven valid days therefore leaves room for at most two non-valid
        // windows.
        scan_circle@ while (currentCircleEnd > earliestTs){
            // Stops when the window start lies in the latest saved cycle, with the cycle start
            // inclusive and its end exclusive.
            if((preCycleRecord != null &&
                  currentTs < preCycleRecord.sleepTimeCycleEnd &&
                  currentTs >= preCycleRecord.sleepTimeCycleStart)){
                //周期重叠
                break
            }
            val sleepDiaryMap = localSource.getRecordMapByKeys(null, currentTs,
                currentCircleEnd,zoneOffset, *listOf("sleep_diary_detail").toTypedArray()
            )
            val sleepDiaryReport = sleepDiaryMap["sleep_diary_detail"]
            //是否有数据
            if (sleepDiaryReport.isNullOrEmpty()) {
                // The count is never reset, so three empty windows in total, not necessarily in a
                // row, end the scan; with at most nine windows this leaves at most six valid days,
                // and no cycle record is built.
                noSleepDiaryCount ++
                if(noSleepDiaryCount>2){
                    currentTs = 0
                    break@scan_circle
                }else {
                    AppLogger.logVerboseDefault("无睡眠数据 " + currentTs + " 到 " + currentCircleEnd + ",继续检查")
                    currentCircleEnd = currentTs
                    currentTs -= Days.ONE.toStandardSeconds().seconds.toLong()
                    continue@scan_circle
                }
            }
            //是否有长睡眠
            val longSleepDays = countLongSleepDays(sleepDiaryMap["sleep_diary_detail"]!!)
            if(longSleepDays > 0) {
                AppLogger.logVerboseDefault("有长睡眠 " + currentTs + " 到 " + currentCircleEnd)
                val roundedTimestamp = currentTs // 转换为秒
                hasLongSleepDays.add(roundedTimestamp)
                // Exact equality: an evaluation counts for this window only if its timestamp
                // equals the window start.
                if (!cycleEvaluations.contains(roundedTimestamp)) {
                    fullCircleTs.add(roundedTimestamp)
                }else {
                    hasSleepEvalueDays.add(roundedTimestamp)
                    preValidDays++
                    if(preValidDays == 1){
                        cycleEnd = currentCircleEnd
                    }
                    if(preValidDays >= 7){
                        break@scan_circle
                    }

                }
            }else {
                AppLogger.logVerboseDefault("睡眠报告不存在长睡眠 " + currentTs + " 到 " + currentCircleEnd+",继续检查, 当天数据 "+sleepDiaryMap)
            }
            currentCircleEnd = currentTs
            currentTs -= Days.ONE.toStandardSeconds().seconds.toLong()
        }
        val report = SleepHealthCycleReport(
            validDays= preValidDays,
            invalidSleepEvaluateTimeList = fullCircleTs
        )
        report.hasLongSleepDays = hasLongSleepDays
        report.hasSleepEvalueDays = hasSleepEvalueDays

        AppLogger.logVerbose(repoTag,"检查完成 $ts 有效天: $preValidDays 天, 无评价天: $noSleepDiaryCount 天, 长睡眠天数: ${hasLongSleepDays.size}, 评价天数: ${hasSleepEvalueDays.size}")
        // Built only when seven valid days were reached; currentTs is then the start of the
        // seventh valid window. Both type fields are zero here, and computeSleepInsomniaReport
        // saves its own record with the algorithm's values.
        if(preValidDays>=  7 ) {
            val sleepRecycle =  SleepCycleRecord(
                sleepTimeCycleStart = currentTs,
                sleepTimeCycleEnd = cycleEnd,
                losesleepType = 0,   // 直接用 Int
                sleepProblemsType = 0 // 直接用 Int
            )
            report.sleepCycleRecord = sleepRecycle
        }
        return report
    }

    /**
     * 统计时长不少于3小时的睡眠记录数
     */
    fun countLongSleepDays(list: List<DailyRecordItem>): Int {
        // Items that are not BelvaViaReport fail the cast and count as not long.
        val longSleepItems = list.filter {
            try {
                (it as BelvaViaReport).sleepDuration >= 10800L
            } catch (e: Exception) {
                false
            }
        }
        // Counts matching reports rather than days, so two long sleeps in one window give 2;
        // callers only test whether it is above zero.
        return if (longSleepItems.size > 0) longSleepItems.size else 0
    }

    /**
     * 获取当前最新的数据 不是已保存的数据
     */
    override fun getSleepHealthCycleReport(): SleepHealthCycleReport {
        // 获取上一个完成周期的数据
        val preCycleRecord = DailyRecordDaoUtils.getLatestDailyItem("sleep_evaluation_circle",
            zoneOffsetInSec = 28800) as SleepCycleRecord?
        val report = buildSleepHealthCycleReport(DayStartUtils.getCurrentDayStartSeconds()+Days.ONE.toStandardSeconds().seconds.toLong())
        // The live report covers windows up to tomorrow's day start, so today is included; the
        // latest saved cycle, if any, is attached as lastSleepCycleRecord.
        AppLogger.logVerboseDefault("获取当前报告 "+report+"\n获取已保存报告: "+preCycleRecord)
        if(preCycleRecord  == null){
            return report
        }
        report.lastSleepCycleRecord = preCycleRecord
        return report
    }

    /**
     * 获取指定时间之前的睡眠周期记录
     */
    override suspend fun getSleepCyclesBefore(
        beforeTime:Long,
        limit:Int
    ):List<SleepCycleRecord>{
        // Asks for cycles from time zero to beforeTime, newest cycle start first.
        return getSleepCycleRecordItemList(
            0, beforeTime,
            limit, true
        )
    }

    /**
     * 按月分组获取睡眠周期记录
     */
    override suspend  fun getSleepCyclesByDayGroup(
        beforeTime:Long,
        limit:Int
    ):Map<Long?, List<SleepCycleRecord?>?>{
        AppLogger.logVerbose("获取睡眠睡眠记录","beforeTime $beforeTime limit $limit")
        // The newest-by-start list is re-sorted by cycle end, newest first, and trimmed to limit.
        val sleepCycleRecords =  getSleepCycleRecordItemList(
            0, beforeTime,
            limit, true).sortedWith(CycleEndDescComparator).let {
            if (it.size > limit) {
                it.subList(0, limit)
            } else it
        }
        // Groups by the first day of the month holding each cycle end; groupBy keeps keys in
        // first-seen order, so the newest month comes first. Example: cycles ending on the 3rd and
        // the 20th of one month share one key.
        return sleepCycleRecords.groupBy<SleepCycleRecord, Long?> {
            DateUtils.toMillis(DateUtils.firstDayOfMonth(DateUtils.toLocalDate(it.sleepTimeCycleEnd)))
        }
    }

    /**
     * 根据睡眠周期 获取睡眠健康报告
     */
    override fun getSleepHealthCycleReportFor(record: SleepCycleRecord?): SleepHealthCycleReport? {
        // Assembles a full report for one saved cycle: aggregated daily reports, light and body
        // movement data grouped by day, bed and wake spans split per day and, when found, the
        // previous cycle's aggregate. A null record gives null.
        AppLogger.logVerbose(repoTag, "SleepCycleRecord: $record")
        if (record == null) return null

        // Bounds are shifted forward eight hours and queried with offset 0;
        // filterSleepDetailByCycle then keeps only diary details on days with an evaluation and
        // drops all other keys.
        val localRecords =  DailyRecordDaoUtils.getDailyRecords(homeDataType,
            null, record.sleepTimeCycleStart + DateUtils.SECONDS_PER_HOUR *8, record.sleepTimeCycleEnd + DateUtils.SECONDS_PER_HOUR *8, 0).let {item->
            //剔除不属于本周期的数据
            filterSleepDetailByCycle(record.sleepTimeCycleStart,record.sleepTimeCycleEnd,item)
        }
        val belvaViaReportList = reportBuilder.buildReports(null, localRecords)
        val report = SleepHealthCycleReport(
            sleepCycleRecord = record,
        )
        // A second query with the unshifted cycle bounds and the current zone offset supplies
        // light, body movement and diary data for the per-day views.
        val serverRecordsMap = DailyRecordDaoUtils.getDailyRecords(homeDataType,
            null, record.sleepTimeCycleStart, record.sleepTimeCycleEnd, DayStartUtils.getCurrentZoneOffsetSeconds())
        report.belvaViaReportList = belvaViaReportList
        DayBelvaViaReportUtils.aggregateIntoCycleReport(belvaViaReportList.toMutableList(), report)

        val lightValueList = (serverRecordsMap["light_sensitivity_value"]) as List<LightSensitivityRecord>?
        val bodyMomentumList = (serverRecordsMap["body_momentum"]) as List<BodyMovementRecord>?

        val lightValueItemList = (groupByDay(lightValueList))
        val bodyMomentumItemList = groupByDay(bodyMomentumList)

        val belvaViaReportMap =  serverRecordsMap["sleep_diary_detail"] as List<BelvaViaReport>?
        val cycleReportList = filterByDayRange(belvaViaReportMap, record.sleepTimeCycleStart, record.sleepTimeCycleEnd).values.flatten()
        //查询睡醒周期内的数据
        val bedTimeReportList = groupBedTimeReports(cycleReportList, record.sleepTimeCycleStart, record.sleepTimeCycleEnd)
        // Both splits receive only diary reports whose day falls in the cycle, and both use the
        // cycle bounds to decide whether a pre-midnight half is kept.
        val wakeTimeReportList = groupWakeTimeReports(cycleReportList, record.sleepTimeCycleStart, record.sleepTimeCycleEnd)
        report.lightValueList = lightValueItemList
        report.bodyMomentumList = bodyMomentumItemList
        report.bedTimeReport = bedTimeReportList
        report.sleepTimeReport = wakeTimeReportList

        // Looks up a saved cycle relative to this cycle's start; when it ended less than 30 days
        // before this start, its aggregate becomes lastSleepHealthReport.
        val localCycle = DailyRecordDaoUtils.getLatestDailyItem(
            "sleep_evaluation_circle",null,
            record.sleepTimeCycleStart + 1,
            DayStartUtils.getCurrentZoneOffsetSeconds()
        ) as SleepCycleRecord?

        // 上一周期是本周期一个月内的数据 才生成 环比数据
        if(localCycle != null &&
            record.sleepTimeCycleStart - localCycle.sleepTimeCycleEnd < 2592000L  ) { // 30天
            //加载上一周期数据
            val previousServerRecordMap = DailyRecordDaoUtils.getDailyRecords(
                homeDataType,
                null, localCycle.sleepTimeCycleStart+ DateUtils.SECONDS_PER_HOUR *8, localCycle.sleepTimeCycleEnd + DateUtils.SECONDS_PER_HOUR *8, 0)
            // The previous cycle gets the same shifted query and evaluation filter, but only its
            // aggregate is built, with no light, movement or split data.
            val  localSleepDetailData = filterSleepDetailByCycle(localCycle.sleepTimeCycleStart, localCycle.sleepTimeCycleEnd, previousServerRecordMap)
            // 生成 周期内数据
            val belvaViaReportList = reportBuilder.buildReports(null, localSleepDetailData)
            val lastSleepReport = SleepHealthCycleReport(
                sleepCycleRecord = localCycle,
            )
            lastSleepReport.belvaViaReportList = belvaViaReportList
            //生成报告
            DayBelvaViaReportUtils.aggregateIntoCycleReport(belvaViaReportList.toMutableList(), lastSleepReport)
            report.lastSleepHealthReport = lastSleepReport
        }else{
            AppLogger.logVerbose(repoTag,"当前报告无上一份报告.或报告已经超过30天 开始时间 ${localCycle?.sleepTimeCycleStart}")
        }
        return report
    }

    /**
     * 获取多天睡眠研究报告 按视图聚合
     * 日视图取最后一份 其他视图聚合为一份报告
     */
    override fun buildReport(
        sid: String?,
        viewTag:String,
        startTimestamp: Long,
        srcReportList :List<DailyBelvaViaReport>
    ):DailyBelvaViaReport{
        val reportList = srcReportList
        // An empty list yields an empty report carrying only the start and view tag.
        if(reportList.isEmpty()){
            return DailyBelvaViaReport(startTimestamp,viewTag)
        }
        //构造日数据
        if(viewTag == "days"){
            //取最后一份
           return reportList.last()
        }

        // Any view other than days merges every report into one.
        return DayBelvaViaReportUtils.aggregateDailyReports(reportList.toMutableList(),startTimestamp,viewTag)
    }

    /**
     * 去除不属于本周期的数据
     */
    fun filterSleepDetailByCycle( sleepTimeCycleStart: Long,
                                  sleepTimeCycleEnd: Long,
                                  splitMap: Map<String, List<DailyRecordItem>>):Map<String, List<DailyRecordItem>>{
     // Keeps diary details whose record day, from dbTime in seconds converted through milliseconds
     // to a day start, exactly matches an evaluation timestamp in the cycle. Only the
     // sleep_diary_detail key is returned, as an empty list when the input lacks it.
     return getEvaluateTimestamps(sleepTimeCycleStart,sleepTimeCycleEnd).let {evaluateTs->
        splitMap["sleep_diary_detail"]?.filter { evaluateTs.contains( DateUtils.startOfDay(it.dbTime!! * 1000)/1000) }.let {
            mutableMapOf("sleep_diary_detail" to (it?:listOf()))
        }
    }
    }
}
