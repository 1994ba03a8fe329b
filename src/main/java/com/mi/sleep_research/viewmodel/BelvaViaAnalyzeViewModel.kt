/*
 * Keeps the state of a sleep-cycle analysis screen in LiveData fields with fixed starting values,
 * and sends data work to the BelvaViaDao service obtained through getService. loadRecordsBefore
 * suspends while the DAO fetches sleep cycles grouped by day. buildReport turns one record into a
 * cycle report synchronously.
 */
package com.mi.sleep_research.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.services.healthDataOf
import com.zenvetor.fitness.BasicDataViewModel
import com.mi.fitness.data.export.data.aggregation.DailyBelvaViaReport
import com.mi.fitness.data.export.data.aggregation.SleepHealthCycleReport
import com.mi.fitness.data.export.data.item.SleepCycleRecord
import healthdata.query.HealthRecordDao
import healthdata.query.BelvaViaDao

class BelvaViaAnalyzeViewModel : BasicDataViewModel() {
    companion object

    val inputText = MutableLiveData("")
    val loadingStatus = MutableLiveData("获取中")
    val reportStatus = MutableLiveData("获取中")
    val targetHours = MutableLiveData(8)
    var dayCount = MutableLiveData(8)
    val repository by lazy {
        HealthRecordDao.healthDataOf()
    }
    var selectedDate = MutableLiveData("")
    private set
    var reports = listOf<DailyBelvaViaReport>()
    var evaluationCycleTitle=MutableLiveData("评估周期")
    var chartScale=1.0f


    /**
     * Both the keys and the list entries in the returned map can be null, so callers must handle
     * null days and null records; beforeTime and limit go to the DAO unchanged.
     */
    suspend fun loadRecordsBefore(beforeTime: Long,limit:Int):Map<Long?, List<SleepCycleRecord?>?>{
        return getService(BelvaViaDao::class.java).getSleepCyclesByDayGroup(beforeTime, limit)
    }

    fun buildReport(record: SleepCycleRecord): SleepHealthCycleReport? {
        return getService(BelvaViaDao::class.java).getSleepHealthCycleReportFor(record)
    }
    suspend fun saveReport(currecord:SleepHealthCycleReport){

    }

    override fun onRestoreState(savedState: Bundle?) {
        super.onRestoreState(savedState)
    }
}
