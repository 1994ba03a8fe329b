/*
 * Shows either a pair of rhythm counts or a single text tag in one row. bindCounts shows the
 * counts layout and hides the tag, while setViewTag does the reverse, so whichever is called last
 * decides what is visible.
 */
package com.mi.zenvetor.bloodpressure.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.ReportItemBinding
import app.res.StringRes

class UnsensibleBloodPressureTitleView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    val binding = ReportItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindCounts(
        context: Context,
        count1: Int,
        count2: Int,
        isDayMode: Boolean
    ) {

        // Day mode shows the icons and each count's share as a rounded percentage; other modes
        // hide the icons and show fixed labels. The raw counts are written in both modes.
        if (isDayMode) {
            binding.arrowIcon.visibility = VISIBLE
            binding.iconView.visibility = VISIBLE
            val value = count1.toFloat()
            val value2 = count2.toFloat()
            // For example, counts 3 and 1 give 75.0, rounded to 75, so the texts get 75 and 25.
            // The second share is 100 minus the first, so the two always add to 100. With both
            // counts at 0 the division gives NaN, which Math.round turns into 0, giving 0 and 100.
            val value3 = value / (value + value2) * 100
            val dynamicValue = Math.round(value3)
            binding.valueText.text = context.getString(StringRes.bp_rhythm_first_percent, dynamicValue)
            binding.titleText.text = context.getString(StringRes.bp_rhythm_second_percent, 100 - dynamicValue)
        } else {
            binding.arrowIcon.visibility = GONE
            binding.iconView.visibility = GONE
            binding.valueText.text = context.getString(StringRes.bp_rhythm_first_label)
            binding.titleText.text = context.getString(StringRes.bp_rhythm_second_label)
        }
        binding.unitText.text = count1.toString()
        binding.dateText.text = count2.toString()
        binding.rootLayout.visibility = VISIBLE
        binding.labelText.visibility = GONE
    }

    fun setViewTag(viewTag: String) {

        binding.labelText.text = viewTag
        binding.rootLayout.visibility = GONE
        binding.labelText.visibility = VISIBLE
    }

}
