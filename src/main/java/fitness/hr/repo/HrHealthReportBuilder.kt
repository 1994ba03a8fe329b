/*
 * Turns one day's grouped heart-health records into a DailyHrHealthReport tagged "days".
 * buildReport takes the PPG and ECG items out of the map and turns each into a
 * HeartHealthValueItem marked with its source. It counts normal, abnormal and other results per
 * source and in total. It then stores the time-ordered item list and the latest item on the
 * report, and TimeComparator supplies that ascending-time order.
 */
package fitness.hr.repo

import com.mi.fitness.data.export.data.aggregation.DailyHrHealthReport
import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem
import com.mi.fitness.data.export.data.item.DailyRecordItem
import com.mi.fitness.data.export.data.item.EcgMedicalItemReport
import com.mi.fitness.data.export.data.item.PpgMedicalItemReport
import datasource.ReportGrouper
import app.log.AppLogger
import java.util.Comparator

class HrHealthReportBuilder : ReportGrouper<DailyHrHealthReport>() {

    override fun buildReport(
        sid: String?,
        timestamp: Long,
        itemMap: Map<String, List<DailyRecordItem>>
    ): DailyHrHealthReport {

        val viewTag: String = "days"
        val report = DailyHrHealthReport(timestamp, viewTag)
        // With no entries the report keeps only its timestamp and "days" tag, and no counts or
        // records are set.
        if (itemMap.isEmpty()) {
            return report
        }

        // A missing key gives null and the matching loop below is skipped, leaving that source's
        // counts at 0; items of any other type are dropped by filterIsInstance.
        val ppgList = itemMap["ppg"]?.filterIsInstance<PpgMedicalItemReport>()
        val ecgList = itemMap["ecg"]?.filterIsInstance<EcgMedicalItemReport>()

        AppLogger.logVerbose(
            tag,
            "ppgList size ${ppgList?.size} ecgList size ${ecgList?.size}  itemMap size ${itemMap.size}"
        )
        val allList = mutableListOf<HeartHealthValueItem>()

        var ppgNormalCount = 0
        var ppgOtherCount = 0
        var ppgAbnormalCount = 0
        ppgList?.forEach {
            // measureSource 1 marks PPG records, and the ECG ones below use 2.
            val item = HeartHealthValueItem(
                time = it.measureTime,
                sid = it.sid,
                avgHr = it.avgHr,
                statue = it.analysisResult,
                measureSource = 1
            )
            item.dbTime = it.dbTime
            allList.add(item)
            // Results 0 and 1 count as normal, 2 as abnormal and anything else as other; for
            // example PPG results 0, 2 and 5 give one of each.
            when (it.analysisResult) {
                0, 1 -> {
                    ppgNormalCount++
                }

                2 -> {
                    ppgAbnormalCount++
                }

                else -> {
                    ppgOtherCount++
                }
            }

        }
        var ecgNormalCount = 0
        var ecgOtherCount = 0
        var ecgAbnormalCount = 0
        ecgList?.forEach {
            val item = HeartHealthValueItem(
                time = it.measureTime,
                sid = it.sid,
                avgHr = it.avgHr,
                statue = it.analysisResult,
                measureSource = 2
            )
            item.dbTime = it.dbTime
            allList.add(item)
            when (it.analysisResult) {
                0, 1 -> {
                    ecgNormalCount++
                }

                2 -> {
                    ecgAbnormalCount++
                }

                else -> {
                    ecgOtherCount++
                }
            }
        }

        // Orders records oldest first by time, and a single item needs no sort.
        if (allList.size > 1) {
            allList.sortWith(TimeComparator())
        }

        // Item with the greatest time, or null when neither source had records.
        val time = allList.maxByOrNull { it.time }

        report.lastHrRecord = time
        report.sumAbnormalCount = ecgAbnormalCount + ppgAbnormalCount
        report.sumOtherCount = ecgOtherCount + ppgOtherCount
        report.sumNormalCount = ecgNormalCount + ppgNormalCount

        report.ecgAbnormalCount = ecgAbnormalCount
        report.ecgOtherCount = ecgOtherCount
        report.ecgNormalCount = ecgNormalCount

        report.ppgAbnormalCount = ppgAbnormalCount
        report.ppgOtherCount = ppgOtherCount
        report.ppgNormalCount = ppgNormalCount
        report.hrStatusRecords = allList
        return report
    }


    override val tag = "HrHealthBiz"


    class TimeComparator : Comparator<HeartHealthValueItem> {
        override fun compare(item: HeartHealthValueItem, to: HeartHealthValueItem): Int {
            return compareValues(item.time, to.time)
        }

    }
}
