/*
 * Card showing the latest heart-rhythm check. resetViews puts it into an empty placeholder state.
 * showResult fills in the average heart rate, picks subtitle and title strings from the result's
 * status code, and moves an indicator icon over one of three segments. Positioning runs in a
 * posted runnable so the header has been measured first, and calculateIndicatorMargin turns the
 * status into a left margin.
 */
package com.mi.zenvetor.heart.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.log.AppLogger
import app.process.getString2
import app.util2.ScreenUtils
import app.webview.openWebView
import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem
import heart.R
import heart.databinding.ActionCardBinding

class HeartRiskCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnMonitoringListener {
        fun onClick()
    }

    private val binding: ActionCardBinding =
        ActionCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Lateinit: tapping the action button before setOnMonitoringListener has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClickListener: OnMonitoringListener

    init {
        resetViews()

        binding.actionButton.setOnClickListener {
            onClickListener.onClick()
        }
    }

    /**
     * Called from init and can be called again; it hides the result area and divider and restores
     * the "--" placeholder and default texts.
     */
    fun resetViews() {
        binding.frameLayout.visibility = View.GONE
        binding.divider.visibility = View.GONE
        binding.rightText.text = "--"
        binding.subtitleText.text = getString2(R.string.card_subtitle)
        binding.titleText.text = getString2(R.string.card_title_tips)

        binding.arrowIcon.setOnClickListener {
            openWebView("https://health.example/html/general/index.html?locale=zh_cn#/research_terms/ARM_Monitor")
        }
    }

    fun showResult(result: HeartHealthValueItem?) {
        binding.frameLayout.visibility = View.VISIBLE
        binding.rightText.text = "${result?.avgHr}"

        val state = result?.statue
        AppLogger.logVerboseDefault("心脏检测报告：${result}")
        // Status codes 0 to 5 each select a subtitle and title pair; any other value, including a
        // null result, logs a message and sets both texts empty.
        val (subtitle, title) = when (state) {
            1 -> {
                context.getString(R.string.card_subtitle_normal) to context.getString(R.string.card_title_normal)
            }
            2 -> {
                context.getString(R.string.card_subtitle_abnormal) to context.getString(R.string.card_title_abnormal)
            }
            3 -> {
                context.getString(R.string.arrhythmia_risk_indicator) to context.getString(R.string.arrhythmia_risk_warning)
            }
            5 -> {
                context.getString(R.string.card_subtitle_irregular) to context.getString(R.string.card_title_irregular)
            }
            4 -> {
                context.getString(R.string.card_subtitle_afib) to context.getString(R.string.card_title_afib)
            }
            0 -> {
                context.getString(R.string.card_subtitle_insufficient_data) to
                        context.getString(R.string.card_title_insufficient_data)
            }
            else -> {
                Log.d("HeartRiskCardView", "No corresponding result processed ")
                "" to ""
            }
        }
        binding.subtitleText.text = subtitle
        binding.titleText.text = title

        binding.divider.visibility = View.VISIBLE
        // Posting defers positioning until after layout, when headerLayout has a real width.
        binding.iconImage.post {
            positionIndicator(state)
        }
    }

    private fun positionIndicator(state: Int?) {
        // get the container's width
        val containerWidth = binding.headerLayout.width

        // Early return if layout hasn't been measured yet
        if (containerWidth == 0 || state == null) return

        // Calculate indicator position and apply
        val params = (binding.iconImage.layoutParams as ViewGroup.MarginLayoutParams).apply {
            val indicatorWidth = binding.iconImage.width / 2
            leftMargin =
                calculateIndicatorMargin(containerWidth, indicatorWidth, state!!)
        }
        binding.iconImage.layoutParams = params
    }

    /**
     * Splits the width left after two start margins into three equal segments and returns the
     * margin that centers the icon on one segment's midpoint. Levels 0 and 1 use the first
     * segment, 4 and 5 the middle one, and 2 and 3 the last. For example, parent 306, start margin
     * 3 and half icon 10 give a segment of 100 and margins 43, 143 and 246; any other level gets
     * 40.
     */
    private fun calculateIndicatorMargin(
        parentWidth: Int, halfOwnWidth: Int, level: Int
    ): Int {

        val startMargin = ScreenUtils.dpToPxDefault(2f)
        val totalMargin = startMargin * 2
        val singleSegmentWidth = (parentWidth - totalMargin) / 3

        return when (level) {
            0,
            1 -> (singleSegmentWidth * 0.5 + startMargin - halfOwnWidth).toInt()

            2,
            3 -> (singleSegmentWidth * 2.5 + totalMargin - halfOwnWidth).toInt()

            4,
            5 -> (singleSegmentWidth * 1.5 + startMargin - halfOwnWidth).toInt()

            else -> {
                singleSegmentWidth / 2 - halfOwnWidth // default to half width
            }
        }
    }

    fun setOnMonitoringListener(onClickListener: OnMonitoringListener) {
        this.onClickListener = onClickListener
    }
}
