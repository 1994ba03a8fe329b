/*
 * Bridges calls from a remote research client into the local fitness sync code. sendFile reads a
 * whole file descriptor into memory and builds a FitnessDataId from it. It sends the id bytes
 * through RemoteService.instance and hands the raw bytes to FitnessDeviceSyncManager. The callback
 * passed to sendFile is kept, and report uses it, so report delivers nothing until sendFile has
 * run once. registerCallback loads five home report types and puts their latest values into one
 * DailyBasicReportResponse. subscribe starts a sync that reports back through SyncResultListener,
 * and processData blocks the calling thread while unsynced ids are filtered on the IO dispatcher.
 */
package hospital.sync

import android.os.ParcelFileDescriptor
import android.os.RemoteException
import app.filter.FilterIdsManager
import app.log.AppLogger
import app.service2.RemoteService
import app.remote3.ServiceCallback
import app.service2.instance
import app.services.deviceManagerOf
import app.track.impl.Tracker
import app.util2.DayStartUtils
import app.util2.HexUtil
import com.mi.fitness.data.export.data.aggregation.DailyBloodPressureReport
import com.mi.fitness.data.export.data.aggregation.DailyHrHealthReport
import com.mi.fitness.data.export.data.aggregation.DailySleepReport
import com.mi.fitness.data.export.data.aggregation.DailyBelvaViaReport
import com.mi.fitness.data.export.data.aggregation.DailySportInjuriesReport
import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem
import com.mi.fitness.data.export.data.item.HomeDataType
import com.xiaomi.fit.fitness.sync.export.data.DailyBasicReportResponse
import com.xiaomi.fit.fitness.sync.export.data.LastSleepInsomniaItem
import com.xiaomi.fit.fitness.sync.export.data.LastSportInjuriesItem
import com.xiaomi.fit.fitness.sync.export.data.LatestAmbulatoryBPItem
import com.xiaomi.fit.fitness.sync.export.data.LatestDynamicBPItem
import com.xiaomi.fit.fitness.sync.export.data.LatestHeartItem
import com.xiaomi.fit.fitness.sync.export.data.LatestSleepItem
import fitness.data.FitnessDataId
import fitness.sync.receive.FitnessDeviceSyncManager
import healthdata.query.BloodPressureDao
import healthdata.query.HealthDataProvider
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import log2.FitnessLog
import norrolor.DataHandlerForResearchRemote
import norrolor.NorroLorCallback
import norrolor.ResearchHomeDataCallback

/**
 * Each override below is an entry point of the generated binder stub, so cross-process calls
 * arrive here on binder threads.
 */
class HospitalRemoteServer : DataHandlerForResearchRemote.Stub() , Tracker {

    /**
     * Set only by sendFile, and each call replaces the one before; report reads it and drops data
     * while it is null.
     */
    private var listener: NorroLorCallback? = null

    init {
        FitnessLog.logWarn("Hospital_Sync_Server","HospitalRemoteServer init")
    }

    /**
     * Copies everything readable from the descriptor into one array in 1024-byte chunks, stopping
     * on end of stream (-1) or on a zero-length read; e.g. a 3000-byte file is read as 1024 + 1024
     * + 952 bytes and returned as one 3000-byte array.
     */
    fun readPfdBytes(pfd: ParcelFileDescriptor?): ByteArray {
        // The descriptor must be non-null, because the FileInputStream constructor throws
        // NullPointerException for a null FileDescriptor.
        val fis = FileInputStream(pfd?.fileDescriptor)
        val bos = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var len: Int
        while (fis.read(buffer).also { len = it } != -1 && len > 0) {
            bos.write(buffer, 0, len)
        }
        fis.close()
        return bos.toByteArray()
    }

    /**
     * Logs the payload as hex, then passes it unchanged to whichever callback the latest sendFile
     * stored.
     */
    override fun report(did: String, byteArray: ByteArray) {
        FitnessLog.logWarn("Hospital_Sync_Server",
            "confirmDataId ,did:$did , byteArray:${HexUtil.toFormattedHexString(byteArray)} , listener:$listener"
        )
        listener?.onData(did, byteArray)
    }

    @Throws(RemoteException::class)
    override fun sendFile(
        did: String,
        parcelFileDescriptor: ParcelFileDescriptor,
        callback: NorroLorCallback?
    ) {
        // Replaces any earlier caller's callback, so report now forwards to this caller.
        listener = callback
        val data = readPfdBytes(parcelFileDescriptor)
        val dataSize = data.size
        AppLogger.logVerbose("Hospital_Sync_Server","hospital receive medical data , pfd:" + parcelFileDescriptor + " , dataSize:" + dataSize)

        // The id is built from the full payload, and its bytes are pushed to the remote service
        // before the local sync, so the send has already happened even if syncTheData throws.
        val dataId = FitnessDataId(data)
        val remoteService = RemoteService.instance
        remoteService.send(dataId.toBytes())

        val formattedHexString = HexUtil.toFormattedHexString(data)
        FitnessLog.logDebug("Hospital_Sync_Server",  "dataId:$dataId , dataSize:$dataSize")

        // Hands the raw payload and its id to the device sync manager under the caller's did.
        FitnessDeviceSyncManager.getInstance().syncTheData(did, dataId, data)
    }

    /**
     * All five report types are requested in one load; the lambda fills only the response fields
     * whose reports are present and usable, leaves the others unset and ends with a single
     * onReport call.
     */
    override fun registerCallback(callback: ResearchHomeDataCallback) {
        val response = DailyBasicReportResponse()
        HealthDataProvider.deviceManagerOf().loadDataMap(
            listOf(
                HomeDataType.BLOOD_PRESSURE, HomeDataType.SLEEP, HomeDataType.HR,
                HomeDataType.SPORT_INJURIES, HomeDataType.SLEEP_RESEARCH
            )
        ) {
            //血压数据
            val bloodPressure: DailyBloodPressureReport? = it[HomeDataType.BLOOD_PRESSURE] as? DailyBloodPressureReport
            // The as? casts give null for a missing key or a value of another type, so that whole
            // section is skipped.
            if (bloodPressure != null) {
                val ambulatoryBloodPressure = bloodPressure.dailyAmbulatoryBloodPressureReport
                //动态血压
                val abnormalCount = ambulatoryBloodPressure?.sumAbnormalCount ?: 0
                // The abnormal count falls back to 0 when there is no ambulatory report, and the
                // time falls back to the report time when there is no latest item.
                val measureTime = bloodPressure.latestAmbulatoryBloodPressureItem?.measureTime ?: bloodPressure.time
                val ambulatoryBPItem = LatestAmbulatoryBPItem(abnormalCount, measureTime)
                // The item built above is attached only when the stat list exists; without the
                // list, ambulatoryBPItem stays unset.
                if(ambulatoryBloodPressure?.ambulatoryStatItemList != null) {
                    response.ambulatoryBPItem = ambulatoryBPItem
                }

                //预约测量
                val dao = HealthDataProvider.deviceManagerOf().getReportDao(HomeDataType.BLOOD_PRESSURE)
                // Scheduled measurements are read only through a BloodPressureDao; any other dao
                // leaves dynamicBPItem unset.
                if (dao is BloodPressureDao) {
                    val dayStartUtils = DayStartUtils
                    // The bound passed below is one day after today's start; e.g. a start of
                    // 1,000,000 s gives 1,000,000 + 86,400 = 1,086,400.
                    val currentDayStartSeconds = dayStartUtils.getCurrentDayStartSeconds()
                    //查找最近的预约数据
                    val nextSchedule =  dao.getScheduleBefore(currentDayStartSeconds + TimeUnit.DAYS.toSeconds(1))

                    val schedule = if (nextSchedule?.status == 1 || nextSchedule?.status == 2) {
                        nextSchedule
                    } else {
                        nextSchedule
                    }

                    schedule?.let {
                        // The time of the latest dynamic reading, or the report time when there is
                        // none; only the else branch uses it.
                        val scheduleTime = bloodPressure.latestDynamicBloodPressureItem?.time ?: bloodPressure.time
                        when (schedule.status) {
                            // For statuses 1 and 2 the pressures come from the schedule's own
                            // result, and each defaults to 0 when absent.
                            1, 2 -> {
                                val highBP = schedule.resultItem?.scheduleHighPressure ?: 0
                                val lowBP = schedule.resultItem?.scheduleLowPressure ?: 0
                                val startTime = schedule.startTime
                                val endTime = schedule.endTime
                                val status = schedule.status
                                val item = LatestDynamicBPItem(highBP, lowBP, startTime, endTime, status)
                                response.dynamicBPItem = item
                            }

                            else -> {
                                // Other statuses keep the latest reading only if its time lies
                                // inside the schedule window, ends included; e.g. with a window of
                                // 100..200, a reading at 200 is kept, but one at 201 makes both
                                // pressures 0.
                                val time = scheduleTime
                                val isInSchedule = (time <= schedule.endTime) && (time >= schedule.startTime)
                                val highBP = if (isInSchedule) bloodPressure.latestDynamicBloodPressureItem?.highPressure ?: 0 else 0
                                val lowBP = if (isInSchedule) bloodPressure.latestDynamicBloodPressureItem?.lowPressure ?: 0 else 0
                                val startTime = schedule.startTime
                                val endTime = schedule.endTime
                                val status = schedule.status
                                val item = LatestDynamicBPItem(highBP, lowBP, startTime, endTime, status)
                                response.dynamicBPItem = item
                            }
                        }
                    }
                }
            }

            //睡眠数据
            val sleep: DailySleepReport? = it[HomeDataType.SLEEP] as? DailySleepReport
            if (sleep != null) {
                // Sorts segments by wakeupTime in ascending order and takes the last one, the
                // segment that woke latest; compareValues puts a null time before any value, and a
                // null or empty list leaves sleepItem unset.
                val sleepItem = sleep.sleepSegments?.sortedWith(Comparator { o1, o2 ->
                    val wakeUpTime1 = o1.wakeupTime
                    val wakeUpTime2 = o2.wakeupTime
                    compareValues(wakeUpTime1, wakeUpTime2)
                })?.lastOrNull()

                sleepItem?.let {
                    val breathPauseStatus = it.breathPauseStatus
                    val avgHr = it.avgHr
                    val avgSpo2 = it.avgSpo2
                    val sleepStartTime = it.wakeupTime
                    val sleepEndTime = it.bedTime
                    val startHypoxiaTime = it.wakeupTime
                    val latestSleepItem = LatestSleepItem(breathPauseStatus, avgHr, avgSpo2, sleepStartTime, sleepEndTime, startHypoxiaTime)
                    response.sleepItem = latestSleepItem
                }
            }

            val heart: DailyHrHealthReport? = it[HomeDataType.HR] as? DailyHrHealthReport
            if (heart != null) {
                val lastRecord: HeartHealthValueItem? = heart.lastHrRecord
                // The check needs both avgHr and statue to be non-null, and the !! operators below
                // depend on it.
                if (lastRecord?.avgHr != null && lastRecord.statue != null) {
                    response.heartItem = LatestHeartItem(lastRecord.statue!!, lastRecord.avgHr!!, lastRecord.time, lastRecord.measureSource)
                }
            }
            val sportsInjuries: DailySportInjuriesReport? = it[HomeDataType.SPORT_INJURIES] as? DailySportInjuriesReport
            if (sportsInjuries != null) {
                // A report with no latest item leaves sportsInjuriesItem unset.
                val recordItem = sportsInjuries.latestItem
                if (recordItem != null) {
                    response.sportsInjuriesItem = LastSportInjuriesItem(recordItem.time, recordItem.riskLevel)
                }
            }
            val sleepInsomnia: DailyBelvaViaReport? = it[HomeDataType.SLEEP_RESEARCH] as? DailyBelvaViaReport
            if (sleepInsomnia != null) {
                // A report with no sleep-cycle record leaves sleepInsomniaItem unset.
                val lastRecord = sleepInsomnia.lastSleepCycleRecord
                if (lastRecord != null) {
                    val sleepItem =
                        LastSleepInsomniaItem(lastRecord.sleepTimeCycleStart, lastRecord.sleepTimeCycleEnd, lastRecord.losesleepType, lastRecord.sleepProblemsType)
                    response.sleepInsomniaItem = sleepItem
                }
            }
            // Called once each time the load delivers its map, whether or not any field was
            // filled.
            callback.onReport(response)
        }
    }

    /**
     * Does not touch the stored listener; the sync results go only to the callback wrapped here.
     */
    override fun subscribe(
        did: String,
        callback: NorroLorCallback?
    ) {
        FitnessLog.logWarn("Hospital_Sync_Server","addSyncResultListener , did:$did , callback:$callback")
        // This local variable shadows the listener field, so report keeps using the sendFile
        // callback.
        val listener = SyncResultListener(callback)
        FitnessDeviceSyncManager.getInstance().startSync(did, listener)
    }

    /**
     * Adapts ServiceCallback to NorroLorCallback. onResult forwards its code as a status and
     * drops ids. onStatus forwards onData with a null payload and drops the status value.
     */
    class SyncResultListener(private val callback: NorroLorCallback?) : ServiceCallback {
        @Throws(RemoteException::class)
        override fun onResult(did: String, code: Int, ids: String?) {
            FitnessLog.logWarn("Hospital_Sync_Server", "addSyncResultListener , onSyncError")
            callback?.onStatus(did,code)
        }

        override fun onStatus(did: String, status: Int) {
            FitnessLog.logWarn("Hospital_Sync_Server", "addSyncResultListener , onSyncSuccess")
                callback?.onData(did,null)
        }
    }

    /**
     * The filter runs on Dispatchers.IO while runBlocking holds the calling thread until it
     * returns, so the result comes back synchronously. A null ids is passed on to
     * fetchUnSyncedDataIds unchanged; only the logging is skipped.
     */
    override fun processData(did: String, isTodayId: Boolean, ids: ByteArray?): ByteArray? {
        return runBlocking {
            GlobalScope.async(Dispatchers.IO) {
                if (null != ids) {
                    FitnessLog.logWarn("Hospital_Sync_Server","idsFilter , ids:${HexUtil.toFormattedHexString(ids)}")
                }
                return@async FilterIdsManager.fetchUnSyncedDataIds(did,ids,isTodayId)
            }.await()
        }
    }

    companion object
}
