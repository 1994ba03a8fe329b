/*
 * Shows a sleep-health card in two layouts: a default state with a remaining-days count, and a
 * result state built from a report's last saved cycle record. Construction inflates the layout,
 * calls showDefaultState, tints the icon backgrounds and attaches a click listener. bindReport
 * then toggles views, fills text and a day adapter, and wires click listeners to the companion's
 * handlers. Those handlers check the report and time list, show toasts or open web pages, and only
 * when every check passes hand the time list to onWriteSleepEvaluateClick, which the host sets.
 */
package com.mi.sleep_research.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.process.getApplication
import app.process.getFormattedString
import app.process.getString2
import app.sleep.adapter.MoonAdapter
import app.sleep.binding.ContentListBinding
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.view.getDrawable
import app.util2.DateUtils
import app.util2.DimenUtils
import app.util2.ScreenUtils
import app.util2.ToastUtil
import app.webview.openWebView
import com.mi.fitness.data.export.data.aggregation.SleepHealthCycleReport
import com.mi.fitness.data.export.data.item.SleepCycleRecord
import belvavia.ChartColorRes
import belvavia.DrawableRes
import belvavia.StringRes

class SleepInsomniaCardView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Inflated with this card as parent and attached at once, so every view reached through
     * binding lives inside the card.
     */
    private val binding = ContentListBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept from the inflated layout so bindReport can put it back after swapping in the empty
     * background.
     */
    private val actionButtonDefaultBackground = binding.actionButton.background

    /**
     * showDefaultState runs first, so the listener set further down replaces the one it attaches
     * to bottomIconRight.
     */
    init {
        showDefaultState()
        // Each icon background is tinted only when the loaded drawable is a GradientDrawable; any
        // other drawable is used untinted.
        val shape2 = context.getDrawable(DrawableRes.cardBgPrimary).apply {
            if (this is GradientDrawable) {
                setColor(DimenUtils.getColor(ChartColorRes.firstSegmentColor))
            }
        }

        binding.footerIconLeft.background = shape2

        val shape1 = context.getDrawable(DrawableRes.cardBgPrimary).apply {
            if (this is GradientDrawable) {
                setColor(DimenUtils.getColor(ChartColorRes.secondSegmentColor))
            }
        }
        binding.footerIconBottom.background = shape1

        val shape5 = context.getDrawable(DrawableRes.cardBgSecondary).apply {
            if (this is GradientDrawable) {
                setColor(DimenUtils.getColor(ChartColorRes.thirdSegmentColor))
            }
        }

        binding.bottomIconLeft.background = shape5

        val shape6 = context.getDrawable(DrawableRes.cardBgSecondary).apply {
            if (this is GradientDrawable) {
                setColor(DimenUtils.getColor(ChartColorRes.firstSegmentColor))
            }
        }
        binding.footerIconRight.background = shape6

        val shape4 = context.getDrawable(DrawableRes.cardBgSecondary).apply {
            if (this is GradientDrawable) {
                setColor(DimenUtils.getColor(ChartColorRes.secondSegmentColor))
            }
        }
        binding.footerIconTop.background = shape4

        val shape3 = context.getDrawable(DrawableRes.cardBgSecondary).apply {
            if (this is GradientDrawable) {
                setColor(DimenUtils.getColor(ChartColorRes.fourthSegmentColor))
            }
        }
        binding.iconRight.background = shape3

        // After construction a click on this view records a stat and opens the research-info page;
        // a later showDefaultState call switches it back to the terms page.
        binding.bottomIconRight.setOnClickListener {
            onResearchInfoClick(it)
        }

    }

    /**
     * Invoked with the evaluation time list, only from the click handlers and only once every
     * check there passes; when null, a passing click does nothing more.
     */
    var onWriteSleepEvaluateClick: ((List<Long>) -> Unit)? = null

    /**
     * Switches between the no-record and result layouts based on lastSleepCycleRecord, then sets
     * the remaining-days text and rebuilds the day list; it can be called again for each new
     * report.
     */
    fun bindReport(currentReport: SleepHealthCycleReport) {
        // Swapped for remainingDaysFormat when a saved record exists; both summaryText and
        // detailLabel are formatted with it.
        var format_type = StringRes.remainingDaysFirstFormat
        val lastSavedReport = currentReport.lastSleepCycleRecord

        AppLogger.logVerbose(
            "BelvaViaFragment",
            "currentReport:$currentReport",
        )

        AppLogger.logVerbose(
            "BelvaViaFragment",
            "lastSavedReport:$lastSavedReport",
        )


        val timeList = currentReport.invalidSleepEvaluateTimeList
        AppLogger.logVerbose(
            "BelvaViaFragment",
            "timeList:${timeList}",
        )

        // A null or empty hasLongSleepDays swaps in the empty background. The click is still
        // handled and shows a toast. Otherwise the inflated background is restored.
        if (currentReport.hasLongSleepDays?.size ?: 0 <= 0) {
            binding.actionButton.background = getDrawable(DrawableRes.emptyBackground)
        } else {
            binding.actionButton.background = actionButtonDefaultBackground
        }

        // With no saved record the bottom layout stays up and the action button leads to
        // onAssessmentClick.
        if (lastSavedReport == null) {
            binding.headerLayout.visibility = GONE
            binding.bottomLayout.visibility = VISIBLE
            binding.actionButton.setOnClickListener {
                onAssessmentClick(currentReport, this, timeList, lastSavedReport, it)
            }
            // detailText and bottomIconRight are made visible only here; with a non-empty time
            // list they keep whatever visibility they already had.
            if (timeList.isNullOrEmpty()) {
                binding.detailText.visibility = VISIBLE
                binding.bottomIconRight.visibility = VISIBLE
            }
        } else {
            binding.headerLayout.visibility = VISIBLE
            format_type = StringRes.remainingDaysFormat
            binding.bottomLayout.visibility = GONE

            val loseSleepType = lastSavedReport.losesleepType
            val sleepType = lastSavedReport.sleepProblemsType
            val startTime = lastSavedReport.sleepTimeCycleStart
            val endTime = lastSavedReport.sleepTimeCycleEnd

            binding.extraLayout.visibility = VISIBLE
            binding.toolbarLayout.visibility = VISIBLE
            binding.subtitleText.visibility = VISIBLE
            binding.titleText.visibility = VISIBLE
            // Deferred with post so the widths of extraLayout and iconLeft are measured; the
            // insomnia type picks the slot for the marker.
            binding.iconLeft.post {
                alignMarkerPosition(this, loseSleepType)
            }

            // startTime is in seconds.
            val startData = DateUtils.format(startTime, "yyyy年M月d日")
            val endData = DateUtils.format(endTime - 28810, "yyyy年M月d日")

            binding.bottomLayout.visibility = GONE

            val timeText = context.getString(StringRes.reportPeriodFormat, startData, endData)
            binding.valueLabel.text = timeText
            binding.valueLabel.visibility = VISIBLE

            binding.subtitleText.text = loseSleepTypeText(loseSleepType)

            binding.summaryLabel.text = sleepProblemTypeText(sleepType)

            // Joins the two type numbers into a key, e.g. types 2 and 3 give "23" and
            // resultTitle23; a pair with no entry, such as "10" or "123", leaves the title empty.
            val topTitleStr = "" + lastSavedReport.losesleepType + lastSavedReport.sleepProblemsType
            binding.titleText.text =
                when (topTitleStr) {
                    "00" -> getString2(StringRes.resultTitle00)
                    "11" -> getString2(StringRes.resultTitle11)
                    "12" -> getString2(StringRes.resultTitle12)
                    "13" -> getString2(StringRes.resultTitle13)
                    "14" -> getString2(StringRes.resultTitle14)
                    "15" -> getString2(StringRes.resultTitle15)
                    "16" -> getString2(StringRes.resultTitle16)
                    "21" -> getString2(StringRes.resultTitle21)
                    "22" -> getString2(StringRes.resultTitle22)
                    "23" -> getString2(StringRes.resultTitle23)
                    "24" -> getString2(StringRes.resultTitle24)
                    "25" -> getString2(StringRes.resultTitle25)
                    "26" -> getString2(StringRes.resultTitle26)
                    "31" -> getString2(StringRes.resultTitle31)
                    "32" -> getString2(StringRes.resultTitle32)
                    "33" -> getString2(StringRes.resultTitle33)
                    "34" -> getString2(StringRes.resultTitle34)
                    "35" -> getString2(StringRes.resultTitle35)
                    "36" -> getString2(StringRes.resultTitle36)

                    else -> ""
                }

            // Header clicks run the same checks as the assessment button but with the saved
            // record, whose cycle end sets the earliest allowed time.
            binding.headerLayout.setOnClickListener {
                onRecordClick(
                    currentReport,
                    this,
                    timeList,
                    lastSavedReport,
                    it
                )
            }
            binding.summaryLabel.visibility = VISIBLE
            binding.detailText.visibility = VISIBLE


            binding.divider.visibility = GONE
            binding.bottomIconRight.visibility = VISIBLE
        }

        val validDays = currentReport.validDays
        // 剩余天数，为 0 时按 7 天处理
        val innerDays = 7.minus(validDays).let {
            if (it == 0) 7 else it
        }


        if (innerDays >= 7) {
            AppLogger.logVerbose(
                "BelvaViaFragment",
                "睡眠二级页分支2:${innerDays}",
            )
            binding.summaryText.text = getFormattedString(StringRes.remainingDaysFormat, innerDays)
        }
        binding.detailLabel.text = getFormattedString(format_type, innerDays)

        // Both branches write summaryText, so its final text is decided here whatever the check
        // above set.
        if (currentReport.sleepCycleRecord == null) {
            AppLogger.logVerbose(
                "BelvaViaFragment",
                "睡眠二级页分支4无报告:${innerDays}",
            )
            binding.summaryText.text = getFormattedString(format_type, innerDays)
        } else {
            AppLogger.logVerbose(
                "BelvaViaFragment",
                "睡眠二级页分支1有报告:${innerDays}",
            )
            binding.summaryText.text = getFormattedString(
                StringRes.remainingDaysFormat,
                if (innerDays == 0) 7 else innerDays
            )
        }

        binding.itemList.let {
            // The adapter receives 7 - innerDays, e.g. 3 for 3 valid days and 0 for 7 valid days.
            // A new adapter and layout manager replace the old ones on each bind.
            it.adapter = MoonAdapter(7 - innerDays, it)
            it.layoutManager =
                LinearLayoutManager(getApplication(), RecyclerView.HORIZONTAL, false)
            val adapterNew2 = it.adapter
            adapterNew2?.notifyDataSetChanged()
        }
    }

    /**
     * Resets the card to its no-data layout with a fixed count of 7 days and routes
     * bottomIconRight clicks to the terms page; bindReport later overrides parts of this.
     */
    fun showDefaultState() {
        binding.summaryLabel.visibility = GONE
        binding.detailText.visibility = GONE
        binding.extraLayout.visibility = GONE
        binding.toolbarLayout.visibility = GONE
        binding.subtitleText.visibility = GONE
        binding.titleText.visibility = GONE
        binding.bottomLayout.visibility = VISIBLE
        binding.bottomIconRight.setOnClickListener {
            onApnoeaTermsClick(it)
        }
        binding.valueLabel.visibility = GONE
        binding.divider.visibility = VISIBLE
        binding.bottomIconRight.visibility = VISIBLE
        AppLogger.logVerbose(
            "BelvaViaFragment",
            "睡眠二级页分支3-无数据默认需要7天:${7}",
        )
        binding.summaryText.text = getFormattedString(
            StringRes.remainingDaysFormat,
            7
        )
    }

    /**
     * Splits parentWidth into four equal slots with three markerPadding gaps and returns the left
     * margin that centres a marker of half-width halfOwnWidth in slot level; any level outside
     * 1..3 uses slot 0. Example: parentWidth 400, padding 4 and halfOwnWidth 10 give slots of 97,
     * so level 1 gives 4 + 145.5 - 10 = 139 and level 0 gives 48 - 10 = 38.
     */
    fun calcMarkerMargin(parentWidth: Int, halfOwnWidth: Int, level: Int): Int {
        val markerPadding = ScreenUtils.dpToPxDefault(2F)
        val measuredWidth2 = (parentWidth - markerPadding * 3) / 4
        if (level == 1) {
            return (markerPadding + measuredWidth2 * 1.5 - halfOwnWidth).toInt()
        }
        if (level == 2) {
            return (markerPadding * 2 + measuredWidth2 * 2.5 - halfOwnWidth).toInt()
        }
        if (level == 3) {
            return (markerPadding * 3 + measuredWidth2 * 3.5 - halfOwnWidth).toInt()
        }
        return measuredWidth2 / 2 - halfOwnWidth
    }

    companion object {
        /**
         * The insomnia type's text; any type outside 0..3 falls back to the default text.
         */
        fun loseSleepTypeText(loseSleepType: Int): String = if (loseSleepType == 0) {
            getString2(StringRes.loseSleepTypeZero)
        } else if (loseSleepType == 1) {
            getString2(StringRes.loseSleepTypeOne)
        } else if (loseSleepType == 2) {
            getString2(StringRes.loseSleepTypeTwo)
        } else if (loseSleepType == 3) {
            getString2(StringRes.loseSleepTypeThree)
        } else {
            getString2(StringRes.loseSleepTypeDefault)
        }

        /**
         * Maps problem types 0..6 to their own texts; any other value gets the default text.
         */
        fun sleepProblemTypeText(sleepType: Int): String = if (sleepType == 0) {
            getString2(StringRes.sleepProblemTypeZero)
        } else if (sleepType == 1) {
            getString2(StringRes.sleepProblemTypeOne)
        } else if (sleepType == 2) {
            getString2(StringRes.sleepProblemTypeTwo)
        } else if (sleepType == 3) {
            getString2(StringRes.sleepProblemTypeThree)
        } else if (sleepType == 4) {
            getString2(StringRes.sleepProblemTypeFour)
        } else if (sleepType == 5) {
            getString2(StringRes.sleepProblemTypeFive)
        } else if (sleepType == 6) {
            getString2(StringRes.sleepProblemTypeSix)
        } else {
            getString2(StringRes.sleepProblemTypeDefault)
        }

        /**
         * Returns without change while extraLayout is still unmeasured (width 0). Otherwise it
         * writes the computed left margin back through setLayoutParams so the marker moves.
         */
        private fun alignMarkerPosition(_topSliderView: SleepInsomniaCardView, level: Int) {
            val parentWidth: Int = _topSliderView.binding.extraLayout.width
            if (parentWidth == 0) {
                return
            }
            val layoutParams = _topSliderView.binding.iconLeft.layoutParams as ViewGroup.MarginLayoutParams
            val marker1Width = _topSliderView.binding.iconLeft.width
            layoutParams.leftMargin = _topSliderView.calcMarkerMargin(parentWidth, marker1Width / 2, level)
            _topSliderView.binding.iconLeft.setLayoutParams(layoutParams)
        }

        /**
         * Opens a fixed web page with the research terms; the view argument is not read.
         */
        private fun onApnoeaTermsClick(binding: View) {
            openWebView(
                "https://health-portal.example/html/general/index.html?locale=zh_cn#/research_terms/SL_Apnoea",
            )
        }

        /**
         * Records the click stat before opening the about-research page.
         */
        private fun onResearchInfoClick(view: View) {
            OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("click_V3", "1548.6.0.1.44038"),
                "name",
                "sleep_health_research_info",
            )
            openWebView(
                "https://health-portal.example/html/general/index.html?lang=zh-CN&open_in_browser=true&locale=zh_cn#/sleep-health/about-research",
            )
        }

        /**
         * Checks run in order and the first failure stops it. The click stat is recorded first in
         * every case. Then an empty or null hasLongSleepDays gives a long toast, an empty time
         * list gives a short toast, and a time list whose last entry is before the saved record's
         * cycle end gives the too-early toast. Only then is the callback invoked.
         */
        private fun onAssessmentClick(
            currentReport: SleepHealthCycleReport,
            binding: SleepInsomniaCardView,
            timeList: List<Long>?,
            lastSavedReport: SleepCycleRecord?,
            it: View,
        ) {
            OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("click_V3", "1548.6.0.1.44024"),
                "name",
                "sleep_assessment_btn_click",
            )
            AppLogger.logVerbose(
                "BelvaViaFragment",
                "有效天数:${currentReport.validDays}",
            )
            val isNotEmpty = currentReport.hasLongSleepDays?.let {
                it.size > 0
            } ?: false
            if (!isNotEmpty) {
                Toast.makeText(binding.context, StringRes.noLongSleepDays, Toast.LENGTH_LONG)
                    .show()
                return
            }
            if (timeList.isNullOrEmpty()) {
                ToastUtil.showShortToast(binding.context.getString(StringRes.noEvaluateTime))
            } else {
                lastSavedReport?.let {
                    // Only the last entry is compared, e.g. times [100, 200] against a cycle end
                    // of 250 count as too early even if other entries are later.
                    if (timeList[timeList.lastIndex] < it.sleepTimeCycleEnd) {
                        ToastUtil.showShortToast(getString2(StringRes.evaluateTooEarly))
                        return
                    }
                }
                binding.onWriteSleepEvaluateClick?.invoke(timeList)
            }
        }

         /**
          * Same checks as onAssessmentClick but with no click stat; the record is non-null, so the
          * too-early check always runs when the time list has entries.
          */
         private fun onRecordClick(
             currentReport: SleepHealthCycleReport,
             binding: SleepInsomniaCardView,
             timeList: List<Long>?,
             lastSavedReport: SleepCycleRecord,
             it: View
         ) {
             if (currentReport.hasLongSleepDays.run {
                     this == null || this.size <= 0
                 }) {
                 Toast.makeText(binding.context, StringRes.noLongSleepDays, Toast.LENGTH_LONG)
                     .show()
                 return
             }
             if (timeList.isNullOrEmpty()) {
                 ToastUtil.showShortToast(binding.context.getString(StringRes.noEvaluateTime))
             } else {
                 if (timeList[timeList.lastIndex] < lastSavedReport.sleepTimeCycleEnd) {
                     ToastUtil.showShortToast(getString2(StringRes.evaluateTooEarly))
                     return
                 }
                 binding.onWriteSleepEvaluateClick?.invoke(timeList)
             }
         }
    }

}
