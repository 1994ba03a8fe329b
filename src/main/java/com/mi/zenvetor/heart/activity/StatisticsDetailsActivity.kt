/*
 * Shows a detail page for one heart-rate report passed in as JSON. onCreate sets up the action bar
 * and tap targets, parses the "statistic_detail" intent extra into a DailyHrHealthReport with
 * Gson, then calls bindReport to fill the views. bindReport picks the title format from the
 * report's tag and passes the three sum counts to both the title view and the ColorBarView ratio
 * bar. It then prints each PPG count with its percentage of the matching sum.
 */
package com.mi.zenvetor.heart.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import app.base2.BaseBindingActivity
import app.heart2.DateRangeFormatter
import app.webview.openWebView
import com.google.gson.Gson
import com.mi.fitness.data.export.data.aggregation.DailyHrHealthReport
import com.mi.zenvetor.heart.view.ColorBarView
import com.mi.zenvetor.heart.view.StatisticsDetailTitleView
import com.mi.zenvetor.heart.viewmodel.StatisticsDetailViewModel
import res.BR
import heart.R
import heart.databinding.StatisticsDetailBaseBinding

class StatisticsDetailsActivity : BaseBindingActivity<StatisticsDetailViewModel, StatisticsDetailBaseBinding>() {

    companion object;

    /**
     * Supplies this screen's layout resource id, activity_statistics_details.
     */
    override fun getCount(): Int {
        return R.layout.activity_statistics_details
    }

    /**
     * Returns the BR id of the viewModel binding variable rather than a layout id.
     */
    override fun getLayoutId(): Int {
        return BR.viewModel
    }

    /**
     * Sets the screen title string and uses expand state 0 with resizing off; bindReport later
     * replaces the action-bar title with the report's date.
     */
    private fun initView() {
        setTitle(R.string.data_statis)
        setActionBarExpandState(0)
        setActionBarResizable(false)
    }

    /**
     * All four header views open the same research-terms page, so tapping any of them has the same
     * effect; the top divider inside the included divider layout is hidden.
     */
    private fun bindClickListeners() {

        // remove divider
        mBinding.divider.findViewById<LinearLayout>(R.id.dividerTop).visibility = View.GONE

        // click listeners
        mBinding.titleText.setOnClickListener {
            openWebView("https://health.example/html/general/index.html?locale=zh_cn#/research_terms/HH_Normal")
        }

        mBinding.arrowImage.setOnClickListener {
            openWebView("https://health.example/html/general/index.html?locale=zh_cn#/research_terms/HH_Normal")
        }

        mBinding.iconImage.setOnClickListener {
            openWebView("https://health.example/html/general/index.html?locale=zh_cn#/research_terms/HH_Normal")
        }

        mBinding.statusImage.setOnClickListener {
            openWebView("https://health.example/html/general/index.html?locale=zh_cn#/research_terms/HH_Normal")
        }

    }

    /**
     * Turns counts into fractions of the total for ColorBarView, since multiplying by 100 and then
     * dividing by 100 cancels out. For example, counts 6, 3 and 1 give ratio1 0.6 and ratio2 0.3,
     * and the bar derives the remaining 0.1 itself.
     */
    private fun updateRatioBar(
        sumNormalCount: Int,
        sumAbnormalCount: Int,
        sumOtherCount: Int
    ) {
        // A zero total skips the update, so the bar keeps its layout default.
        if (sumNormalCount + sumAbnormalCount + sumOtherCount == 0) return
        val ratio1: Float = ((sumNormalCount.toFloat() / (sumNormalCount + sumAbnormalCount + sumOtherCount).toFloat()) * 100f) / 100.0f
        val ratio2: Float = ((sumAbnormalCount.toFloat() / (sumNormalCount + sumAbnormalCount + sumOtherCount).toFloat()) * 100f) / 100.0f
        Log.d("StatisticsDetailsActivity", "sumNormalCount: ${sumNormalCount.toFloat()} sumAbnormalCount: $sumAbnormalCount ratio1: $ratio1 ratio2: $ratio2")
        mBinding.divider.findViewById<ColorBarView>(R.id.colorBar).setRatios(ratio1, ratio2)
    }

    private fun bindReport() {
        val type = dailyHrHealthReport.tag
        // A "days" tag formats the time as a single date and "weeks" as a week range; any other
        // tag falls through to a month title.
        val date = if (type == "days") {
            DateRangeFormatter.formatDateTime(dailyHrHealthReport.time)
        } else {
            if(type == "weeks") {
                DateRangeFormatter.formatWeekRange(dailyHrHealthReport.time)
            } else {
                DateRangeFormatter.formatMonthTitle(dailyHrHealthReport.time)
            }
        }
        setActionBarTitle(date)

        val sumNormalCount = dailyHrHealthReport.sumNormalCount
        val sumAbnormalCount = dailyHrHealthReport.sumAbnormalCount
        val sumOtherCount = dailyHrHealthReport.sumOtherCount
        // The same three sums feed the title view here and the ratio bar below.
        mBinding.divider.findViewById<StatisticsDetailTitleView>(R.id.titleLayout).updateStatistics(
            this,
            sumNormalCount,
            sumAbnormalCount,
            sumOtherCount,
            true
        )

        updateRatioBar(sumNormalCount, sumAbnormalCount, sumOtherCount)

        mBinding.labelText5.text = sumNormalCount.toString() + " " + getString(R.string.time)
        mBinding.labelText1.text = sumAbnormalCount.toString() + " " + getString(R.string.time)
        mBinding.labelText6.text = sumOtherCount.toString() + " " + getString(R.string.time)

        // PPG counts appear as raw numbers, each followed by the localized time-unit string, like
        // the sum counts above.
        mBinding.labelText13.text = dailyHrHealthReport.ppgNormalCount.toString() + " " + getString(R.string.time)
        mBinding.labelText7.text = dailyHrHealthReport.ppgAbnormalCount.toString() + " " + getString(R.string.time)
        mBinding.labelText10.text = dailyHrHealthReport.ppgOtherCount.toString() + " " + getString(R.string.time)

        // Integer percentage of the PPG-normal count within the normal sum, so 3 of 4 gives 75.
        // The guard avoids dividing by zero and leaves the progress bar and label at their layout
        // values. %2d pads to two places, so 5 shows as " 5%".
        if (sumNormalCount != 0) {
            val value = (dailyHrHealthReport.ppgNormalCount * 100) / sumNormalCount
            mBinding.progressThird.progress = value
            mBinding.labelText14.text = String.format("%2d%%", value)
        }

        if (sumAbnormalCount != 0) {
            val value = (dailyHrHealthReport.ppgAbnormalCount * 100) / sumAbnormalCount
            mBinding.progressFirst.progress = value
            mBinding.labelText8.text = String.format("%2d%%", value)
        }

        if (sumOtherCount != 0) {
            val value = (dailyHrHealthReport.ppgOtherCount * 100) / sumOtherCount
            mBinding.progressSecond.progress = value
            mBinding.labelText11.text = String.format("%2d%%", value)
        }
    }

    /**
     * Only written in onCreate from the intent extra; because it is lateinit, reading it before
     * then throws.
     */
    lateinit var dailyHrHealthReport: DailyHrHealthReport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()

        bindClickListeners()

        // Parsing has to come before bindReport, which reads the lateinit report.
        val extra = intent.getStringExtra("statistic_detail")
        dailyHrHealthReport = Gson().fromJson(extra, DailyHrHealthReport::class.java)
        Log.d("StatisticsDetailsActivity", "dailyHrHealthReport:${dailyHrHealthReport}")

        bindReport()
    }

}
