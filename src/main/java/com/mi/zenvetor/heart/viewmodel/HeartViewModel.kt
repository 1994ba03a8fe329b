/*
 * Exposes heart-health queries to the UI by handing each call to a HeartHealthDao obtained through
 * getService. The DAO is resolved once, on the first read of dataModel, and is then shared by
 * observeHeartValues, fetchHeartValues and hasRecordsBefore. getDailyReports instead resolves a
 * service from the class it is given.
 */
package com.mi.zenvetor.heart.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.zenvetor.fitness.BasicDataViewModel
import com.mi.fitness.data.export.data.aggregation.DailyHrHealthReport
import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem
import healthdata.query.HeartHealthDao

class HeartViewModel : BasicDataViewModel() {

    /**
     * Kotlin's lazy defers getService until dataModel is first read, then caches that result for
     * every later read.
     */
    private val dataModelLazy = lazy { getService(HeartHealthDao::class.java) }


    val dataModel: HeartHealthDao
        get() = dataModelLazy.value

    companion object;



    fun observeHeartValues(beforeTimeSec: Long, isAuto: Boolean): LiveData<List<HeartHealthValueItem>> {
        return dataModel.getHeartHealthValueLive(beforeTimeSec, isAuto)
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
    }

    suspend fun fetchHeartValues(isAuto: Boolean): Map<Long, List<HeartHealthValueItem>> {

        return dataModel.getHeartHealthByDayGroup(0,isAuto, 4)
    }

    fun hasRecordsBefore(beforeTimeSec: Long): Boolean {
        return dataModel.hasRecordBefore(beforeTimeSec)
    }

    fun getDailyReports(tClass: Class<HeartHealthDao>): LiveData<List<DailyHrHealthReport>> {
        return getService(tClass).getAllReports()
    }

}
