package com.mi.zenvetor.sleep.calendar

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.calendar.model.CircleModel
import app.services.deviceManagerOf
import app.log.AppLogger
import com.mi.fitness.data.export.data.item.HomeDataType
import com.xiaomi.fitness.baseui.AbsViewModel
import healthdata.query.HealthDataProvider
import healthdata.query.RedDotRepository

class SleepCalendarViewModel : AbsViewModel() {
    /**
     * Keyed by range start in seconds; each inner map marks a returned time with 1.
     */
    val dataCache = hashMapOf<Long, HashMap<Long, Int>>()
    /**
     * Month loads' cache, kept apart from dataCache as a year starts on its January's start.
     */
    val monthDataCache = hashMapOf<Long, HashMap<Long, Int>>()

    val dataManager = HealthDataProvider.deviceManagerOf()

    val dataService: RedDotRepository
        get() = dataManager.getRedDotRepository()!!

    val dataLoadedLiveData = MutableLiveData<Boolean>()

    val redDotMap = mutableMapOf<Long, MutableMap<Long, CircleModel>>()

    fun loadDayData(
        startTime: Long,
        endTime: Long,
        dataType: HomeDataType,
        owner: LifecycleOwner
    ) {
        // The entry is stored before the query answers, so a repeat request for the same start is
        // skipped even while loading. An empty or failed result is never retried; the entry is
        // dropped again if the owner is destroyed before any delivery.
        if (dataCache[startTime] != null) {
            return
        }

        val cache = HashMap<Long, Int>()
        dataCache[startTime] = cache
        val delivered = dropIfUndelivered(dataCache, startTime, owner)

        // The observer stays registered for the owner's lifetime. Every emission writes each
        // returned time back through updateRedDot before marking it in the cache.
        dataService.getRedDotMap(dataType, startTime, endTime).asLiveData().observe(owner) { map ->
            map.forEach { (time, _) ->
                dataManager.getReportDao(dataType)
                    ?.queryReportList(null, time, 0, 0, "days")
                cache[time] = 1
            }
            delivered()
            // Set even when the map is empty, so observers redraw after every emission.
            dataLoadedLiveData.value = true
        }
    }

    fun loadMonthData(
        startTime: Long,
        endTime: Long,
        dataType: HomeDataType,
        owner: LifecycleOwner
    ) {
        if (monthDataCache[startTime] != null) {
            AppLogger.logDebug("CalendarTag", "reqMonthData: already exists")
            return
        }
        val cache = HashMap<Long, Int>()
        monthDataCache[startTime] = cache
        val delivered = dropIfUndelivered(monthDataCache, startTime, owner)

        dataService.getRedDotMap(dataType, startTime, endTime, "months")
            .asLiveData().observe(owner) { map ->
                map.forEach { (time, _) ->
                    dataManager.getReportDao(dataType)
                        ?.queryReportList(null, time, 0, 0, "months")
                    cache[time] = 1
                }
                delivered()
                dataLoadedLiveData.value = true
            }
    }

    override fun onRestoreState(savedState: Bundle?) {
    }

}
