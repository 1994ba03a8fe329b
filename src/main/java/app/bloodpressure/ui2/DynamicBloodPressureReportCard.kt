/*
 * Renders a daily dynamic blood pressure report as a card in one of the ReportState looks.
 * bindReport works out the state from whether the report has a result and from the schedule's
 * status code. It then takes the period and the high and low pressures from the schedule and hands
 * them to render. render stores the state and times, resets every view's visibility and then hides
 * and fills views for that state. Clicks go through companion functions: the action button reports
 * the state and schedule to btnClickListener, the icon opens the details activity with the
 * schedule, and links open fixed help pages in a web view.
 */
package app.bloodpressure.ui2

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.DetailContentBinding
import app.process.LinkUtils
import app.process.getFormattedString
import app.process.getString2
import app.util2.DateUtils
import app.util2.TextSpanUtil
import app.webview.openWebView
import com.mi.fitness.data.export.data.aggregation.DailyDynamicBloodPressureReport
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import com.mi.zenvetor.bloodpressure.settings.DynamicBloodPressureReportDetailsActivity
import theme.ThemeColors
import res.ColorIds
import res.StringRes
import res.ViewIds

class DynamicBloodPressureReportCard(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), LinkUtils.OnLinkClickListener {
    /**
     * Inflated with attachToParent set to true, so the layout's views are children of this
     * ConstraintLayout.
     */
    private val binding: DetailContentBinding =
        DetailContentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Both times are in seconds, stored by render, and are 0 when render receives no times.
     */
    private var startTime = 0L
    private var endTime = 0L
    /**
     * Set only when a report passes bindReport's schedule check. If a later report fails that
     * check, the earlier one stays stored, and the click handlers keep reading its schedule.
     */
    private var report: DailyDynamicBloodPressureReport? = null
    /**
     * Must be assigned before the action button is clicked; otherwise onCardClicked throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btnClickListener: OnReportActionListener
    /**
     * Written only by render; callers can read it but cannot set it.
     */
    var state: ReportState = ReportState.NO_HISTORY_DATA
        private set

    fun bindReport(report: DailyDynamicBloodPressureReport?) {
        // A missing schedule or a start or end time of zero or less renders the no-history look
        // without storing the report.
        if (report?.schedule == null || report.schedule!!.startTime <= 0 || report.schedule!!.endTime <= 0) {
            render(ReportState.NO_HISTORY_DATA)
            return
        }
        this.report = report
        // The state depends on whether a result exists and on the schedule status (0 = open, 1/2 = closed)
        var state = ReportState.NO_HISTORY_DATA
        // For example, a report with data and status 2 becomes CLOSE_READ_RESULT, while no result
        // item with status 0 becomes OPEN_WITHOUT_DATA. Any status other than 0, 1 or 2 leaves
        // NO_HISTORY_DATA, although the times and pressures are still passed to render.
        if (report.isEmpty() || report.schedule!!.resultItem == null) {
            if (report.schedule!!.status == 0) {
                state = ReportState.OPEN_WITHOUT_DATA
            } else if (report.schedule!!.status == 1 || report.schedule!!.status == 2) {
                state = ReportState.CLOSE_WITHOUT_DATA
            }
        } else {
            if (report.schedule!!.status == 0) {
                state = ReportState.OPEN_WITH_DATA
            } else if (report.schedule!!.status == 1 || report.schedule!!.status == 2) {
                state = ReportState.CLOSE_READ_RESULT
            }
        }
        val startTime = report.schedule!!.startTime
        val endTime = report.schedule!!.endTime
        // Each pressure falls back to 0 when the result item or its value is null.
        val highestBloodPressure = if (report.schedule!!.resultItem != null) {
            report.schedule!!
                .resultItem?.scheduleHighPressure ?: 0
        } else {
            0
        }
        val lowestBloodPressure = if (report.schedule!!.resultItem != null) {
            report.schedule!!
                .resultItem?.scheduleLowPressure ?: 0
        } else {
            0
        }
        render(
            state,
            startTime,
            endTime,
            highestBloodPressure,
            lowestBloodPressure,
            report.measureCount
        )
    }

    /**
     * The defaults let the no-data call pass only a state. startTime and endTime then become 0, so
     * the period text is built from time 0, while the no-history branch hides the status view that
     * would show it.
     */
    private fun render(
        state: ReportState,
        startTime: Long? = 0,
        endTime: Long? = 0,
        highPressure: Int = 0,
        lowPressure: Int = 0,
        time: Int = 0,
    ) {
        this.state = state
        this@DynamicBloodPressureReportCard.startTime = startTime ?: 0
        this@DynamicBloodPressureReportCard.endTime = endTime ?: 0
        // Times are seconds, multiplied by 1000 for DateUtils. The text fills four slots in order:
        // start date, start time, end date, end time.
        val realTimeText = getFormattedString(
            StringRes.report_period,
            DateUtils.formatDate(startTime!! * 1000),
            DateUtils.formatTime(startTime * 1000),
            DateUtils.formatDate(endTime!! * 1000),
            DateUtils.formatTime(endTime * 1000)
        )

        // Must come before the when, since the branches only hide views; without it, views hidden
        // for an earlier state would stay hidden after a rebind. It also reinstalls the click
        // listeners.
        resetVisibility()

        when (state) {
            ReportState.OPEN_WITHOUT_DATA -> {
                binding.actionButton.text = getString2(StringRes.open_action_text)
                binding.footerLayout.visibility = GONE
                binding.subLabelView.text = getString2(StringRes.open_sub_label)
                binding.statusView.text = realTimeText
                binding.contentLayout.visibility = GONE

                // Puts the measurement count into the tip and colours its link part, which calls
                // openAbpmNoticeWithoutData when tapped.
                binding.valueView.text =
                    LinkUtils.applyLinkColor(
                        context, getFormattedString(StringRes.measure_count_tip,
                            time,
                            "http://www.baidu.com/"
                        ),
                        ColorIds.link_color,
                        ::openAbpmNoticeWithoutData
                    )
                // LinkMovementMethod is what lets the link spans in this TextView react to taps.
                binding.valueView.isClickable = true
                binding.valueView.movementMethod = LinkMovementMethod.getInstance()
            }

            ReportState.OPEN_WITH_DATA -> {
                binding.actionButton.text = getString2(StringRes.open_action_text)
                binding.footerLayout.visibility = GONE

                binding.subLabelView.text = getString2(StringRes.open_sub_label)
                binding.statusView.text = realTimeText
                // The pressure views are found by id inside contentLayout rather than through the
                // binding.
                binding.contentLayout.findViewById<TextView>(ViewIds.high_pressure_value).text =
                    buildPressureText(
                        highPressure
                    )
                binding.contentLayout.findViewById<TextView>(ViewIds.low_pressure_value).text =
                    buildPressureText(
                        lowPressure
                    )
                binding.unitView.visibility = GONE

                // Same tip as the open-without-data look, but its link calls
                // openAbpmNoticeWithData.
                binding.valueView.text =
                    LinkUtils.applyLinkColor(
                        context, getFormattedString(StringRes.measure_count_tip,
                            time,
                            "http://www.baidu.com/"
                        ),
                        ColorIds.link_color,
                        ::openAbpmNoticeWithData
                    )
                binding.valueView.isClickable = true
                binding.valueView.movementMethod = LinkMovementMethod.getInstance()
            }

            // Closed with no result: the pressure block, sub-label and tip are hidden, leaving the
            // label, the period and the button text.
            ReportState.CLOSE_WITHOUT_DATA -> {
                binding.contentLayout.visibility = GONE

                binding.labelView.text = getString2(StringRes.result_label)
                binding.subLabelView.visibility = GONE
                binding.valueView.visibility = GONE

                binding.statusView.text = realTimeText

                binding.actionButton.text = getString2(StringRes.closed_action_text)
            }

            // No history: everything except the label area and the linked tip is hidden.
            ReportState.NO_HISTORY_DATA -> {
                binding.contentLayout.visibility = GONE
                binding.unitView.visibility = GONE
                binding.footerLayout.visibility = GONE
                binding.iconView.visibility = GONE
                binding.subLabelView.visibility = GONE
                binding.statusView.visibility = GONE

                binding.valueView.text = LinkUtils.applyLinkColor(
                    context, getFormattedString(StringRes.no_history_tip,
                        "http://www.baidu.com/"
                    ),
                    ColorIds.link_color,
                    ::openAbpmNoticeFromNoData
                )
                binding.valueView.isClickable = true
                binding.valueView.movementMethod = LinkMovementMethod.getInstance()
            }

            // Shows the pressures under waiting labels, with the tip and the action button hidden.
            ReportState.CLOSE_WAIT_RESULT -> {
                binding.actionButton.visibility = GONE
                binding.unitView.visibility = GONE
                binding.valueView.visibility = GONE

                binding.contentLayout.findViewById<TextView>(ViewIds.high_pressure_value).text =
                    buildPressureText(
                        highPressure
                    )
                binding.contentLayout.findViewById<TextView>(ViewIds.low_pressure_value).text =
                    buildPressureText(
                        lowPressure
                    )
                binding.labelView.text = getString2(StringRes.waiting_result_label)
                binding.subLabelView.text = getString2(StringRes.waiting_result_sub_label)
                binding.statusView.text = realTimeText
                binding.actionButton.text = getString2(StringRes.closed_action_text)
            }

            // Shows the final pressures under the result label, with the tip and sub-label hidden.
            ReportState.CLOSE_READ_RESULT -> {
                binding.unitView.visibility = GONE
                binding.subLabelView.visibility = GONE
                binding.valueView.visibility = GONE
                binding.contentLayout.findViewById<TextView>(ViewIds.high_pressure_value).text =
                    buildPressureText(
                        highPressure
                    )
                binding.contentLayout.findViewById<TextView>(ViewIds.low_pressure_value).text =
                    buildPressureText(
                        lowPressure
                    )
                binding.labelView.text = getString2(StringRes.result_label)
                binding.actionButton.text = getString2(StringRes.closed_action_text)
                binding.statusView.text = realTimeText

            }
        }
    }

    override fun onLinkClick(view: View?, url: String?) {
    }

    /**
     * Returns each view to its base visibility before render hides some of them. The listeners
     * call companion functions that take this card as an argument, because those functions have no
     * instance of their own.
     */
    private fun resetVisibility() {
        binding.contentLayout.visibility = VISIBLE
        binding.unitView.visibility = VISIBLE
        binding.footerLayout.visibility = VISIBLE
        binding.iconView.visibility = VISIBLE
        binding.subLabelView.visibility = VISIBLE
        binding.statusView.visibility = VISIBLE
        binding.actionButton.visibility = GONE
        binding.valueView.visibility = VISIBLE

        binding.actionButton.setOnClickListener { onCardClicked(this) }
        binding.iconView.setOnClickListener {
            openDetailsActivity(this)
        }
        binding.leftIconView.setOnClickListener {
            openBpMonitorHelp()
        }
    }


    /**
     * For 120, this builds "120" at size 22 followed by "mmHg" at size 12, both in
     * ThemeColors.value_text; the size units are whatever TextSpanUtil applies.
     */
    private fun buildPressureText(pressure: Int): SpannableStringBuilder {
        val s: String = pressure.toString()
        val color = ThemeColors.value_text
        return TextSpanUtil.createStyledText(
            context, 22F, s,
            color, s.toString()
        ).append(
            TextSpanUtil.createStyledText(
                context, 12F, "mmHg",
                color, "mmHg"
            )
        )
    }

    /**
     * Each value selects one branch of render's when.
     */
    enum class ReportState {
        NO_HISTORY_DATA,
        CLOSE_WAIT_RESULT,
        CLOSE_READ_RESULT,
        CLOSE_WITHOUT_DATA,
        OPEN_WITH_DATA,
        OPEN_WITHOUT_DATA,
    }

    companion object {
        /**
         * Passes the stored report's schedule, which is null if no report has been stored yet.
         */
        private fun onCardClicked(reportCard: DynamicBloodPressureReportCard) {
            reportCard.btnClickListener.onButtonClick(
                reportCard.state,
                reportCard.report?.schedule
            )
        }

        /**
         * Puts the schedule in the intent under a fixed key. The application context only names
         * the target class; the launch goes through the card's own context.
         */
        private fun openDetailsActivity(reportCard: DynamicBloodPressureReportCard) {
            val intent = Intent()
            intent.putExtra(
                "dynamic_bloodpressure_report_details_schedule",
                reportCard.report?.schedule
            )
            intent.setClass(
                reportCard.context.applicationContext,
                DynamicBloodPressureReportDetailsActivity::class.java
            )
            reportCard.context.startActivity(intent)
        }

        private fun openBpMonitorHelp() {
            openWebView("https://health.example/html/general/index.html?locale=zh_cn#/research_terms/BP_Monitor")
        }

        /**
         * These three link handlers ignore the clicked view and url and all open the same notice
         * page.
         */
        private fun openAbpmNoticeFromNoData(view: View?, url: String?) {
            openWebView("https://health.example/html/general/index.html?locale=zh_cn#/research_terms/ABPM_Notice")
        }

        private fun openAbpmNoticeWithoutData(view: View?, url: String?) {
            openWebView("https://health.example/html/general/index.html?locale=zh_cn#/research_terms/ABPM_Notice")
        }

        private fun openAbpmNoticeWithData(view: View?, url: String?) {
            openWebView("https://health.example/html/general/index.html?locale=zh_cn#/research_terms/ABPM_Notice")
        }
    }

    /**
     * Implemented by the screen that hosts the card; it gets the state current at click time
     * together with the stored schedule.
     */
    interface OnReportActionListener {
        fun onButtonClick(
            state: ReportState,
            schedule: DynamicBloodPressureSchedule?,
        )
    }
}
