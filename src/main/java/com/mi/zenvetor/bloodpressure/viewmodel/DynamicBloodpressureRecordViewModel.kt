/*
 * Pages dynamic blood pressure records grouped by day, keeping a timestamp cursor between calls.
 * Each loadMonthGroupData call queries up to the cursor, sets auto-load from whether the page has
 * data, moves the cursor and posts the map to timeDataLiveData.
 */
package com.mi.zenvetor.bloodpressure.viewmodel

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zenvetor.fitness.BasicDataViewModel
import com.mi.fitness.data.export.data.item.DynamicBloodPressureItem
import kotlinx.coroutines.Dispatchers
import healthdata.query.BloodPressureDao
import kotlinx.coroutines.launch
import app.log.AppLogger

class DynamicBloodpressureRecordViewModel : BasicDataViewModel() {
    // Passed as the end time of the next request
    private var lastTimestamp = 0L

    /**
     * The DAO is looked up through getService on first use, not at construction.
     */
    private val dataModel: BloodPressureDao by lazy {
        getService(BloodPressureDao::class.java)
    }

    override fun onRestoreState(bundle: Bundle?) {

        super.onRestoreState(bundle)
    }

    /**
     * An empty result resets the cursor to 0; otherwise the last (oldest) item of the last group
     * becomes the end time of the next request.
     */
    private fun updateLastTimestamp(map : Map<Long, List<DynamicBloodPressureItem>>) {
        if (map.isEmpty()) {
            lastTimestamp = 0
        } else {
            val keyTmp = map.keys.last()
            // Which group counts as last depends on the iteration order of the map the DAO
            // returns.
            lastTimestamp = map[keyTmp]?.last()!!.timestamp
        }
    }

    override  fun loadMonthGroupData(time: Long, limit:Int)
    {
        super.loadMonthGroupData(time,limit)
        viewModelScope.launch(Dispatchers.Main) {
            // The cursor is read before the query because updateLastTimestamp replaces it
            // afterwards, so the log shows the end time actually requested.
            val endTime = lastTimestamp
            val map = dataModel.getDynamicBloodPressureByDayGroup(0, endTime, limit)
            // An empty page turns auto-load off, and the log below reads that value back.
            setAutoLoad(map.isNotEmpty())
            updateLastTimestamp(map)
            AppLogger.logVerbose(TAG,"getDynamicBloodPressureByDayGroup endTime ${endTime};" +
                    "result map size ${map.size};" +
                    "item size ${map.flatMap { it.value }.size}; hasMore:${isAutoLoad()}")
            timeDataLiveData.postValue(map)
        }
    }

    companion object {
        private const val TAG = "DynamicBloodpressureRecordViewModel"
    }
}
