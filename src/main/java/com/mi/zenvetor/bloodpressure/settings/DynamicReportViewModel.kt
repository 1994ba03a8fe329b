/*
 * Hands out the dynamic report for one schedule straight from the repository's LiveData, with the
 * repository obtained through getService on first use and no other state kept.
 */
package com.mi.zenvetor.bloodpressure.settings

import androidx.lifecycle.LiveData
import com.zenvetor.fitness.BasicDataViewModel
import com.mi.fitness.data.export.data.aggregation.DailyDynamicBloodPressureReport
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import healthdata.query.BloodPressureDao

class DynamicReportViewModel : BasicDataViewModel() {

    private val repository: BloodPressureDao by lazy {
        getService(BloodPressureDao::class.java)
    }

    fun loadReport(schedule: DynamicBloodPressureSchedule)
            : LiveData<DailyDynamicBloodPressureReport?> {
        return repository.getDynamicReportFor(schedule)
    }
}
