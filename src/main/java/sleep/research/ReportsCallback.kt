package sleep.research

import android.widget.Toast
import app.log.AppLogger
import app.util2.DayStartUtils
import com.mi.fitness.data.export.data.aggregation.DailyBelvaViaReport
import com.mi.fitness.data.export.data.item.DailyBasicReport
import java.util.Comparator
import kotlin.jvm.internal.Ref

class ReportsCallback(private val reports: Ref.ObjectRef<MutableList<DailyBelvaViaReport>?>,
                      private val fragment: BelvaViaChartsFragment) : (List<DailyBasicReport>) -> Unit {
    override fun invoke(p1: List<DailyBasicReport>) {
        onReportsLoaded(p1)
    }

    fun onReportsLoaded(list: List<DailyBasicReport>) {
        reports.element = list.toMutableList() as MutableList<DailyBelvaViaReport>
        if (reports.element == null) {
            Toast.makeText(fragment.requireContext(), "获取睡眠报告失败", Toast.LENGTH_SHORT)
                .show()
            return
        }

        val tag = fragment.viewTag
        AppLogger.logVerbose(
            "BelvaViaChartsFragment",
            "周月睡眠数据:tag" + tag + " ,data:" + reports.element!!
                .toString() + " ,size " + reports.element!!.size
        )
        // Uses the aggregate of the page's own period (it starts on the day of the fragment's time)
        // when it has day reports. Otherwise it uses an empty one built from the fragment's time in
        // seconds, e.g. 90000 ms becomes 90.
        val periodStart = DayStartUtils.getLocalDayStartSeconds(fragment.time / 1000)
        val report = reports.element!!.filter {
            it.dayReportList != null && it.time == periodStart
        }.firstOrNull() ?: DailyBelvaViaReport(fragment.time / 1000, fragment.viewTag)

        AppLogger.logVerbose(
            "BelvaViaChartsFragment",
            "周月睡眠数据聚合类内容:tag" + fragment.viewTag + " ,data:" + report
        )


        // The same period's day reports feed the rhythm chart, newest first. This is null when that
        // period has none.
        val rhythmReports = report.dayReportList?.sortedWith(SleepReportTimeComparator())
        fragment.renderCharts(report, rhythmReports)
    }

    class SleepReportTimeComparator : Comparator<DailyBelvaViaReport> {
        override fun compare(
            o1: DailyBelvaViaReport,
            o2: DailyBelvaViaReport
        ): Int {
            // The arguments are swapped, so the larger time sorts first.
            return compareValues(o2.time, o1.time)
        }
    }
}
