/*
 * Shows one period's blood pressure on a double-line chart. initViews takes the chart view from
 * the binding. loadReport turns the date into a start time in milliseconds that matches the period
 * key, asks the view model for the report, and binds the first result to the chart each time the
 * observed data changes.
 */
package app.bloodpressure.ui

import app.databinding.BloodPressureChartBaseBinding
import com.mi.healthresearch.R
import app.log.AppLogger
import app.util2.DateUtils
import com.mi.fitness.data.export.data.aggregation.DailyBloodPressureReport
import com.mi.zenvetor.bloodpressure.MainViewModel
import com.mi.zenvetor.bloodpressure.view.BloodPressureDoubleLineChartView
import healthdata.query.BloodPressureDao
import org.joda.time.LocalDate

open class BloodPressureDayFragment : BaseMainFragment<MainViewModel, BloodPressureChartBaseBinding>() {

    private var dailyReport: DailyBloodPressureReport? = null

    private var chartView: BloodPressureDoubleLineChartView? = null

    override fun initViews() {
        bindChartView()
    }

    override fun getCount(): Int {
        return R.layout.hospital_bloodpressure_activity_main
    }

    override fun getDefaultPeriodKey(): String {
        return "days"
    }

    override fun loadReport(date: LocalDate) {
        chartView?.showTitle()
        // "days" uses the date as given, "weeks" passes it through DateUtils.getWeekMonday, and
        // any other key passes it through firstDayOfMonth. The same time is passed to the chart,
        // so query and chart agree.
        val time = when (getPeriodKey()) {
            "days" -> DateUtils.toMillis(date)
            "weeks" -> DateUtils.toMillis(DateUtils.getWeekMonday(date))
            else -> DateUtils.toMillis(DateUtils.firstDayOfMonth(date))
        }

        getViewModel().fetchFitnessReport(
            BloodPressureDao::class.java,
            getPeriodKey(),
            time
        ).observe(this) {
            dailyReport =
                it.firstOrNull() as DailyBloodPressureReport?
            AppLogger.logVerbose("BloodPressureMainActivity", "day report: $dailyReport")

            chartView?.bindReport(
                time,
                getPeriodKey(),
                dailyReport
            )
        }
    }

    private fun bindChartView() {
        chartView = mBinding.lineChartView
    }

    override fun getPeriodType(): Int {
        // 0 makes initDate step back by days.
        return 0
    }

    companion object

}
