/*
 * Pages heart-health records grouped by day, passing false as the query flag. Each load queries
 * from lastTimestamp, then moves that value to the last record of the first returned group.
 */
package com.mi.zenvetor.heart.viewmodel

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zenvetor.fitness.BasicDataViewModel
import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem
import healthdata.query.HeartHealthDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.AppLogger

class ActiveMeasureViewModel : BasicDataViewModel() {
    private val dataSource: HeartHealthDao by lazy {
        getService(HeartHealthDao::class.java)
    }
    /**
     * 0 before the first load and again after any empty page.
     */
    private var lastTimestamp: Long = 0

    private fun updateLastTimestamp(map: Map<Long, List<HeartHealthValueItem>>) {
        lastTimestamp = if (map.isEmpty()) 0 else map[map.keys.first()]!!.last().timestamp
    }

    override fun loadMonthGroupData(time: Long, count: Int) {
        super.loadMonthGroupData(time, count)
        viewModelScope.launch(Dispatchers.IO) {
            val endTime = lastTimestamp
            val map = dataSource.getHeartHealthByDayGroup(endTime, false, count)
            // Auto-load stays on only while pages come back non-empty.
            setAutoLoad(map.isNotEmpty())
            updateLastTimestamp(map)
            AppLogger.logVerbose(
                "ActiveMeasureViewModel",
                "getActiveHeartRateByMonthGroup endTime $endTime;result map size ${map.size};item size ${map.entries.sumOf { i -> i.value.size }}; hasMore:${isAutoLoad()}"
            )
            // postValue is needed because this runs on the IO dispatcher.
            getTimeDataLiveData().postValue(map)
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
    }

    companion object
}
