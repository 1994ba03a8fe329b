/*
 * Exposes dynamic blood pressure schedules as paged LiveData, built from a Paging 3 Pager over a
 * BloodPressureDao data source.
 */
package com.mi.zenvetor.bloodpressure.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.zenvetor.fitness.BasicDataViewModel
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import healthdata.query.BloodPressureDao
import healthdata.query.DataSourceParams

class DynamicBloodpressureReportViewModel : BasicDataViewModel() {

    private val dataModel: BloodPressureDao by lazy {
        getService(BloodPressureDao::class.java)
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
    }

    fun getScheduleData(): LiveData<PagingData<DynamicBloodPressureSchedule>> {
        // Pages hold 20 items with no placeholders, and the next page is fetched within 5 items of
        // the loaded edge; each call builds a new Pager and stream.
        return Pager(PagingConfig(pageSize = 20, prefetchDistance = 5, enablePlaceholders = false),
            pagingSourceFactory = { dataModel.createScheduleDataSource(DataSourceParams()) }
        ).flow.asLiveData()
    }

    companion object
}
