/*
 * Builds red-dot maps for a data type over a time range, reading through RedDotDaoProxy on the IO
 * dispatcher. getRedDotMap uses one bucket per month when viewTag is "months" and one entry per
 * record otherwise; both results are LinkedHashMaps in insertion order.
 */
package reddot

import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.RedDotItem
import aggregation.dao.RedDotDaoProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import healthdata.query.RedDotRepository
import app.util2.DayStartUtils
import java.util.Calendar

class RedDotRepositoryImpl : RedDotRepository {
    override fun getRedDotMap(
        dataType: HomeDataType,
        startTime: Long,
        endTime: Long,
        viewTag: String
    ): Flow<Map<Long, RedDotItem>> {
        // 只处理 months 的参数，其他默认按天查询
            return if (viewTag == "months") {
                loadByMonth(dataType, startTime, endTime)
            } else {
                loadByDayWeek(dataType, startTime, endTime)
            }
    }

    fun loadByDayWeek(dataType: HomeDataType, startTime: Long, endTime: Long
    ): Flow<Map<Long, RedDotItem>> = RedDotDaoProxy.queryRedDotList(dataType, startTime, endTime).map {
        // Rebuilt for each list the DAO flow emits; records are keyed by time, so a later record
        // with the same time replaces an earlier one.
        LinkedHashMap<Long, RedDotItem>().apply {
            it.forEach { redDot ->
                val dayStartInZero = redDot.time
                val redDotApp = RedDotItem(redDot.dataType, redDot.time)
                this[dayStartInZero] = redDotApp
            }
        }
    }.flowOn(Dispatchers.IO)

    fun loadByMonth(dataType: HomeDataType, startTime: Long, endTime: Long
    ): Flow<Map<Long, RedDotItem>> {
        return flow {
            val rdsMap = LinkedHashMap<Long, RedDotItem>()
            // startTime is in seconds and is turned into milliseconds, then DAY_OF_MONTH 1 moves
            // the calendar to the first day of that month.
            val calendar = Calendar.getInstance().apply {
                timeInMillis = startTime * 1000
                DayStartUtils.toDayStartSeconds(this)
                set(Calendar.YEAR, get(Calendar.YEAR))
                set(Calendar.MONTH, get(Calendar.MONTH))
                set(Calendar.DAY_OF_MONTH, 1)
            }
            var monthStartTime: Long
            var monthEndTime = calendar.timeInMillis / 1000 // 月初时间,单位秒
            while (monthEndTime < endTime) { //月初时间，秒
                // Going to the month's last day and adding one day lands on the first day of the
                // next month for any month length. For example, a start on 1 March gives the range
                // 1 March to 1 April, and the loop stops once a month start reaches endTime.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                monthStartTime = monthEndTime
                monthEndTime = calendar.timeInMillis / 1000
                val count = RedDotDaoProxy.removeInRange(dataType, monthStartTime, monthEndTime)
                // A month gets an entry, keyed by its start in seconds, only when the DAO call
                // returns a positive count.
                if (count > 0) {
                    rdsMap[monthStartTime] = RedDotItem(dataType, monthStartTime)
                }
            }
            // Emits a single map once every month has been checked.
            emit(rdsMap)
        }.flowOn(Dispatchers.IO)
    }
}
