/*
 * Hands out report DAOs by data type or by DAO class, and loads several data types at once,
 * passing a map of untyped values to a callback.
 */
package healthdata.query

import com.mi.fitness.data.export.data.item.DailyBasicReport
import com.mi.fitness.data.export.data.item.HomeDataType

interface HealthDataProvider {
    companion object
    fun getReportDao(dataType: HomeDataType): ReportDao<out DailyBasicReport>?
    fun getRedDotRepository(): RedDotRepository?
    fun <T : ReportDao<R>,R : DailyBasicReport> getDaoByClass(clazz: Class<T>): T?
    fun loadDataMap(dataTypes: List<HomeDataType>, cb: (Map<HomeDataType, Any>) -> Unit)
}
