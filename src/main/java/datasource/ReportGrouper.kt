/*
 * Groups health records by day or month and builds one report per day key through the subclass's
 * buildReport. groupBySidAndTime keys records by the day computed on calendarZero and then by sid,
 * and buildReports walks those days in first-seen order. groupByDay and groupByMonth use calendar
 * in the default zone instead. Each method reuses its single calendar instance and overwrites it
 * for every item.
 */
package datasource

import aggregation.dao.TimeRangeHelper
import app.log.AppLogger
import app.process.addSafely
import app.util2.DayStartUtils
import com.google.gson.Gson
import com.mi.fitness.data.export.data.ITimeData
import com.mi.fitness.data.export.data.item.DailyRecordItem
import java.util.Calendar

abstract class ReportGrouper<Report> {//单个sid的数据集合用于报告

    open val tag = "DataBiz"
    val calendar by lazy { Calendar.getInstance() }
    /**
     * Carries the zone from TimeRangeHelper.toTimeZone(0), not the device zone, so its day keys
     * can differ from those of calendar.
     */
    val calendarZero by lazy { Calendar.getInstance() }
    private val gson by lazy { Gson() }

    /**
     * Reading calendarZero here creates the lazy instance during construction, so its zone is set
     * before any grouping uses it.
     */
    init {
        calendarZero.timeZone = TimeRangeHelper.toTimeZone(0)
    }

    fun <T : DailyRecordItem> groupByDay(itemList: List<out T>?): Map<Long, List<T>> {
        return mutableMapOf<Long, MutableList<T>>().apply {
            itemList?.forEach { data ->
                calendar.apply {
                    timeInMillis = data.timestamp * 1000
                    DayStartUtils.toDayStartSeconds(this)
                }
                val dayTime = calendar.timeInMillis / 1000
                (getOrPut(dayTime) { mutableListOf() }).addSafely(data)
            }
        }
    }

    /**
     * Sets the day of month to 1 before computing the day key, so all items of one month share a
     * single key.
     */
    fun <T : ITimeData> groupByMonth(itemList: List<out T>?): Map<Long, List<T>> {
        return mutableMapOf<Long, MutableList<T>>().apply {
            itemList?.forEach { data ->
                calendar.apply {
                    timeInMillis = data.timestamp * 1000
                    set(Calendar.DAY_OF_MONTH, 1)
                    DayStartUtils.toDayStartSeconds(this)
                }
                val dayTime = calendar.timeInMillis / 1000
                (getOrPut(dayTime) { mutableListOf() }).addSafely(data)
            }
        }
    }

    /**
     * Builds one report per day key from groupBySidAndTime and passes that day's sid-to-records
     * map; the caller's sid is passed through unchanged.
     */
    open fun buildReports(sid: String?, recordMap: Map<String, List<out DailyRecordItem>>): List<Report> {
        val groupBySid = groupBySidAndTime(recordMap)
        AppLogger.logVerbose(tag, "基础数据汇总分组结果: $groupBySid")
        return mutableListOf<Report>().also {
            for ((timestamp, itemMap) in groupBySid) {
                val report = buildReport(sid, timestamp, itemMap)
                it.add(report)
            }
        }

    }


    fun groupBySidAndTime(
        entityMap: Map<String, List<out DailyRecordItem>>,
    ): Map<Long, Map<String, MutableList<DailyRecordItem>>> {
        return mutableMapOf<Long, MutableMap<String, MutableList<DailyRecordItem>>>().also {
            for ((sid, healthEntities) in entityMap) {
                healthEntities.forEach { data ->
                    calendarZero.apply {
                        timeInMillis = data.timestamp * 1000
                        DayStartUtils.toDayStartSeconds(this)
                    }
                    val dayTime = calendarZero.timeInMillis / 1000
                    // A linked map for each day keeps the sids in the order that entityMap yields
                    // them.
                    val perSidMap = (it.getOrPut(dayTime) { linkedMapOf() })
                    perSidMap.getOrPut(sid) {
                        mutableListOf()
                    }.add(data)
                }
            }
        }
    }

    abstract fun buildReport(
        sid: String?,
        timestamp: Long,
        itemMap: Map<String, List<out DailyRecordItem>>,
    ): Report


}
