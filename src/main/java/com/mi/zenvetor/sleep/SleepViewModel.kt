/*
 * A thin view model that forwards sleep report reads to the SleepReportDao service that getService
 * returns for the given class.
 */
package com.mi.zenvetor.sleep

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.zenvetor.fitness.BasicDataViewModel
import com.mi.fitness.data.export.data.aggregation.DailySleepReport
import com.mi.fitness.data.export.data.item.DailyBasicReport
import healthdata.query.SleepReportDao

class SleepViewModel : BasicDataViewModel() {

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
    }

    fun getSleepReports(tClass: Class<SleepReportDao>): LiveData<List<DailySleepReport>>? {
        return this.getService(tClass).getAllReports()
    }

    /**
     * The arguments are passed through unchanged but in a different order (sid first, tag last);
     * offsets default to 0 and sid to null.
     */
    fun queryBasicReports(
        tClass: Class<SleepReportDao>,
        tag: String,
        startTime: Long,
        leftOffset: Int = 0,
        rightOffset: Int = 0,
        sid: String? = null
    ): List<DailyBasicReport> =
        this.getService(tClass).queryReportList(sid, startTime, leftOffset, rightOffset, tag)
}
