/*
 * Title row for the weekly or monthly combined sleep risk. setTitleContent fills the count, icon
 * and title, and showTimesPlaceholder writes "--" into the count only for the tags "weeks" and
 * "months".
 */
package com.mi.zenvetor.sleep.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.HeaderItemBinding

/**
 * 睡眠--周、月-综合风险
 */

class RiskTitleView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val binding = HeaderItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * @param times 风险次数
     * @param imageId 风险丢失图标
     * @param riskTitle 风险提示
     */
    fun setTitleContent(times: String, imageId: Drawable, riskTitle: String) {
        binding.subtitleText.text = times
        // Turning off font padding keeps the count text's height tight to its glyphs.
        binding.subtitleText.includeFontPadding = false

        binding.iconView.setImageDrawable(imageId)
        binding.titleText.text = riskTitle
    }

    fun showTimesPlaceholder(viewTag: String) {
        when (viewTag) {
            "weeks" -> { binding.subtitleText.text = "--" }
            "months" -> { binding.subtitleText.text = "--" }
        }
    }
}
