package com.mi.zenvetor.sleep.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import color.ColorUtils
import com.mi.fitness.data.export.data.item.SleepSegmentReport
import app.ui.binding2.SportDetailBinding
import process.getString2
import app.sleep.ColorRes
import sleep.DrawableRes
import sleep.StringRes
import util.DateUtils
import app.util2.DimenUtils
import app.util2.ScreenUtils
import webview.openWebView

class BreathPauseRiskCardView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val binding = SportDetailBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.apply {
            resetViews()
            // Every tag and segment fetches its own background from ColorUtils.getDrawable before
            // tinting it. Only a GradientDrawable takes the colour; any other drawable keeps its
            // own.
            ColorUtils.getDrawable(context, DrawableRes.bg_risk_tag).let { drawable ->
                if (drawable is GradientDrawable) drawable.setColor(DimenUtils.getColor(ColorRes.risk_low))
                lowRiskTag.background = drawable
            }

            ColorUtils.getDrawable(context, DrawableRes.bg_risk_tag).let { drawable ->
                if (drawable is GradientDrawable) drawable.setColor(DimenUtils.getColor(ColorRes.risk_medium))
                mediumRiskTag.background = drawable
            }

            // The four segments are normal, low, medium and high, in that order, matching levels 0
            // to 3 in calcIndicatorMargin.
            ColorUtils.getDrawable(context, DrawableRes.bg_risk_segment).let { drawable ->
                if (drawable is GradientDrawable) drawable.setColor(DimenUtils.getColor(ColorRes.risk_normal))
                normalSegment.background = drawable
            }

            ColorUtils.getDrawable(context, DrawableRes.bg_risk_segment).let { drawable ->
                if (drawable is GradientDrawable) drawable.setColor(DimenUtils.getColor(ColorRes.risk_low))
                lowRiskSegment.background = drawable
            }

            ColorUtils.getDrawable(context, DrawableRes.bg_risk_segment).let { drawable ->
                if (drawable is GradientDrawable) drawable.setColor(DimenUtils.getColor(ColorRes.risk_medium))
                mediumRiskSegment.background = drawable
            }

            ColorUtils.getDrawable(context, DrawableRes.bg_risk_segment).let { drawable ->
                if (drawable is GradientDrawable) drawable.setColor(DimenUtils.getColor(ColorRes.risk_high))
                highRiskSegment.background = drawable
            }

        }
    }

    fun bindSegmentReport(lastSegmentReport: SleepSegmentReport) {
        val part5Avg = lastSegmentReport.avgHr
        val part5Hr = lastSegmentReport.avgSpo2
        val breathPauseStatus = lastSegmentReport.breathPauseStatus
        val bedTime = lastSegmentReport.bedTime
        val wakeTime = lastSegmentReport.wakeupTime

        // These sections are hidden by resetViews and only shown once a report is bound.
        binding.apply {
            riskLevelLayout.visibility = View.VISIBLE
            avgValueLayout.visibility = View.VISIBLE
            riskDescLayout.visibility = View.VISIBLE
        }
        // 文案
        val status: String
        val desc: String
        // Status 0 to 3 maps to none, low, medium and high risk. Any other value sets both texts
        // to empty, replacing the no-data texts from resetViews.
        when (breathPauseStatus) {
            0 -> {
                status = context.getString(StringRes.sleep_no_abnormality)
                desc = context.getString(StringRes.breath_no_exception_desc)
            }
            1 -> {
                status = context.getString(StringRes.sleep_breath_low_risk)
                desc = context.getString(StringRes.sleep_breath_low_risk_desc)
            }
            2 -> {
                status = context.getString(StringRes.breath_medium_risk_exception)
                desc = context.getString(StringRes.breath_medium_risk_exception_desc)
            }
            3 -> {
                status = context.getString(StringRes.breath_high_risk_exception)
                desc = context.getString(StringRes.breath_high_risk_exception_desc)
            }
            else -> {
                status = ""
                desc = ""
            }
        }
        binding.run {
            riskTitleText.text = status
            riskDescText.text = desc
        }

        // Posted so that riskBar and riskIndicator have been measured first. While riskBar still
        // has width 0, alignIndicator returns and the indicator stays where it is.
        binding.riskIndicator.post {
            alignIndicator(binding, breathPauseStatus)
        }
        binding.avgSpo2Text.text = part5Hr.toString()
        binding.avgHrText.text = part5Avg.toString()

        val bedTimeStr = DateUtils.formatTime(bedTime)
        val wakeTimeStr = DateUtils.formatTime(wakeTime)
        // Bed time is passed first and wake time second to the format string.
        val wakeText = context.getString(StringRes.sleep_bed_wake_time, bedTimeStr, wakeTimeStr)
        binding.sleepTimeText.text = wakeText
        binding.sleepTimeText.visibility = View.VISIBLE
    }

    private fun alignIndicator(binding: SportDetailBinding, level: Int) {
        val viewWidth = binding.riskBar.width
        if (viewWidth == 0) return
        val params = binding.riskIndicator.layoutParams as ViewGroup.MarginLayoutParams

        val indicatorHalf = binding.riskIndicator.width / 2
        params.leftMargin = calcIndicatorMargin(viewWidth, indicatorHalf, level)
        binding.riskIndicator.layoutParams = params
    }

    /**
     * The bar is split into 4 equal segments with 3 gaps of 2dp, and the margin centres the
     * indicator over the segment for the given level. Example: viewWidth 400, spacing 6 and
     * half-width 10 give segmentWidth (400 - 18) / 4 = 95. Level 2 then gives 95 * 2.5 + 12 - 10 =
     * 239.5, truncated to 239. An unknown level uses the level-0 position.
     */
    fun calcIndicatorMargin(viewWidth: Int, indicatorHalfWidth: Int, level: Int): Int {
        val spacing = ScreenUtils.dp2px(2.0f) // 分段间的间距
        val segment4TotalSpacing = spacing * 3
        val segmentWidth = (viewWidth - segment4TotalSpacing) / 4

        return when (level) {
            0 -> (segmentWidth / 2) - indicatorHalfWidth
            1 -> (segmentWidth * 1.5 + spacing - indicatorHalfWidth).toInt()
            2 -> (segmentWidth * 2.5 + spacing * 2 - indicatorHalfWidth).toInt()
            3 -> (segmentWidth * 3.5 + spacing * 3 - indicatorHalfWidth).toInt()
            else -> (segmentWidth / 2) - indicatorHalfWidth
        }
    }

    /**
     * This puts the card in its no-data state and is also called from init. Calling it again
     * re-sets the terms click listener.
     */
    fun resetViews() {
        binding.apply {
            riskLevelLayout.visibility = View.GONE
            avgValueLayout.visibility = View.GONE
            riskDescLayout.visibility = View.GONE
            riskTitleText.text = getString2(StringRes.breath_risk_no_data)
            riskDescText.text = getString2(StringRes.breath_risk_no_data_desc)
            termsEntry.setOnClickListener { openApneaTerms(it) } // 睡眠呼吸暂停术语
            sleepTimeText.visibility = View.GONE
        }
    }

    private fun openApneaTerms(view: View) {
        openWebView("https://research.example/html/general/index.html?locale=zh_cn#/research_terms/SL_Apnoea")
    }
}
