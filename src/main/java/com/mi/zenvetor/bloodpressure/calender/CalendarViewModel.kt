package com.mi.zenvetor.bloodpressure.calender

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.MutableLiveData
import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.RedDotItem
import com.xiaomi.fitness.baseui.AbsViewModel
import healthdata.query.HealthDataProvider
import healthdata.query.RedDotRepository
import app.log.AppLogger
import app.calendar.model.CircleModel
import app.services.deviceManagerOf

/**
 * Holds red-dot results per queried range for the calendar; redDotCache and recordCache are keyed
 * by the range start time.
 */
class CalendarViewModel : AbsViewModel() {
    /**
     * Outer key is the range start time; the inner map marks each key returned by the red-dot
     * query with the value 1.
     */
    val redDotCache = HashMap<Long, HashMap<Long, Int>>()
    val monthRedDotCache = HashMap<Long, HashMap<Long, Int>>()
    val refreshState = MutableLiveData<Boolean>()
    val recordCache: MutableMap<Long, MutableMap<Long, CircleModel>> =
        LinkedHashMap<Long, MutableMap<Long, CircleModel>>()
    var dataHolder: HealthDataProvider = HealthDataProvider.deviceManagerOf()

    fun loadDayRedDots(startTime: Long, endTime: Long, homeDataType: HomeDataType, owner: LifecycleOwner) {
        // The entry is stored before any data arrives, so a second call for the same start time
        // returns at once, even while the first load is still running. An entry is removed only
        // when the owner is destroyed before any delivery, so each start time loads once per view
        // model otherwise.
        if (redDotCache[startTime] != null) {
            return
        }
        val dayCache = HashMap<Long, Int>()
        redDotCache[startTime] = dayCache
        val delivered = dropIfUndelivered(redDotCache, startTime, owner)
        val data = dataSource.getRedDotMap(homeDataType, startTime, endTime).asLiveData()
        // Runs on every emission while the owner is active. Keys are only ever added to dayCache,
        // and refreshState is set to true after each pass.
        data.observe(owner) { redDotMap: Map<Long, RedDotItem> ->
            for (key in redDotMap.keys) {
                val reportDao = dataHolder.getReportDao(homeDataType)
                reportDao?.queryReportList(null, key, 0, 0, "days")
                dayCache[key] = 1
            }
            delivered()
            refreshState.value = true
        }
    }

    fun loadMonthRedDots(startTime: Long, endTime: Long, homeDataType: HomeDataType, owner: LifecycleOwner) {
        // Same once-per-start-time rule as loadDayRedDots, but the query uses "months"
        // granularity and its own cache, as a year starts on its January's start.
        if (monthRedDotCache[startTime] != null) {
            AppLogger.logDebug(
                "CalendarTag",
                "reqMonthData: already exists"
            )
            return
        }
        val monthCache = HashMap<Long, Int>()
        monthRedDotCache[startTime] = monthCache
        val delivered = dropIfUndelivered(monthRedDotCache, startTime, owner)
        val data = dataSource.getRedDotMap(homeDataType, startTime, endTime, "months").asLiveData()
        data.observe(owner) { redDotMap: Map<Long, RedDotItem> ->
            for (key in redDotMap.keys) {
                val reportDao = dataHolder.getReportDao(homeDataType)
                reportDao?.queryReportList(null, key, 0, 0, "months")
                monthCache[key] = 1
            }
            delivered()
            refreshState.value = true
        }
    }

    val dataSource: RedDotRepository
        get() = dataHolder.getRedDotRepository()!!

    override fun onRestoreState(b: Bundle?) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }
}
