/*
 * Shows one metric's change against its earlier average as a trend arrow plus a single sentence
 * made from the title, change word and compared value.
 */
package com.mi.sleep_research.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.sleep.binding.HospitalBelvaviaCompareTitleViewBinding
import belvavia.R

class BelvaViaCompareTitle(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    private val binding = HospitalBelvaviaCompareTitleViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateCompare(title: String, change: String, comparevalue: String, context: Context) {
        // 计算箭头
        val arrowRes = if (change == "提前" || change == "增加") {
            // Only the exact change words 提前 or 增加 give the up arrow; every other word gets the
            // down arrow.
            R.drawable.ic_trend_up
        } else {
            R.drawable.ic_trend_down
        }
        // 设置ImageView
        binding.icon.setImageResource(arrowRes)

        binding.compareText.text="对比之前平均$title$change$comparevalue"
    }
}
