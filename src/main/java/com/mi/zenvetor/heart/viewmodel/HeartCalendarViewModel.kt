package com.mi.zenvetor.heart.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.mi.fitness.data.export.data.item.HomeDataType
import com.xiaomi.fitness.baseui.AbsViewModel
import healthdata.query.HealthDataProvider
import healthdata.query.RedDotRepository
import app.log.AppLogger
import app.calendar.model.CircleModel
import app.services.deviceManagerOf

class HeartCalendarViewModel : AbsViewModel() {

    private val calendarRepository: HealthDataProvider = HealthDataProvider.deviceManagerOf()
    /**
     * Day loads fill monthCache, keyed by startMonth, and month loads yearCache, keyed by
     * startYear, as a year starts on its January's start; each inner key with a red dot maps to 1.
     */
    val monthCache = HashMap<Long, HashMap<Long, Int>>()
    val yearCache = HashMap<Long, HashMap<Long, Int>>()
    val calendarApi: RedDotRepository
        get() = calendarRepository.getRedDotRepository()!!

    val repository: HealthDataProvider
        get() = calendarRepository

    val refreshLiveData = MutableLiveData<Boolean>()

    val dayRedDots: MutableMap<Long, Map<Long, CircleModel>> = mutableMapOf()

    override fun onRestoreState(savedState: Bundle?) {

    }

    fun loadDayData(startMonth: Long, endMonth: Long, homeDataType: HomeDataType, owner: LifecycleOwner) {
        // The entry is added before the query returns, so a repeat call for the same start returns
        // at once even while the first load is pending. The entry is dropped again if the owner
        // is destroyed before any delivery.
        var monthData = monthCache[startMonth]
        if (monthData != null) {
            return
        }
        monthData = HashMap<Long, Int>()
        monthCache[startMonth] = monthData
        val delivered = dropIfUndelivered(monthCache, startMonth, owner)
        // Updates follow owner's lifecycle; each emission adds keys to the same map and never
        // removes them.
        calendarApi.getRedDotMap(homeDataType, startMonth, endMonth).asLiveData().observe(owner) { redDotMap ->
            for ((key, _) in redDotMap) {
                val day = key
                repository.getReportDao(homeDataType)
                    ?.queryReportList(null, day, 0, 0, "days")
                monthData[day] = 1
            }
            delivered()
            // Tells observers to redraw once the map has been filled.
            refreshLiveData.value = true
        }
    }

    fun loadMonthData(startYear: Long, endMonth: Long, homeDataType: HomeDataType, owner: LifecycleOwner) {
        var yearMap = yearCache[startYear]
        if (yearMap != null) {
            AppLogger.logDebug("CalendarTag", "reqMonthData: already exists")
            return
        }
        yearMap = HashMap()
        yearCache[startYear] = yearMap
        val delivered = dropIfUndelivered(yearCache, startYear, owner)
        // Same flow as loadDayData but with "months" granularity, keyed by startYear.
        calendarApi.getRedDotMap(homeDataType, startYear, endMonth, "months").asLiveData().observe(owner) { redDotMap ->
            for ((key, _) in redDotMap) {
                val trackId = key
                repository.getReportDao(homeDataType)
                    ?.queryReportList(null, trackId, 0, 0, "months")
                yearMap[trackId] = 1
            }
            delivered()
            refreshLiveData.value = true
        }
    }
}
