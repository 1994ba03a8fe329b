/*
 * Exposes blood pressure data queries and a research-update request to the UI. Each query passes
 * its arguments straight to a BloodPressureDao that is looked up through getService on first use.
 * updateAppResearch collects the caller's callbacks in an UpdataResearchBuilder on the IO
 * dispatcher, sends the request through the hospital instance of HealthDeviceApi, and relays each
 * device's success or failure to those callbacks on the main dispatcher.
 */
package com.mi.zenvetor.bloodpressure

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getHospitalInstance
import app.log.AppLogger
import com.zenvetor.fitness.BasicDataViewModel
import com.mi.command.data.ResearchApp
import com.mi.command.data.UpdataResearchBuilder
import com.mi.fitness.data.export.data.aggregation.DailyAmbulatoryBloodPressureReport
import com.mi.fitness.data.export.data.aggregation.DailyDynamicBloodPressureReport
import com.mi.fitness.data.export.data.item.AmbulatoryBloodPressureCheckItem
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import healthdata.query.BloodPressureDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel : BasicDataViewModel() {

    companion object {
        private const val TAG = "MainViewModel"
    }

    /**
     * The DAO is fetched on the first access of dataSource, not when the view model is
     * constructed, so an unused view model never looks the service up.
     */
    private val repositoryLazy: Lazy<BloodPressureDao> = lazy {
        getService(BloodPressureDao::class.java)
    }
    private val dataSource: BloodPressureDao
        get() = repositoryLazy.value

    override fun onRestoreState(bundle: Bundle?) {
    }

    /**
     * Returns the DAO's LiveData unchanged; observers get updates from the DAO, and this view
     * model keeps no copy.
     */
    fun getDynamicReport(timeSec: Long): LiveData<DailyDynamicBloodPressureReport?> {
        return dataSource.getDynamicReportBefore(timeSec);
    }



    /**
     * Unlike the other queries this returns the item directly, so it runs on whatever thread calls
     * it.
     */
    fun getAmbulatoryCheckItem(timeSec: Long): AmbulatoryBloodPressureCheckItem? {
        return dataSource.getAmbulatoryCheckBefore(timeSec)
    }

    /**
     * Both offsets default to 0 and go to the DAO as they are, along with viewTag and
     * beginInSecond.
     */
    fun queryAmbulatoryReports(
        viewTag: String,
        beginInSecond: Long,
        leftOffset: Int = 0,
        rightOffset: Int = 0
    ): LiveData<List<DailyAmbulatoryBloodPressureReport>> {
        return dataSource.getAmbulatoryReports(viewTag, beginInSecond, leftOffset, rightOffset)
    }
    fun updateAppResearch(
        did: String,
        researchApp: ResearchApp,
        timeSec: Long,
        schedule: DynamicBloodPressureSchedule?,
        extension: UpdataResearchBuilder.() -> Unit,
    ) {
        AppLogger.logVerbose(
            TAG,
            "updateAppResearch , researchApp:${researchApp}"
        )
        // The extension runs on the IO dispatcher, so it should only set callbacks on the builder,
        // not touch views.
        viewModelScope.launch(Dispatchers.IO) {
            val builder = UpdataResearchBuilder()
            // The extension must fill the builder before the request is sent, because the result
            // handlers below read the builder's callbacks.
            extension(builder)
            // Forward device results to the caller's callbacks and log them
            HealthDeviceApi.getHospitalInstance()
                .updateAppResearch(did, researchApp, timeSec, schedule) {
                    onDeviceSuccess = { deviceId ->
                        viewModelScope.launch(Dispatchers.Main) { builder.onDeviceSuccess(deviceId) }
                        AppLogger.logVerbose(TAG, "onDeviceSuccess:$deviceId")
                    }
                    onDeviceFailure = { deviceId, code ->
                        viewModelScope.launch(Dispatchers.Main) { builder.onDeviceFailure(deviceId, code) }
                        AppLogger.logVerbose(TAG, "onDeviceFailure , did:$deviceId , code:$code")
                    }
                }
        }

    }

}
