/*
 * Fills a header with an average's label and value, sizing the value one character at a time so
 * that digits and colons stand out from unit text.
 */
package com.mi.sleep_research.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.sleep.binding.TitleValueBinding

class BelvaViaLineChartTitle(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {
      private val binding = TitleValueBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(avgtitle: String, avgvalue: String, context: Context) {
        // Two night-waking titles get fixed labels; any other title is shown with 平均 in front of
        // it.
        if(avgtitle=="夜间清醒次数"){
            binding.titleText.text = "平均清醒次数"
        }else if(avgtitle=="夜间清醒时长"){
            binding.titleText.text = "平均清醒时长"
        }else{
            binding.titleText.text = "平均$avgtitle"
        }
        binding.valueText.text = buildStyledText(avgvalue)
    }
    fun buildStyledText(text: String): SpannableString {
        val spannable = SpannableString(text)

        val density = context.resources.displayMetrics.scaledDensity

        // Every character gets its own size span, so 7小时30分 shows 7, 3 and 0 at 28sp and 小时 and 分
        // at 13sp.
        text.forEachIndexed { index, char ->
            if (char.isDigit() || char == ':') {
                // 数字字体大一点 (28sp)
                spannable.setSpan(
                    AbsoluteSizeSpan(spToPx(28), false),
                    index, index + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // 非数字字体小一点 (13sp)
                spannable.setSpan(
                    AbsoluteSizeSpan(spToPx(13), false),
                    index, index + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    // sp 转 px 工具函数
    fun spToPx(spValue: Int): Int {
        val density = context.resources.displayMetrics.scaledDensity
        // Adding 0.5 before truncating rounds to the nearest pixel: 13sp at scaledDensity 2.75 is
        // 35.75, plus 0.5 is 36.25, giving 36 px.
        return (spValue * density + 0.5f).toInt()
    }

}
