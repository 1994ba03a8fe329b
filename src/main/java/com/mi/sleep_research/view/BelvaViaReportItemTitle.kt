/*
 * Shows a report section title read from the sr_item_title XML attribute, or empty text when the
 * attribute is unset.
 */
package com.mi.sleep_research.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.sleep.binding.HospitalBelvaviaReportItemTitleViewBinding
import belvavia.R

class BelvaViaReportItemTitle(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
   private val binding = HospitalBelvaviaReportItemTitleViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BelvaViaReportItemTitle)
        try {
            val titleText = ta.getString(R.styleable.BelvaViaReportItemTitle_sr_item_title) ?: ""
            binding.titleText.text = titleText
        } finally {
            // Recycling in finally releases the TypedArray even if reading the attribute throws.
            ta.recycle()
        }
    }
}
