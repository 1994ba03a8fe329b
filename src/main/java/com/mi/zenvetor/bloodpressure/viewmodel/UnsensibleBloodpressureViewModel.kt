/*
 * Supplies daily ambulatory blood pressure reports by passing its arguments straight to
 * BloodPressureDao, which is looked up on first use.
 */
package com.mi.zenvetor.bloodpressure.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.zenvetor.fitness.BasicDataViewModel
import com.mi.fitness.data.export.data.aggregation.DailyAmbulatoryBloodPressureReport
import healthdata.query.BloodPressureDao

class UnsensibleBloodpressureViewModel : BasicDataViewModel() {
    private val dataModel: BloodPressureDao by lazy {
        getService(BloodPressureDao::class.java)
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
    }

    /**
     * Both offsets default to 0, and the DAO's LiveData is returned unchanged, with no caching or
     * mapping here.
     */
    fun getDailyReports(viewTag: String, beginInSecond: Long, leftOffset: Int = 0, rightOffset: Int = 0): LiveData<List<DailyAmbulatoryBloodPressureReport>> {
        return dataModel.getAmbulatoryReports(viewTag, beginInSecond, leftOffset, rightOffset)
    }
}
