/*
 * Title block above the blood pressure chart showing a high/low pressure string, an optional pulse
 * and an optional time line. bindValues fills it and shrinks the pressure text to fit its maximum
 * width, and resetForTag blanks it per view tag. The chart view calls these two methods.
 */
package com.mi.zenvetor.bloodpressure.view

import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.TextGroupBase
import app.process.getString2
import res.StringRes

class BloodPressureTitle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: TextGroupBase =
        TextGroupBase.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Lowers the size by one pixel at a time until the text fits within maxWidth minus the
     * horizontal padding. A copy of the paint is measured, so the view only changes at the final
     * setTextSize.
     */
    private fun fitTextSize(textView: TextView, text: String) {
        val width = textView.maxWidth - textView.paddingLeft - textView.paddingRight
        if (width <= 0) return

        val textPaint = TextPaint(textView.paint)
        val oneSp = 1f
        var textSize = textPaint.textSize
        while (textPaint.measureText(text) > width) {
            textSize -= oneSp
            textPaint.textSize = textSize
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * Parameters arrive low first but the text is built as high/low.
     */
    fun bindValues(lowPressure: String, highPressure: String, pulse: Int?, sec: String, context: Context) {
        // Ensure that the values do not overflow due to too many digits.
        val pressureStr = String.format("%s/%s", highPressure, lowPressure)
        binding.secondTextView.text = pressureStr
        fitTextSize(binding.secondTextView, pressureStr)
        binding.secondTextView.setIncludeFontPadding(false)
        // A null pulse, as passed for week and month ranges, hides the whole pulse container.
        if (pulse != null) {
            binding.fourthTextView.text = pulse.toString()
            binding.fourthTextView.setIncludeFontPadding(false)
            binding.containerLayout.visibility = VISIBLE
        } else {
            binding.fourthTextView.text = "--"
            binding.containerLayout.visibility = GONE
        }
        // An empty sec hides the time line and resets the first and third labels to their default
        // strings.
        if (!TextUtils.isEmpty(sec)) {
            binding.fifthTextView.text = sec
            binding.fifthTextView.visibility = VISIBLE
        } else {
            binding.fifthTextView.visibility = GONE
            binding.firstTextView.text = getString2(StringRes.first_label)
            binding.thirdTextView.text = getString2(StringRes.third_label)
        }
    }

    /**
     * Months and weeks differ only in how the pulse container goes away. GONE frees its space,
     * while INVISIBLE keeps the layout height. Days keeps the container and dashes the pulse. Any
     * other tag changes nothing.
     */
    fun resetForTag(viewTag: String) {
        when (viewTag) {
            "months" -> {
                binding.secondTextView.text = "--"
                binding.containerLayout.visibility = GONE
                binding.fifthTextView.text = ""
                binding.fifthTextView.visibility = GONE
            }
            "days" -> {
                binding.secondTextView.text = "--"
                binding.fourthTextView.text = "--"
                binding.fifthTextView.text = ""
                binding.fifthTextView.visibility = GONE
            }
            "weeks" -> {
                binding.secondTextView.text = "--"
                binding.containerLayout.visibility = INVISIBLE
                binding.fifthTextView.text = ""
                binding.fifthTextView.visibility = GONE
            }
        }
    }
}
