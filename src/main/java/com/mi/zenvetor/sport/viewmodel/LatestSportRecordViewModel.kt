/*
 * Fetches the latest sports-injury report for a given time from a lazily obtained
 * SportsInjuriesDao and publishes it on latestReport. A placeholder item is substituted when the
 * query returns null.
 */
package com.mi.zenvetor.sport.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zenvetor.fitness.BasicDataViewModel
import com.mi.fitness.data.export.data.item.SportsInjuriesItem
import healthdata.query.SportsInjuriesDao

class LatestSportRecordViewModel : BasicDataViewModel() {

    val repository by lazy { getService(SportsInjuriesDao::class.java) }
    val latestReport = MutableLiveData<SportsInjuriesItem>()

    fun loadLatest(time: Long) {
        val data = repository.getLatestInjury(time)
        // Setting value directly means loadLatest must be called on the main thread.
        latestReport.value = data ?: createEmptyReport()
    }

    fun createEmptyReport() = SportsInjuriesItem(
       -1L, 0, -1, 0, 0
    )
}
