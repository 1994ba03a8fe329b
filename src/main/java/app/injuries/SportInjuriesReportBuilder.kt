/*
 * Builds a DailySportInjuriesReport for the given timestamp from one group of record items. It
 * takes latestItem from the first item under the "running_injury_assessment" key; a missing key or
 * an empty list leaves latestItem unset.
 */
package app.injuries

import com.mi.fitness.data.export.data.aggregation.DailySportInjuriesReport
import com.mi.fitness.data.export.data.item.DailyRecordItem
import com.mi.fitness.data.export.data.item.SportsInjuriesItem
import datasource.ReportGrouper

internal class SportInjuriesReportBuilder :ReportGrouper<DailySportInjuriesReport>() {


    override fun buildReport(
        sid: String?,
        timestamp: Long,
        itemMap: Map<String, List<DailyRecordItem>>
    ): DailySportInjuriesReport {
        val record = DailySportInjuriesReport(timestamp)

        itemMap["running_injury_assessment"]?.let {
            if (it.isNotEmpty()) record.apply {
                // Index 0 is used as is, with no sorting, and the cast throws if that entry is not
                // a SportsInjuriesItem.
                latestItem = it[0] as SportsInjuriesItem
            }
        }
        return record
    }


}
