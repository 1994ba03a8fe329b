/*
 * Extends the report contract with sports injury reads and an update. The range read may return
 * null or null entries, while getLatestInjury is declared non-null.
 */
package healthdata.query

import com.mi.fitness.data.export.data.aggregation.DailySportInjuriesReport
import com.mi.fitness.data.export.data.item.SportsInjuriesItem

interface SportsInjuriesDao : ReportDao<DailySportInjuriesReport> {
    suspend fun getSportsInjuries(startTime: Long, endTime: Long, limit: Int, reverse: Boolean): List<SportsInjuriesItem?>?
    fun updateInjury(itemId: SportsInjuriesItem, end: Long)
    fun getLatestInjury(endTime: Long): SportsInjuriesItem
}
