/*
 * Renders a dynamic blood pressure schedule as one card whose layout depends on a CardState.
 * bindReport derives the state from the schedule status, its result item and whether the report is
 * empty, then hands times, pressures and measure count to applyState. applyState first makes every
 * view visible again and reattaches the click handlers, then hides and fills views for the chosen
 * state. The action button forwards the current state and schedule to the listener set through
 * setOnActionListener, the icon opens the report details screen, and the link text and left icon
 * open fixed web pages.
 */
package com.mi.zenvetor.bloodpressure.view

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.DetailPanelBinding
import app.process.LinkUtils
import app.process.getFormattedString
import app.process.getString2
import app.util2.DateUtils
import app.util2.TextSpanUtil
import app.webview.openWebView
import com.mi.fitness.data.export.data.aggregation.DailyDynamicBloodPressureReport
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import com.mi.zenvetor.bloodpressure.settings.DynamicBloodPressureReportDetailsActivity
import db.ThemeColors
import res.ColorIds
import res.StringRes
import res.ViewIds

/**
 * Card showing the state and result of a dynamic blood pressure measuring schedule.
 */
class BloodPressureCardView : ConstraintLayout, LinkUtils.OnLinkClickListener {

    /**
     * Receives the card's state at the moment of the tap and the bound schedule, which is null
     * after a bind that ended in NO_HISTORY_DATA.
     */
    interface OnActionListener {
        fun onActionClick(state: CardState, schedule: DynamicBloodPressureSchedule?)
    }

    /**
     * The only constructor takes an AttributeSet, so the card is built from layout XML or with an
     * explicit, possibly null, attribute set.
     */
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes)

    /**
     * Inflated with attachToParent true, so the panel's views become children of this card as soon
     * as it is constructed.
     */
    private val binding = DetailPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * setOnActionListener must run before the first action button tap; reading this lateinit
     * property unset throws UninitializedPropertyAccessException.
     */
    private lateinit var btnClickListener: OnActionListener

    /**
     * Changed only by applyState and read by the action button handler to tell the listener which
     * layout was showing.
     */
    var state: CardState = CardState.NO_HISTORY_DATA
        private set

    /**
     * Last bound report, kept for the click handlers; set to null when a bind falls back early to
     * NO_HISTORY_DATA.
     */
    private var report: DailyDynamicBloodPressureReport? = null

    fun setOnActionListener(listener: OnActionListener) {
        this.btnClickListener = listener
    }

    /**
     * A missing report or schedule, or a start or end time that is not positive, shows
     * NO_HISTORY_DATA. On that path this.report is cleared.
     */
    fun bindReport(report: DailyDynamicBloodPressureReport?) {
        val schedule = report?.schedule
        if (report == null || schedule == null || schedule.startTime <= 0 || schedule.endTime <= 0) {
            this.report = null
            applyState(CardState.NO_HISTORY_DATA)
            return
        }

        this.report = report

        // Schedule status 0 means the schedule is running, 1 and 2 mean it is closed
        var state: CardState = CardState.NO_HISTORY_DATA
        // With a non-empty report the result item decides between the data and no-data states; an
        // empty report ignores it. For example, a non-empty report with a result item and status 2
        // gives CLOSE_READ_RESULT, while an empty report with status 0 gives OPEN_WITHOUT_DATA
        // even if a result item exists.
        if (!report.isEmpty()) {
            when (schedule.resultItem) {
                null -> {
                    if (schedule.status == 0) {
                        state = CardState.OPEN_WITHOUT_DATA
                    } else if (schedule.status == 1
                        || schedule.status == 2
                    ) {
                        state = CardState.CLOSE_WITHOUT_DATA
                    }
                }
                else -> {
                    if (schedule.status == 0) {
                        state = CardState.OPEN_WITH_DATA
                    } else if (schedule.status == 1
                        || schedule.status == 2
                    ) {
                        state = CardState.CLOSE_READ_RESULT
                    }
                }
            }
        } else {
            if (schedule.status == 0) {
                state = CardState.OPEN_WITHOUT_DATA
            } else if (schedule.status == 1
                || schedule.status == 2
            ) {
                state = CardState.CLOSE_WITHOUT_DATA
            }
        }

        // Without a result item both pressures are 0, which the no-data layouts never show because
        // they hide contentLayout.
        applyState(
            state,
            schedule.startTime,
            schedule.endTime,
            schedule.resultItem?.scheduleHighPressure ?: 0,
            schedule.resultItem?.scheduleLowPressure ?: 0,
            report.measureCount
        )
    }

    /**
     * The defaults serve the NO_HISTORY_DATA call, which passes only the state.
     */
    private fun applyState(
        state: CardState,
        start: Long? = 0L,
        end: Long? = 0L,
        high: Int = 0,
        low: Int = 0,
        count: Int = 0
    ) {
        this.state = state

        startTime = start ?: 0L
        endTime = end ?: 0L

        // Times are in seconds and multiplied by 1000 for DateUtils, e.g. 3600 becomes 3600000 ms.
        // The range string is built for every state, including NO_HISTORY_DATA, where start and
        // end are 0 and statusView is hidden.
        val dateStr =
            getFormattedString(
                StringRes.dateRangeFormat,
                DateUtils.formatDate(start!! * 1000),
                DateUtils.formatTime(start * 1000),
                DateUtils.formatDate(end!! * 1000),
                DateUtils.formatTime(end * 1000)
            )

        // The card can be rebound with a different state, so every view is made visible first;
        // without this, views hidden by an earlier state would stay hidden.
        resetVisibility()

        when (state) {

            // Hides the content, unit, footer, icon, sub-label and status views, leaving the value
            // text to carry the notice link.
            CardState.NO_HISTORY_DATA -> {
                binding.contentLayout.visibility = View.GONE
                binding.unitView.visibility = View.GONE
                binding.footerLayout.visibility = View.GONE
                binding.iconView.visibility = View.GONE
                binding.subLabelView.visibility = View.GONE
                binding.statusView.visibility = View.GONE

                binding.valueView.text =
                    LinkUtils.applyLinkColor(
                        context,
                        getFormattedString(
                            StringRes.noHistoryNotice,
                            "http://www.baidu.com/"
                        ),
                        ColorIds.linkColor,
                        this::openResearchNoticeNoHistory
                    )
                // LinkMovementMethod lets a tap on the link span reach its callback; without it
                // the text would not react to taps.
                binding.valueView.isClickable = true
                binding.valueView.movementMethod = LinkMovementMethod.getInstance()
            }

            // Shows both pressures with the waiting label and hint, and hides the action button
            // although its text is still set.
            CardState.CLOSE_WAIT_RESULT -> {
                binding.actionButton.visibility = View.GONE
                binding.unitView.visibility = View.GONE
                binding.valueView.visibility = View.GONE

                // The pressure values sit inside contentLayout, so they are looked up there by id
                // on each bind.
                binding.contentLayout.findViewById<TextView>(ViewIds.highPressureValue).run {
                    text = formatPressure(high)
                }
                binding.contentLayout.findViewById<TextView>(ViewIds.lowPressureValue).run {
                    text = formatPressure(low)
                }

                binding.labelView.text = getString2(StringRes.waitResultLabel)
                binding.subLabelView.text = getString2(StringRes.waitResultHint)
                binding.statusView.text = dateStr
                binding.actionButton.text = getString2(StringRes.closedAction)
            }

            CardState.CLOSE_READ_RESULT -> {
                binding.unitView.visibility = View.GONE
                binding.subLabelView.visibility = View.GONE
                binding.valueView.visibility = View.GONE

                binding.contentLayout.findViewById<TextView>(ViewIds.highPressureValue).run {
                    text = formatPressure(high)
                }
                binding.contentLayout.findViewById<TextView>(ViewIds.lowPressureValue).run {
                    text = formatPressure(low)
                }
                binding.labelView.text = getString2(StringRes.closedLabel)
                binding.actionButton.text = getString2(StringRes.closedAction)
                binding.statusView.text = dateStr
            }

            // Hides the pressures, sub-label and value text, so the label, date range and action
            // button carry the card.
            CardState.CLOSE_WITHOUT_DATA -> {
                binding.contentLayout.visibility = View.GONE
                binding.labelView.text = getString2(StringRes.closedLabel)
                binding.subLabelView.visibility = View.GONE
                binding.valueView.visibility = View.GONE
                binding.statusView.text = dateStr
                binding.actionButton.text = getString2(StringRes.closedAction)
            }

            // Shows the pressures from the result item together with a measure-count notice whose
            // link opens a fixed notice page; the footer is hidden.
            CardState.OPEN_WITH_DATA -> {
                binding.actionButton.text = getString2(StringRes.openAction)
                binding.footerLayout.visibility = View.GONE
                binding.subLabelView.text = getString2(StringRes.openHint)
                binding.statusView.text = dateStr

                binding.contentLayout.findViewById<TextView>(ViewIds.highPressureValue).run {
                    text = formatPressure(high)
                }
                binding.contentLayout.findViewById<TextView>(ViewIds.lowPressureValue).run {
                    text = formatPressure(low)
                }

                binding.unitView.visibility = View.GONE
                binding.valueView.text =
                    LinkUtils.applyLinkColor(
                        context,
                        getFormattedString(
                            StringRes.measureCountNotice,
                            count,
                            "http://www.baidu.com/"
                        ),
                        ColorIds.linkColor,
                        this::openResearchNoticeWithData
                    )
                binding.valueView.isClickable = true
                binding.valueView.movementMethod = LinkMovementMethod.getInstance()
            }

            // Same notice and labels as OPEN_WITH_DATA but without the pressure block; the count
            // shown is whatever report.measureCount holds.
            CardState.OPEN_WITHOUT_DATA -> {
                binding.actionButton.text = getString2(StringRes.openAction)
                binding.footerLayout.visibility = View.GONE
                binding.subLabelView.text = getString2(StringRes.openHint)
                binding.statusView.text = dateStr
                binding.contentLayout.visibility = View.GONE

                binding.valueView.text = LinkUtils.applyLinkColor(
                    context,
                    getFormattedString(
                        StringRes.measureCountNotice,
                        count,
                        "http://www.baidu.com/"
                    ),
                    ColorIds.linkColor,
                    this::openResearchNoticeWithoutData
                )
                binding.valueView.isClickable = true
                binding.valueView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Joins the value styled with 22F and the unit "mmHg" styled with 12F, both in the theme's
     * value colour; e.g. 120 yields the text 120mmHg.
     */
    private fun formatPressure(int: Int): SpannableStringBuilder {
        val color = ThemeColors.valueText
        return TextSpanUtil.createStyledText(
            context, 22F, int.toString(), color, int.toString()
        ).append(TextSpanUtil.createStyledText(context, 12F, "mmHg", color, "mmHg"))
    }

    private fun resetVisibility() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.unitView.visibility = View.VISIBLE
        binding.footerLayout.visibility = View.VISIBLE
        binding.iconView.visibility = View.VISIBLE
        binding.subLabelView.visibility = View.VISIBLE
        binding.statusView.visibility = View.VISIBLE
        binding.actionButton.visibility = View.VISIBLE
        binding.valueView.visibility = View.VISIBLE

        // Listeners are reattached on every applyState call, each replacing the previous one.
        binding.actionButton.setOnClickListener(this::onActionButtonClick)
        binding.iconView.setOnClickListener(this::openDetails)
        binding.leftIconView.setOnClickListener(this::openBpMonitorHelp)
    }

    /**
     * Uses the state as it is now, so a tap reports the layout that was last applied.
     */
    private fun onActionButtonClick(view: View) {
        btnClickListener.onActionClick(state, report?.schedule)
    }

    private var startTime = 0L
    private var endTime = 0L


    private fun openDetails(view: View) {
        Intent().run {
            // The schedule travels under this key to the details screen and is null when the last
            // bind ended early in NO_HISTORY_DATA.
            putExtra("dynamic_bloodpressure_report_details_schedule", report?.schedule)
            setClass(context.applicationContext,
                DynamicBloodPressureReportDetailsActivity::class.java)
            context.startActivity(this)
        }

    }

    /**
     * Ignores the view and the clicked link and always opens the same fixed notice page; the
     * WithData and WithoutData variants below open that same page.
     */
    private fun openResearchNoticeNoHistory(view: View?, link: String?) {
        link.let {
            openWebView(
                "https://research.example/html/general/index.html?locale=zh_cn#/research_terms/ABPM_Notice"
            )
        }
    }

    private fun openResearchNoticeWithData(view: View?, link: String?) {
        link.let {
            openWebView(
                "https://research.example/html/general/index.html?locale=zh_cn#/research_terms/ABPM_Notice"
            )
        }
    }

    private fun openResearchNoticeWithoutData(view: View?, link: String?) {
        link.let {
            openWebView(
                "https://research.example/html/general/index.html?locale=zh_cn#/research_terms/ABPM_Notice"
            )
        }
    }

    /**
     * Opens a fixed monitor help page when the left icon is tapped.
     */
    private fun openBpMonitorHelp(view: View) {
        openWebView(
            "https://research.example/html/general/index.html?locale=zh_cn#/research_terms/BP_Monitor"
        )
    }

    /**
     * Has an empty body; link taps in this card go through the method references given to
     * applyLinkColor.
     */
    override fun onLinkClick(widget: View?, link: String?) {

    }

    /**
     * applyState has one branch per constant, so a new state needs its own branch there to get a
     * layout.
     */
    enum class CardState {
        NO_HISTORY_DATA,
        CLOSE_WAIT_RESULT,
        CLOSE_READ_RESULT,
        CLOSE_WITHOUT_DATA,
        OPEN_WITH_DATA,
        OPEN_WITHOUT_DATA,
        ;
    }
}
