package com.mi.sleep_research.calendar

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.calendar.model.CircleModel
import healthdata.query.HealthDataProvider
import healthdata.query.RedDotRepository
import app.log.AppLogger
import app.services.deviceManagerOf
import com.mi.fitness.data.export.data.item.HomeDataType
import com.xiaomi.fitness.baseui.AbsViewModel
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Times are epoch seconds. The fragment obtains this from the activity, so every calendar fragment
 * in that activity shares the same cache.
 */
class SleepCalendarViewModel :AbsViewModel() {
    var sleepRepo: HealthDataProvider = HealthDataProvider.deviceManagerOf()
        private set
    val sleepApi: RedDotRepository
        get() = sleepRepo.getRedDotRepository()!!
    /**
     * Keyed by period start, then by the date of each red dot. A value of 1 marks a date that has
     * a red dot.
     */
    val redDotCache: HashMap<Long, HashMap<Long, Int>> = hashMapOf()
    private val isLoading = MutableLiveData<Boolean>()
    fun getLoading(): MutableLiveData<Boolean> {
        return isLoading
    }
    fun loadDayData(start : Long, end: Long, homeDataType: HomeDataType, owner: LifecycleOwner) {
        // A period is requested at most once, because its key is stored before the data arrives.
        // The key is dropped again if the owner is destroyed before any delivery.
        // Later scrolls over the same period return here.
        if(redDotCache[start]!=null) {
            return
        }
        val dayRedDotCache: HashMap<Long, Int> = hashMapOf()
        redDotCache[start] = dayRedDotCache
        val delivered = dropIfUndelivered(redDotCache, start, owner)
        // Results arrive asynchronously and only while the owner is active. Each delivery saves a
        // "days" report per date and then signals the fragment to refresh.
        sleepApi.getRedDotMap(homeDataType, start,end).asLiveData().observe(owner) { redDotMap ->
            for (entry in redDotMap) {
                val date = entry.key
                sleepRepo.getReportDao(homeDataType)?.queryReportList(null, date, 0, 0, "days")
                dayRedDotCache[date] = 1
            }
            delivered()
            // This fires even for an empty map, so the adapter still refreshes after an empty
            // load.
            isLoading.value = true
        }
    }

    val monthDataMap: Map<Long, MutableMap<Long, CircleModel>> = LinkedHashMap()
    val monthRedDotCache: HashMap<Long, HashMap<Long, Int>> = hashMapOf()
    fun loadMonthData(start: Long, end: Long, homeDataType: HomeDataType, owner: LifecycleOwner) {
        // Month loads have their own cache, as a year starts on its January's start. As in
        // loadDayData, the key is dropped again if the owner is destroyed before any delivery.
        if(monthRedDotCache[start]!=null) {
            AppLogger.logDebug("CalendarTag", "reqMonthData: already exists")
            return
        }
        val dayRedDotCache: HashMap<Long, Int> = hashMapOf()
        monthRedDotCache[start] = dayRedDotCache
        val delivered = dropIfUndelivered(monthRedDotCache, start, owner)
        sleepApi.getRedDotMap(homeDataType, start,end, "months")
            .asLiveData().observe(owner) { redDotMap ->
            for (entry in redDotMap) {
                val date = entry.key
                sleepRepo.getReportDao(homeDataType)?.queryReportList(null, date, 0, 0, "months")
                dayRedDotCache[date] = 1
            }
            delivered()
            isLoading.value = true
        }
    }

    override fun onRestoreState(savedState: Bundle?) {
    }
}
