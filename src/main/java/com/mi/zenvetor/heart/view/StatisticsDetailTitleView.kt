/*
 * Summary header showing three counts, either with icons and rounded percentages or with plain
 * labels. updateStatistics always switches from the placeholder to the content, and
 * showPlaceholder switches back and also hides the progress view.
 */
package com.mi.zenvetor.heart.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import heartbinding.HeartStatisticsTitleViewBinding
import res.StringRes

class StatisticsDetailTitleView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding: HeartStatisticsTitleViewBinding =
        HeartStatisticsTitleViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateStatistics(
        context: Context,
        firstCount: Int,
        secondCount: Int,
        thirdCount: Int,
        show: Boolean
    ) {
        if (show) {
            binding.firstIcon.visibility = VISIBLE
            binding.secondIcon.visibility = VISIBLE
            binding.thirdIcon.visibility = VISIBLE

            // With a zero total the quotients are NaN, which Math.round turns into 0.
            val total = firstCount + secondCount + thirdCount
            val firstPercent = Math.round(firstCount / total.toFloat() * 100f)
            // Clamping keeps the first two percentages at or below 100 together, so the third is
            // never negative.
            val secondPercent = minOf(Math.round(secondCount / total.toFloat() * 100f), 100 - firstPercent)
            binding.firstPercent.text = context.getString(StringRes.first_percent, firstPercent)
            // The third is the remainder, so the three shown values always add up to 100; for
            // counts 1, 1, 1 that gives 33, 33 and 34.
            binding.thirdPercent.text = context.getString(StringRes.third_percent, 100 - firstPercent - secondPercent)
            binding.secondPercent.text = context.getString(StringRes.second_percent, secondPercent)
        } else {
            binding.firstIcon.visibility = GONE
            binding.secondIcon.visibility = GONE
            binding.thirdIcon.visibility = GONE
            binding.firstPercent.text = context.getString(StringRes.first_label)
            binding.thirdPercent.text = context.getString(StringRes.third_label)
            binding.secondPercent.text = context.getString(StringRes.second_label)
        }
        binding.firstCount.text = firstCount.toString()
        binding.thirdCount.text = thirdCount.toString()
        binding.secondCount.text = secondCount.toString()

        // The progress view is left as it is here; only showPlaceholder changes it.
        binding.contentView.visibility = VISIBLE
        binding.placeholderView.visibility = GONE
    }

    fun showPlaceholder(viewTag: String) {
        binding.contentView.visibility = GONE
        binding.progressView.visibility = GONE
        binding.placeholderView.visibility = VISIBLE
    }
}
