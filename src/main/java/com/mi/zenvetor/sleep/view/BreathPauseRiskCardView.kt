/*
 * Renders one sleep segment's breath-pause risk as a card: a status label and note chosen by risk
 * level, average SpO2 and heart rate, a bed-to-wake time line, and an arrow over one of four
 * coloured segments. Construction puts the card into its no-data state through resetViews and
 * tints mutated background copies once. bindSegmentReport then reveals the hidden sections and
 * fills them. Arrow placement runs in a posted task because alignIndicator needs measured widths,
 * which it passes to calcIndicatorMargin.
 */
package com.mi.zenvetor.sleep.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.mi.fitness.data.export.data.item.SleepSegmentReport
import app.ui.binding2.SportDetailBinding
import app.process.getString2
import app.sleep.ColorRes
import sleep.DrawableRes
import sleep.StringRes
import app.util2.DateUtils
import app.util2.DimenUtils
import app.webview.openWebView

class BreathPauseRiskCardView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val binding = SportDetailBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.apply {
            resetViews()
            // mutate() gives each view its own drawable state, so tinting one copy does not
            // recolour other users of the same resource. A drawable that is not a GradientDrawable
            // is assigned untinted. If getDrawable yields null, let still runs and the background
            // is set to null.
            ContextCompat.getDrawable(context, DrawableRes.bg_risk_tag)?.mutate().let { drawable ->
                if (drawable is GradientDrawable) drawable.setColor(DimenUtils.getColor(ColorRes.risk_low))
                leftImage.background = drawable
            }

            ContextCompat.getDrawable(context, DrawableRes.bg_risk_tag)?.mutate().let { drawable ->
                if (drawable is GradientDrawable) drawable.setColor(DimenUtils.getColor(ColorRes.risk_medium))
                rightImage.background = drawable
            }

            ContextCompat.getDrawable(context, DrawableRes.bg_risk_segment)?.mutate().let { drawable ->
                if (drawable is GradientDrawable) drawable.setColor(DimenUtils.getColor(ColorRes.risk_normal))
                iconImage.background = drawable
            }

            ContextCompat.getDrawable(context, DrawableRes.bg_risk_segment)?.mutate().let { drawable ->
                if (drawable is GradientDrawable) drawable.setColor(DimenUtils.getColor(ColorRes.risk_low))
                statusImage.background = drawable
            }

            ContextCompat.getDrawable(context, DrawableRes.bg_risk_segment)?.mutate().let { drawable ->
                if (drawable is GradientDrawable) drawable.setColor(DimenUtils.getColor(ColorRes.risk_medium))
                markerImage.background = drawable
            }

            ContextCompat.getDrawable(context, DrawableRes.bg_risk_segment)?.mutate().let { drawable ->
                if (drawable is GradientDrawable) drawable.setColor(DimenUtils.getColor(ColorRes.risk_high))
                trendImage.background = drawable
            }

        }
    }

    fun bindSegmentReport(lastSegmentReport: SleepSegmentReport) {
        // part5Hr holds avgSpo2 and part5Avg holds avgHr, so further down valueText shows the SpO2
        // value and rateText shows the heart rate.
        val part5Avg = lastSegmentReport.avgHr
        val part5Hr = lastSegmentReport.avgSpo2
        val breathPauseStatus = lastSegmentReport.breathPauseStatus
        val bedTime = lastSegmentReport.bedTime
        val wakeTime = lastSegmentReport.wakeupTime

        binding.apply {
            headerLayout.visibility = View.VISIBLE
            summaryLayout.visibility = View.VISIBLE
            footerLayout.visibility = View.VISIBLE
        }
        // 文案
        val status: String
        val desc: String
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
                // A level outside 0 to 3 blanks both texts instead of restoring the no-data
                // placeholders from resetViews, and its arrow falls back to the level-0 position.
                status = ""
                desc = ""
            }
        }
        binding.run {
            labelText.text = status
            noteText.text = desc
        }

        // Posted so that rowLayout and arrowImage have been measured first. While rowLayout still
        // has width 0, alignIndicator returns and the indicator stays where it is.
        binding.arrowImage.post {
            alignIndicator(binding, breathPauseStatus)
        }
        binding.valueText.text = part5Hr.toString()
        binding.rateText.text = part5Avg.toString()

        // Both times are multiplied by 1000 before formatting, so a stored 3600 reaches
        // DateUtils.formatTime as 3600000.
        val bedTimeStr = DateUtils.formatTime(bedTime * 1000)
        val wakeTimeStr = DateUtils.formatTime(wakeTime * 1000)
        val wakeText = context.getString(StringRes.sleep_bed_wake_time, bedTimeStr, wakeTimeStr)
        binding.timeText.text = wakeText
        binding.timeText.visibility = View.VISIBLE
    }

    /**
     * Centres arrowImage over the segment for the given level by rewriting its left margin. A zero
     * rowLayout width means layout has not run yet, and the arrow is left unchanged. Assigning the
     * params back is what makes the view request a layout with the new margin.
     */
    private fun alignIndicator(binding: SportDetailBinding, level: Int) {
        val viewWidth = binding.rowLayout.width
        if (viewWidth == 0) return
        val params = binding.arrowImage.layoutParams as ViewGroup.MarginLayoutParams

        val indicatorHalf = binding.arrowImage.width / 2
        params.leftMargin = calcIndicatorMargin(viewWidth, indicatorHalf, level)
        binding.arrowImage.layoutParams = params
    }

    /**
     * Each of the four segments is (viewWidth - 3 gaps) / 4 pixels wide in integer math, and
     * segment k is centred at segmentWidth * (k + 0.5) + gap * k. Subtracting half the indicator
     * width turns that centre into a left margin. For example, with a 6px gap and viewWidth 400,
     * segmentWidth is 95; level 2 with half width 10 gives 237.5 + 12 - 10 = 239.5, truncated to
     * 239.
     */
    fun calcIndicatorMargin(viewWidth: Int, indicatorHalfWidth: Int, level: Int): Int {
        val spacing = DimenUtils.dpToPx(2.0f) // 分段间的间距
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
     * Returns the card to its no-data state, with the three sections and the time line hidden and
     * the placeholder label and note shown. init calls it, so the badge click handler is attached
     * before any report is bound.
     */
    fun resetViews() {
        binding.apply {
            headerLayout.visibility = View.GONE
            summaryLayout.visibility = View.GONE
            footerLayout.visibility = View.GONE
            labelText.text = getString2(StringRes.breath_risk_no_data)
            noteText.text = getString2(StringRes.breath_risk_no_data_desc)
            badgeText.setOnClickListener { openApneaTerms(it) } // 睡眠呼吸暂停术语
            timeText.visibility = View.GONE
        }
    }

    /**
     * Opens a fixed web page of apnea terminology through openWebView, reached by tapping the
     * badge text.
     */
    private fun openApneaTerms(view: View) {
        openWebView("https://research.example/html/general/index.html?locale=zh_cn#/research_terms/SL_Apnoea")
    }
}
