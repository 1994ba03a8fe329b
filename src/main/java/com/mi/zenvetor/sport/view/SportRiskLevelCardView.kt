/*
 * Card that shows a sports-injury report: its time, a risk-level title and description, and an
 * indicator placed over one of the four segments of a level bar. bindRiskLevel fills in the texts
 * and posts positioning to the indicator's queue, so the bar's width is read after layout.
 * positionIndicator then sets the indicator's left margin from computeIndicatorMargin.
 */
package com.mi.zenvetor.sport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.mi.fitness.data.export.data.item.SportsInjuriesItem
import app.binding2.SportRiskLevelCardBinding
import sportres.R
import app.util2.DateUtils
import app.util2.ScreenUtils

class SportRiskLevelCardView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(
    context,
    attrs
) {
    val binding = SportRiskLevelCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shows the time, risk level and description of the report and positions the level indicator.
     */
    fun bindRiskLevel(lastSegmentReport: SportsInjuriesItem) {
        // The report time is scaled by 1000 before it is formatted.
        binding.timeText.text = DateUtils.formatTime(lastSegmentReport.time * 1000)
        // Levels 1 to 4 map to title and description pairs; any other level leaves both texts
        // empty.
        val levelText = when (lastSegmentReport.riskLevel) {
            1 -> context.getString(R.string.sport_low_risk) to context.getString(R.string.sport_low_risk_desc)
            2 -> context.getString(R.string.sport_middle_risk) to context.getString(R.string.sport_middle_risk_desc)
            3 -> context.getString(R.string.sport_higher_risk) to context.getString(R.string.sport_higher_risk_desc)
            4 -> context.getString(R.string.sport_highest_risk) to context.getString(R.string.sport_highest_risk_desc)
            else -> "" to ""
        }

        binding.riskLevelText.text = levelText.first
        binding.riskDescText.text = levelText.second
        binding.indicator.post { positionIndicator(this, lastSegmentReport) }
    }

    companion object {
        fun positionIndicator(view: SportRiskLevelCardView, lastSegmentReport: SportsInjuriesItem) {
            val barWidth = view.binding.levelBar.width
            // If the bar still has zero width when the posted task runs, the indicator keeps its
            // previous margin.
            if (barWidth == 0) return  // not measured yet
            val layoutParams =
                view.binding.indicator.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = view.computeIndicatorMargin(
                barWidth,
                view.binding.indicator.width / 2,
                lastSegmentReport.riskLevel
            )
            // Assigning the params back is what applies the new margin and requests a new layout
            // pass.
            view.binding.indicator.layoutParams = layoutParams
        }
    }

    /**
     * Left margin that centres the indicator over the segment of the given level;
     * the bar has four segments separated by 2dp gaps.
     */
    fun computeIndicatorMargin(parentWidth: Int, halfOwnWidth: Int, level: Int): Int {
        val gap = ScreenUtils.dpToPxDefault(2f)
        // Integer division drops any remainder. With a width of 406px and a gap of 2px, each
        // segment is (406-6)/4 = 100px. Level 3 starts at 2*100+2*2 = 204, so its centre is at
        // 254; with a half-width of 10, that gives 100*2.5+4-10 = 244.
        val segment   = (parentWidth - gap * 3) / 4
        return when (level) {
            1 -> segment / 2 - halfOwnWidth
            2 -> (segment * 1.5 + gap      - halfOwnWidth).toInt()
            3 -> (segment * 2.5 + gap * 2  - halfOwnWidth).toInt()
            4 -> (segment * 3.5 + gap * 3  - halfOwnWidth).toInt()
            else -> segment / 2 - halfOwnWidth
        }
    }

}
