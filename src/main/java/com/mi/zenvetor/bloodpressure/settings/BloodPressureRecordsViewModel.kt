/*
 * Pages blood pressure records backward in time for a list screen. loadMonthGroupData queries the
 * repository with two cursors, one per record origin, each capped by the requested end time. The
 * returned day-grouped map feeds updateRecordKeys, which moves each cursor to the earliest time it
 * saw, and is then posted to timeDataLiveData. Successive loads therefore build on each other,
 * each starting where the previous page ended.
 */
package com.mi.zenvetor.bloodpressure.settings

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zenvetor.fitness.BasicDataViewModel
import com.mi.fitness.data.export.data.aggregation.BloodPressureItem
import healthdata.query.BloodPressureDao
import app.log.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BloodPressureRecordsViewModel : BasicDataViewModel() {

    /**
     * Resolved through getService only on first access, which happens inside the first load.
     */
    private val repository: BloodPressureDao by lazy {
        getService(BloodPressureDao::class.java)
    }

    /**
     * Cursors for items with origin 0 and origin 1; both start at 0 and keep their last value when
     * a page has no item of that origin.
     */
    private var dynamicEndTime = 0L
    private var adjustEndTime = 0L

    /**
     * Takes the smallest time per origin across all groups, so each cursor lands on the oldest
     * item of the page; e.g. origin 0 items at 900 and 400 set dynamicEndTime to 400. Items of any
     * other origin are ignored, and an empty map leaves both cursors unchanged.
     */
    fun updateRecordKeys(records: Map<Long, List<BloodPressureItem>>) {
        records.values.flatten().also { list ->
            val dynamicEndTimeItem = list.filter { it.origin == 0 }.minByOrNull {
                it.time
            }
            dynamicEndTime = dynamicEndTimeItem?.time ?: dynamicEndTime

            val adjustEndTimeItem = list.filter { it.origin == 1 }.minByOrNull {
                it.time
            }
            adjustEndTime = adjustEndTimeItem?.time ?: adjustEndTime
            AppLogger.logVerbose("BloodPressureRecordsActivity", "updateNextBloodPressureRecordKey dynamicRequestEndTimeSecond:$dynamicEndTime ; adjustRequestEndTimeSecond:$adjustEndTime")
        }
    }


    override fun onRestoreState(bundle: Bundle?) {

    }


    /**
     * Each origin has its own cursor, combined with endTime through coerceAtMost, so the two origins page
     * back independently.
     */
    override fun loadMonthGroupData(endTime: Long, daysMonthGroup: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            // coerceAtMost picks the smaller value: a cursor of 400 with endTime 1000 queries up
            // to 400, while endTime 300 queries up to 300.
            val endTimeDynamic = dynamicEndTime.coerceAtMost(endTime)
            val adjustEndTimeSecond = adjustEndTime.coerceAtMost(endTime)
            val result = repository.getBloodPressureByDayGroup(
                endTimeDynamic,
                adjustEndTimeSecond, daysMonthGroup
            )

            // Auto-loading stays on only while a page returns at least one day group.
            this@BloodPressureRecordsViewModel.setAutoLoad(result.isNotEmpty())

            AppLogger.logVerbose(
                "BloodPressureRecordsActivity",
                "getBloodPressureByDayGroup endTimeDynamic $endTime;adjustEndTimeSecond $endTime;result map size ${result.size};item size ${result.values.sumOf { it.size }};"
            )

            // Cursors move before the page is posted, so an observer that starts the next load
            // already sees the new cursors.
            updateRecordKeys(result)
            timeDataLiveData.postValue(result)
        }
    }
}
