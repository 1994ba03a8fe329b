/*
 * Base view model that gives subclasses a shared health data provider and a map of time data in
 * LiveData. The provider is created on the first getDataManager call and reused after that.
 * getService looks up a report DAO by class, and fetchFitnessReport passes its query arguments
 * straight to that DAO's getReportList. autoLoad is only a stored flag, and canAutoLoad may be
 * overridden to change how it is read.
 */
package com.zenvetor.fitness

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mi.fitness.data.export.data.ITimeData
import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.xiaomi.fitness.baseui.AbsViewModel
import healthdata.query.HealthDataProvider
import healthdata.query.ReportDao
import app.services.deviceManagerOf

open class BasicDataViewModel : AbsViewModel() {

    private val managerLazy: Lazy<HealthDataProvider> = lazy {
        HealthDataProvider.deviceManagerOf()
    }

    @JvmField
    protected val timeDataLiveData = MutableLiveData<Map<Long, List<ITimeData>>>()
    private var autoLoad = true

    fun isAutoLoad(): Boolean {
        return autoLoad
    }

    fun getTimeDataLiveData(): MutableLiveData<Map<Long, List<ITimeData>>> {
        return timeDataLiveData
    }

    fun <T: ReportDao<R>, R : DailyBasicReport> getService(tClass: Class<T>): T {
        // Throws NullPointerException if the provider has no DAO registered for tClass.
        return getDataManager().getDaoByClass(tClass)!!
    }

    /**
     * Does nothing here, and subclasses supply the loading.
     */
    open fun loadMonthGroupData(lastTime: Long = 0L, size: Int = 60) {
    }

    override fun onRestoreState(saved: Bundle?) {
    }

    fun getDataManager(): HealthDataProvider {
        return managerLazy.value
    }

    open fun canAutoLoad(): Boolean {
        return autoLoad
    }

    fun setAutoLoad(load: Boolean) {
        autoLoad = load
    }

    fun <T : ReportDao<R>, R : DailyBasicReport> fetchFitnessReport(
        tClass: Class<T>,
        tag: String,
        startTime: Long,
        leftOffset: Int = 0,
        rightOffset: Int = 0,
        sid: String? = null
    ): LiveData<List<DailyBasicReport>> {
        // The cast only widens the list element from R to its supertype DailyBasicReport and is
        // not checked at runtime.
        return getService(tClass).getReportList(
            sid,
            tag,
            startTime,
            leftOffset,
            rightOffset
        ) as LiveData<List<DailyBasicReport>>
    }

}
