/*
 * Reads and writes sleep research data through BelvaViaDao. getSleepCycleList queries cycles up to
 * one day after now. loadEvaluateResults asks the device for evaluation results, and its callback
 * sets each timestamp to the start of its day before saving through updateEvaluates. The
 * repository is created lazily from getService and shared by the save and report methods.
 */
package com.mi.sleep_research.viewmodel

import android.os.Bundle
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getInstance
import app.log.FitnessLog
import app.log.AppLogger
import app.util2.DateUtils
import com.zenvetor.fitness.BasicDataViewModel
import com.mi.command.data.SleepEvaluateResult
import com.mi.fitness.data.export.data.aggregation.SleepHealthCycleReport
import com.mi.fitness.data.export.data.item.SleepCycleRecord
import com.mi.fitness.data.export.data.item.SleepEvaluate
import com.mi.fitness.data.export.data.item.BelvaViaReport
import command.callback.BelvaViaEvaluateCallback
import device.research.DeviceInfoAccessor
import healthdata.query.BelvaViaDao
import device.research.instance

class SleepViewModel : BasicDataViewModel() {
    companion object {
        private const val LOG_TAG = "BelvaViaViewModel"
    }

    val repository: BelvaViaDao by lazy {
        getService(BelvaViaDao::class.java)
    }


    suspend fun getSleepCycleList( tClass: Class<BelvaViaDao>): List<SleepCycleRecord>
    {
        // 当前时间加一天，单位为秒
        val now = System.currentTimeMillis() / 1000
        // Adding 86400 seconds moves the cutoff one day ahead, so cycles stamped up to then are
        // included; for example, a now of 1,700,000,000 gives a cutoff of 1,700,086,400.
        val tomorrow = now + 24 * 60 * 60
        AppLogger.logVerbose("BelvaViaSleepDataFragment", "开始查询报告数据:$tomorrow")
        // This call uses the passed class rather than repository, and returns at most 1000 cycles.
        // If the DAO returns null, the !! throws NullPointerException.
        val reports = getService(tClass).getSleepCyclesBefore(tomorrow, 1000)!!
        AppLogger.logVerbose("BelvaViaSleepDataFragment", "获取到报告数据:${reports.size}条")
        return reports
    }
    fun  loadEvaluateResults() {
        val device= DeviceInfoAccessor.instance.deviceInfo
        // If no device info is available, did falls back to an empty string and the request is
        // still sent.
        val did = device?.did ?: ""

        HealthDeviceApi.getInstance().requestHealthData(
            did,
            object : BelvaViaEvaluateCallback.Stub() {
                override fun onSleepEvaluated(result: List<SleepEvaluateResult>?) {
                    FitnessLog.verbose(
                        LOG_TAG,
                        "getSleepReesearchEvaluateResult , onSuccess , result:${result?.toList()}"
                    )
                    if (result!=null) {
                        // Timestamps arrive in seconds, so each is scaled to milliseconds for
                        // DateUtils.startOfDay and then back to seconds. As a result, every result
                        // from one day gets the same day-start timestamp. A null result list saves
                        // nothing.
                        updateEvaluates(result.map{
                            SleepEvaluate(
                                DateUtils.startOfDay(it.timestamp*1000)/1000,
                                it.evaluate,
                                it.spirit
                            )
                        })
                    }

                }

                override fun onEvaluateProgress(did: String?, code: Int) {
                    AppLogger.logVerbose(
                        LOG_TAG,
                        "getSleepReesearchEvaluateResult , onFailure did $did,code: $code"
                    )

                }
            })
    }

    fun updateEvaluates(record: List<SleepEvaluate>) {
        repository.saveEvaluates(record)
    }

    fun updateResearchReport(record: BelvaViaReport) {
        repository.saveResearchReport(record)
    }

    override fun onRestoreState(savedState: Bundle?) {
        super.onRestoreState(savedState)

    }

    fun getHealthCycleReport(): SleepHealthCycleReport? {
        return repository.getSleepHealthCycleReport()
    }
}
