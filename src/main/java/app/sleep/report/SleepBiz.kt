/*
 * Builds daily sleep reports from recorded sleep segments and fills each segment with heart-rate,
 * SpO2 and breath-pause records read from its raw data. buildReport takes the "sleep" items of a
 * grouped day, merges them through SleepAggregator and passes the merged sessions to
 * SleepReportUtils for totals and vitals. fillSleepSegAssistInfo runs getSleepSegAssistInfo for
 * every segment. That method loads raw bytes through the lazily resolved HealthRecordDao, parses
 * them and feeds each sample series to buildTimesRecords. Segments are changed in place, so the
 * records land on the same objects the caller passed in.
 */
package app.sleep.report

import android.os.Build
import app.log.AppLogger
import app.services.healthDataOf
import app.sleep5.SleepAggregator
import app.util2.DayStartUtils
import com.mi.fitness.data.export.data.aggregation.DailySleepReport
import com.mi.fitness.data.export.data.aggregation.record.TimesDataRecordInt
import com.mi.fitness.data.export.data.item.DailyRecordItem
import com.mi.fitness.data.export.data.item.SleepAssistItemInfo
import com.mi.fitness.data.export.data.item.SleepSegmentReport
import com.xiaomi.fitness.net.scope.AndroidScope
import datasource.ReportGrouper
import fitness.data.FitnessDataId
import fitness.parse.FitnessDataParser
import healthdata.query.HealthRecordDao
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.runBlocking

class SleepBiz : ReportGrouper<DailySleepReport>() {

    /**
     * Resolved on the first read of sleepApi; Kotlin's default lazy is synchronized, so concurrent
     * segment loads share one instance.
     */
    private val apiLazy = lazy { HealthRecordDao.healthDataOf() }
    val sleepApi: HealthRecordDao get() = apiLazy.value

    /**
     * Prefix for every log line this class writes.
     */
    override val tag = "SleepBiz"

    /**
     * 将 SleepAssistItemInfo 构建成结构化 Map，按 gap 分桶后处理
     */
    fun buildTimesRecords(
        sleepInfo: SleepAssistItemInfo,
        gapSec: Long,
        bedTime: Long,
        wakeupTime: Long,
        zoneOffset: Int,
        statInfoNeedRemoveDuplicate: Boolean = true
    ): List<TimesDataRecordInt>? {
        // Keyed by shifted sample time, so two samples on the same second keep only the later
        // value, and insertion order stays chronological.
        val oriTimesInfosMap = LinkedHashMap<Long, Int>()

        val dataSize = sleepInfo.count
        // Adding zoneOffset puts sample times in the same basis as bedTime and wakeupTime, which
        // are compared against them below.
        val startTime = sleepInfo.firstRecordTime + zoneOffset
        val dataInfos = sleepInfo.values
        val sampleStep = sleepInfo.sampleUnit

        for (i in 0 until dataSize.toInt()) {
            // Sample i lies i sample steps after the shifted first time: with a step of 60 and a
            // start of 1000, sample 3 sits at 1180.
            val currentDataTime = i * sampleStep + startTime
            val data = dataInfos[i].toInt()

            // Only positive readings at or after bedtime count; zero or negative samples are
            // skipped without ending the scan.
            if (currentDataTime >= bedTime && data > 0) {
                // The first positive sample past wakeupTime ends the scan, since every later index
                // has a later time.
                if (currentDataTime > wakeupTime) {
                    break
                }
                oriTimesInfosMap[currentDataTime] = data
            }
        }

        // 按 gapSec 分桶去重
        val bucketRecordInfos = LinkedHashMap<Long, MutableList<Int>>()
        for (entry in oriTimesInfosMap) {
            // Floors each time to a gapSec-wide bucket anchored at bedTime: with bedTime 1000 and
            // gapSec 1800, a sample at 4700 gives (3700 / 1800) * 1800 + 1000 = 4600. A gapSec of
            // zero throws ArithmeticException.
            val alignKey = (entry.key - bedTime) / gapSec * gapSec + bedTime
            var alignRecord = bucketRecordInfos[alignKey]
            if (alignRecord == null) {
                alignRecord = ArrayList()
                bucketRecordInfos[alignKey] = alignRecord
            }
            // With de-duplication, each bucket holds a value only once, in first-seen order;
            // otherwise every sample value is appended.
            if (statInfoNeedRemoveDuplicate) {
                if (!alignRecord.contains(entry.value)) {
                    alignRecord.add(entry.value)
                }
            } else {
                alignRecord.add(entry.value)
            }
        }

        // Empty means no positive sample fell between bed and wake time; the null is then stored
        // on the segment by getSleepSegAssistInfo.
        if (bucketRecordInfos.isEmpty()) {
            AppLogger.logVerbose(tag, "no valid record($sleepInfo)")
            return null
        }

        val retRecords = ArrayList<TimesDataRecordInt>()
        for (entry in bucketRecordInfos) {
            val record = TimesDataRecordInt(entry.key, entry.value)
            // When values were kept raw, the record's own distinctValue runs after construction.
            if (!statInfoNeedRemoveDuplicate) {
                record.distinctValue()
            }
            retRecords.add(record)
        }

        AppLogger.logDebug(tag, "sleep assist info(${retRecords.joinToString(",", "#")})")
        return retRecords
    }

    /**
     * 填充每段睡眠的 assist info（HR / SPO2 / breathPause）
     */
    fun fillSleepSegAssistInfo(segSleepLists: List<SleepSegmentReport>) {
        AppLogger.logVerbose(tag, "fillSleepSegAssistInfo before list:$segSleepLists")
        try {
            // CompletableFuture exists only from API 24 (N), so the timed path is gated on it;
            // older devices go through runBlocking with no time limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val future = CompletableFuture<Void>()
                AndroidScope(dispatcher = Dispatchers.IO).launch {
                    // The coroutine's own Job is captured so that a future finishing with an
                    // error, including the cancel below, stops the remaining segment work.
                    val job = currentCoroutineContext()[Job]
                    future.whenComplete { _, err -> if (err != null) job?.cancel() }
                    segSleepLists.forEach {
                        try {
                            getSleepSegAssistInfo(it)
                        } catch (e: Exception) {
                            // Cancellation is rethrown so a cancelled job ends the loop instead of
                            // being logged per segment while the loop continues.
                            if (e is CancellationException) throw e
                            AppLogger.logInfo(tag, "getSleepSegAssistInfo exception $e")
                        }
                    }
                    // Completing the future releases the caller waiting in get.
                    future.complete(null)
                }
                // Blocks the caller for at most 15 s. On a timeout the remaining work is cancelled
                // and the timeout is logged; segments filled before it keep their records.
                try {
                    future.get(15000, TimeUnit.MILLISECONDS)
                } finally {
                    // After a normal completion this cancel has no effect; after a timeout it
                    // completes the future exceptionally and fires the whenComplete hook above.
                    future.cancel(true)
                }
            } else {
                runBlocking {
                    // Here a failure in one segment skips the rest, since there is no per-segment
                    // catch; the outer catch logs it.
                    segSleepLists.forEach { getSleepSegAssistInfo(it) }
                    awaitAll<Unit>()
                }
            }
        } catch (e: Exception) {
            // Timeouts, dao errors and parse errors end here only as a log entry; segments keep
            // whatever was already filled.
            AppLogger.logInfo(tag, "fillSleepSegAssistInfo exception $e")
        }
        AppLogger.logVerbose(tag, "fillSleepSegAssistInfo after result: $segSleepLists")
    }

    /**
     * Reads one segment's raw data, parses it, and replaces hrRecords, spo2Records and
     * breathPauseRecords whenever the parsed report carries that series.
     */
    suspend fun getSleepSegAssistInfo(segSleep: SleepSegmentReport) {
        val projectId = segSleep.projectId
        // Without a project id no data id is built, so the segment is left untouched.
        if (projectId == null) {
            AppLogger.logVerbose(tag, "getSleepSegAssistInfo: projectId is null")
            return
        }
        // A positive protoTime holds the unshifted wakeup time saved by
        // SleepReportUtils.shiftSegmentTimes, so the lookup key stays on the stored record's time
        // even after bed and wake times were moved.
        val timestamp = if (segSleep.protoTime > 0) segSleep.protoTime else segSleep.wakeupTime
        val dataId = FitnessDataId.Builder()
            .setTimeStamp(timestamp)
            .setTimeZone(segSleep.tzIn15Min)
            .setDailyType(4)
            .setFileType(0)
            .setVersion(1)
            .setResearchId(projectId)
            .build()

        // sid!! throws when the segment has no sid; on the timed path that is caught and logged
        // per segment.
        val bytes = sleepApi.getRawData(segSleep.sid!!, dataId)
        if (bytes == null || bytes.isEmpty()) {
            AppLogger.logInfo(tag, "getSleepSegAssistInfo: bytes empty !")
            return
        }

        val dailyRecord = FitnessDataParser.parseDailyData(
            bytes,
            4,
            0
        )
        val sleepAssistReport = dailyRecord?.sleepAssistReport
        if (sleepAssistReport == null) {
            AppLogger.logVerbose(tag, "getSleepSegAssistInfo: no sleep info")
            return
        }

        val zoneOffset = DayStartUtils.getCurrentZoneOffsetSeconds()
        // This is the correction shiftSegmentTimes applies to bed and wake times: the data id's
        // zone seconds minus the device's current offset, e.g. 28800 - 3600 = 25200. It brings
        // sample times into the segment's basis.
        val offset = dataId.timeZoneSeconds - zoneOffset

        if (sleepAssistReport.heartInfo != null) {
            AppLogger.logVerbose(tag, "allDaySleep src hr(${sleepAssistReport.heartInfo})")
            // Heart rate goes into 1800 s buckets with values de-duplicated per bucket; null comes
            // back when no sample falls in the sleep window.
            segSleep.hrRecords = buildTimesRecords(
                sleepAssistReport.heartInfo!!,
                1800L,
                segSleep.bedTime,
                segSleep.wakeupTime,
                offset
            )
        }
        if (sleepAssistReport.spo2Info != null) {
            AppLogger.logVerbose(tag, "allDaySleep src spo2(${sleepAssistReport.spo2Info})")
            segSleep.spo2Records = buildTimesRecords(
                sleepAssistReport.spo2Info!!,
                1800L,
                segSleep.bedTime,
                segSleep.wakeupTime,
                offset
            )
        }
        if (sleepAssistReport.breathPauseInfo != null) {
            AppLogger.logVerbose(tag, "allDaySleep src breathPause(${sleepAssistReport.breathPauseInfo})")
            // Breath pauses use 3600 s buckets and keep repeated values until distinctValue runs
            // on each record.
            segSleep.breathPauseRecords = buildTimesRecords(
                sleepAssistReport.breathPauseInfo!!,
                3600L,
                segSleep.bedTime,
                segSleep.wakeupTime,
                offset,
                false
            )
        }
    }

    /**
     * 将 itemMap 中的睡眠段落列表组装成 DailySleepReport
     */
    override fun buildReport(
        sid: String?,
        timestamp: Long,
        itemMap: Map<String, List<DailyRecordItem>>
    ): DailySleepReport {
        // The report is stamped with the given timestamp and the "days" view tag; an empty itemMap
        // returns it with nothing aggregated.
        val report = DailySleepReport(timestamp, "days")
        if (itemMap.isEmpty()) {
            return report
        }

        // Only SleepSegmentReport items under the "sleep" key count; other item types are dropped,
        // and a missing key yields an empty list.
        val segSleepList = itemMap["sleep"]
            ?.filterIsInstance<SleepSegmentReport>()
            ?: emptyList()

        // Totals and vitals are computed from the merged sessions, not the raw segments, and the
        // merged list becomes report.sleepSegments.
        val viewSessions = SleepAggregator.instance.mergeSegments(segSleepList)

        SleepReportUtils.aggregateSegmentDurations(viewSessions, report)
        SleepReportUtils.aggregateSegmentVitals(viewSessions, report)

        AppLogger.logVerbose(tag, "splitDailyReport result:$report")
        return report
    }
}
