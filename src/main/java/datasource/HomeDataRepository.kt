/*
 * Builds home-screen summary reports from stored daily records. loadDataMap passes the requested
 * types to collectReports. For each type, buildDataMap loads the records of the most recent day
 * that has data, under one or more storage keys, and buildReport passes them to that type's
 * repository report builder. The repositories are created lazily and reached through one shared
 * instance, and getReportDao and getDaoByClass return those same objects by type or by interface
 * class. All day boundaries are in seconds.
 */
package datasource

import app.log.FitnessLog
import app.log.AppLogger
import app.server.request.DailyRecordDaoUtils
import app.sleep.report.SleepReportProvider
import app.injuries.SportInjuriesRepository
import app.util2.DayStartUtils
import bloodpressure.BloodPressureRepository
import com.google.gson.Gson
import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.fitness.data.export.data.item.DailyRecordItem
import com.mi.fitness.data.export.data.item.HomeDataType
import fitness.hr.repo.HrHealthRepository
import healthdata.query.BloodPressureDao
import healthdata.query.HealthDataProvider
import healthdata.query.HeartHealthDao
import healthdata.query.RedDotRepository
import healthdata.query.ReportDao
import healthdata.query.SleepReportDao
import healthdata.query.BelvaViaDao
import healthdata.query.SportsInjuriesDao
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.math.max
import reddot.RedDotRepositoryImpl
import sleep.report.BelvaViaRepository

class HomeDataRepository : HealthDataProvider {
    private val tag = "HomeDataRepository"

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * create only one object.
         */
        private val instance: Lazy<HomeDataRepository> = lazy { HomeDataRepository() }
        fun getInstance() = instance.value
    }

    /**
     * The offset is read once, on first access, and kept for the life of the instance, while
     * collectReports reads a fresh offset on every call.
     */
    private val zoneOffset = lazy { DayStartUtils.getCurrentZoneOffsetSeconds() }

    fun getZoneOffset(): Int = zoneOffset.value

    private val gson = lazy {
        Gson()
    }

    private val bloodPressureRepository = lazy {
        BloodPressureRepository()
    }

    private val sleepRepository = lazy {
        SleepReportProvider()
    }

    private val heartRateRepository = lazy {
        HrHealthRepository()
    }

    private val commonRepository = lazy {
        RedDotRepositoryImpl()
    }

    private val sportInjuryRepository = lazy {
        SportInjuriesRepository()
    }

    private val belvaViaRepository = lazy {
        BelvaViaRepository()
    }

    fun getBloodPressureRepository(): BloodPressureDao {
        return bloodPressureRepository.value
    }

    fun getSleepRepository(): SleepReportDao {
        return sleepRepository.value
    }

    fun getHeartRateRepository(): HeartHealthDao {
        return heartRateRepository.value
    }

    fun getSportInjuryRepository (): SportsInjuriesDao {
        return sportInjuryRepository.value
    }

    fun getBelvaViaRepository (): BelvaViaDao {
        return belvaViaRepository.value
    }

    fun getCommonRepository(): RedDotRepository {
        return commonRepository.value
    }

    /**
     * These types report on the day of their newest record rather than on today, so an old reading
     * still produces a report.
     */
    private fun needsLatestTimestamp(dataType: HomeDataType): Boolean {
        return when (dataType) {
            HomeDataType.BLOOD_PRESSURE,
            HomeDataType.SLEEP,
            HomeDataType.SPORT_INJURIES,
            HomeDataType.SLEEP_RESEARCH -> true
            else -> false
        }
    }

    private fun buildReport(
        calendar: Calendar,
        todayZeroTime: Long,
        dataType: HomeDataType,
        itemMap: Map<String, List<DailyRecordItem>>
    ): DailyBasicReport {
        // If the newest record falls at 22:00 yesterday, todayTime becomes yesterday's day start.
        // A result of 0 means no records were found, and the report then falls back to today.
        var todayTime = todayZeroTime
        if (needsLatestTimestamp(dataType)) {
            val latest = latestDayTimestamp(calendar, itemMap)
            if (latest != 0L) {
                todayTime = latest
            }
        }

        // The report builder is reached through BaseRepository, so the DAO is cast to it. A type
        // that getReportDao does not handle throws IllegalArgumentException here, even though
        // buildDataMap returned an empty map for it.
        val reportDao = HomeDataRepository.getInstance().getReportDao(dataType) as BaseRepository<out DailyBasicReport>
        return reportDao.reportBuilder.buildReport(null, todayTime, itemMap)
    }

    private fun buildDataMap(
        dataType: HomeDataType,
        todayZeroTime: Long,
        nextDayZeroTime: Long,
        zoneOffset: Int
    ): Map<String, List<DailyRecordItem>> {
        // Each storage key is resolved on its own latest day. For blood pressure, the two keys may
        // therefore come from different days before putAll merges them, and a later putAll
        // replaces any entry with the same map key.
        val itemMap: Map<String, List<DailyRecordItem>> = when (dataType) {
            HomeDataType.BLOOD_PRESSURE -> {
                mutableMapOf<String, List<DailyRecordItem>>().apply {
                    // 无感知血压
                    putAll(queryRecords("no_sense_blood_pressure", nextDayZeroTime, zoneOffset))
                    // 动态血压
                    putAll(queryRecords("ambulatory_blood_pressure", nextDayZeroTime, zoneOffset))
                }
            }

            HomeDataType.SLEEP -> {
                queryRecords("sleep", nextDayZeroTime, zoneOffset)
            }

            HomeDataType.HR -> {
                mutableMapOf<String, List<DailyRecordItem>>().apply {
                    // 无感知心率
                    putAll(queryRecords("ppg", nextDayZeroTime, zoneOffset))
                    // ECG
                    val ecgItems = queryRecords("ecg", nextDayZeroTime, zoneOffset)
                    if(ecgItems.isNotEmpty()) {
                        putAll(ecgItems)
                    }
                }
            }

            HomeDataType.SPORT_INJURIES-> {
                queryRecords("running_injury_assessment", nextDayZeroTime, zoneOffset)
            }

            HomeDataType.SLEEP_RESEARCH -> {
                // Unlike the other keys, this query passes a bound one second after the next day
                // start. The log line below records that bound, the offset and the map returned.
                queryRecords("sleep_evaluation_circle",nextDayZeroTime+1,zoneOffset).apply {
                    AppLogger.logVerbose(tag,"获取睡眠报告首页数据"+"$nextDayZeroTime, $zoneOffset ,结果: $this")
                }
            }

            else -> emptyMap()
        }

        return itemMap
    }

    /**
     * Record timestamps are in seconds, so the newest one is multiplied by 1000 for the calendar.
     * For example, 1,700,000,000 becomes 1,700,000,000,000 ms. The day start is then read back
     * from calendar.timeInMillis, so the result depends on toDayStartSeconds moving the calendar
     * itself. Each call sets timeInMillis before use, so the calendar shared across types carries
     * no earlier value into this one.
     */
    private fun latestDayTimestamp(calendar: Calendar, itemMap: Map<String, List<DailyRecordItem>>): Long {
        var latest = 0L
        for (entry in itemMap) {
            for (item in entry.value) {
                latest = max(latest, item.timestamp)
            }
        }

        if (latest > 0){
            calendar.timeInMillis = latest * 1000
            DayStartUtils.toDayStartSeconds(calendar)
            latest = calendar.timeInMillis / 1000
        }
        return latest
    }

    private fun queryRecords(
        persistKey: String,
        nextDayZeroTime: Long,
        zoneOffset: Int,
        latestDayTime: Long? = null
    ): Map<String, List<DailyRecordItem>> {

        // 获取最新
        val latestItem =
            DailyRecordDaoUtils.getLatestDailyItem(persistKey, null, nextDayZeroTime, zoneOffset)?: return Collections.emptyMap()

        // 如果当天没数据，不查询.
        if (latestDayTime != null && latestItem.timestamp < latestDayTime) {
            // No call in this class passes latestDayTime, so this early return is reached only by
            // callers that supply it.
            return Collections.emptyMap()
        }

        // The window is exactly 86,400 seconds from the start of the newest item's day. An item at
        // that day start plus 20 hours therefore brings in every record of its whole day, not just
        // those near it.
        val startTime = DayStartUtils.getDayStartSeconds(latestItem.timestamp, zoneOffset)
        return queryRangeRecords(
            startTime,
            startTime + TimeUnit.DAYS.toSeconds(1),
            zoneOffset,
            persistKey
        )
    }

    private fun queryRangeRecords(
        startTime: Long,
        endTime: Long,
        zoneOffset: Int,
        vararg persistKeyList: String
    ): Map<String, List<DailyRecordItem>> {
        // The keys are spread into the vararg, and null is passed as the first argument for every
        // query made here.
        return DailyRecordDaoUtils.getDailyRecordsByKeys(
            null, startTime,
            endTime,
            zoneOffset, *persistKeyList
        )
    }

    private fun collectReports(
        dataTypeList: List<HomeDataType>
    ): Map<HomeDataType, Any> {
        // Today's start and the next day's start are computed once, so every requested type is
        // queried against the same bounds, even if the clock passes midnight during the loop.
        val todayZeroTime = DayStartUtils.getCurrentDayStartSeconds()
        val nextDayZeroTime = todayZeroTime + TimeUnit.DAYS.toSeconds(1)
        val zoneOffset = DayStartUtils.getCurrentZoneOffsetSeconds()

        val calendar = Calendar.getInstance()

        val resultMap = mutableMapOf<HomeDataType, Any>()
        
        dataTypeList.forEach { dataType ->
            val srcDataMap: Map<String, List<DailyRecordItem>> =
                buildDataMap(dataType, todayZeroTime, nextDayZeroTime, zoneOffset)
            FitnessLog.verbose(tag, "srcDataMap = $srcDataMap")

            val report = buildReport(calendar, todayZeroTime, dataType, srcDataMap)
            FitnessLog.verbose(tag, "$dataType - ($report)")
            // If the list repeats a type, both reports are built and the later one replaces the
            // earlier.
            resultMap[dataType] = report
        }
        return resultMap
    }

    /**
     * Each branch returns the lazily created repository, so repeated calls return the same object.
     * Any type other than these five throws.
     */
    override fun getReportDao(dataType: HomeDataType): ReportDao<out DailyBasicReport> {
        return when (dataType) {
            HomeDataType.BLOOD_PRESSURE -> {
                getBloodPressureRepository()
            }

            HomeDataType.SLEEP -> {
                getSleepRepository()
            }

            HomeDataType.HR -> {
                getHeartRateRepository()
            }

            HomeDataType.SPORT_INJURIES -> {
                getSportInjuryRepository()
            }

            HomeDataType.SLEEP_RESEARCH -> {
                getBelvaViaRepository()
            }

            else -> {
                throw IllegalArgumentException("unknown type $dataType")
            }
        }
    }

    override fun <T : ReportDao<R>, R : DailyBasicReport> getDaoByClass(clazz: Class<T>): T {
        // The match is on the exact Class object, so passing an implementing class or a
        // subinterface falls through to the exception. The cast to T is unchecked.
        return (when (clazz) {
            BloodPressureDao::class.java -> {
                getBloodPressureRepository()
            }

            SleepReportDao::class.java -> {
                getSleepRepository()
            }

            HeartHealthDao::class.java -> {
                getHeartRateRepository()
            }

            SportsInjuriesDao::class.java -> {
                getSportInjuryRepository()
            }

            BelvaViaDao::class.java->{
                getBelvaViaRepository()
            }

            else -> {
                throw IllegalArgumentException("unknown type $clazz")
            }
        }) as T
    }

    /**
     * Returns the same lazily created object as getCommonRepository.
     */
    override fun getRedDotRepository(): RedDotRepository {
        return getCommonRepository()
    }

    override fun loadDataMap(
        dataTypeList: List<HomeDataType>,
        dataBack: (Map<HomeDataType, Any>) -> Unit
    ) {
        // Reports are collected synchronously on the caller's thread, database queries included.
        // If collectReports throws, dataBack is not invoked.
        val dataMap = collectReports(dataTypeList)
        dataBack.invoke(dataMap)
    }

}
