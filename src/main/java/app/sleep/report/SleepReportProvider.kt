/*
 * Serves sleep reports for HomeDataType.SLEEP on top of BaseRepository. One SleepBiz instance acts
 * both as the report grouper and as the filler of segment assist info. buildReport turns a list of
 * source daily reports into the single report for one view.
 */
package app.sleep.report

import com.mi.fitness.data.export.data.aggregation.DailySleepReport
import com.mi.fitness.data.export.data.item.HomeDataType
import datasource.BaseRepository
import datasource.ReportGrouper
import healthdata.query.SleepReportDao

class SleepReportProvider : BaseRepository<DailySleepReport>(), SleepReportDao {

    /**
     * The same instance is returned by reportBuilder and used by buildReport.
     */
    private val sleepCache = SleepBiz()

    override val reportBuilder: ReportGrouper<DailySleepReport>
        get() = sleepCache

    override val homeDataType: HomeDataType
        get() = HomeDataType.SLEEP

    override fun buildReport(sid: String?, viewTag: String, startTimestamp: Long, srcReportList: List<DailySleepReport>): DailySleepReport {
        // Empty input yields a fresh report that carries only startTimestamp and viewTag.
        if (srcReportList.isEmpty()) {
            return DailySleepReport(startTimestamp, viewTag)
        }

        // Any tag other than "days" aggregates the whole list through SleepReportUtils.
        if (viewTag != "days") {
            return SleepReportUtils.buildPeriodReport(srcReportList, startTimestamp, viewTag)
        }
        // For "days" only the first report is used; it is returned after any non-empty segments
        // are passed to fillSleepSegAssistInfo.
        val report = srcReportList.first()
        report.sleepSegments?.let {
            if (it.isNotEmpty()) {
                sleepCache.fillSleepSegAssistInfo(it)
            }
        }
        return report
    }

}
