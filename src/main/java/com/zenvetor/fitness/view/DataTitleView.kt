/*
 * Shows either an empty-state message or a styled value with a description below it. The layout is
 * inflated and attached to this view when it is constructed. showEmpty and showContent each hide
 * the other's part, so the most recent call decides what is visible.
 */
package com.zenvetor.fitness.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import ui.binding.ItemBindingBase
import theme.ThemeColors
import app.util2.TextSpanUtil

class DataTitleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding: ItemBindingBase =
        ItemBindingBase.inflate(LayoutInflater.from(context), this, true)
    private val valueView: TextView = binding.primaryView
    private val descView: TextView = binding.secondaryView
    private val titleLayout: LinearLayout = binding.rootLayout
    private val emptyView: TextView = binding.tertiaryView

    /**
     * Text size handed to TextSpanUtil for the main part of the styled value.
     */
    private var parentTextSize = 33f
    /**
     * Applied through TextView.textSize, so it is read as sp.
     */
    private var descTextSize = 12f


    fun showEmpty(emptyStr: String) {
        emptyView.visibility = VISIBLE
        titleLayout.visibility = GONE
        emptyView.text = emptyStr
    }

    fun showContent(context: Context, parentStr: String, childStr: String, descStr: String) {
        emptyView.visibility = GONE
        titleLayout.visibility = VISIBLE
        val spanText = TextSpanUtil.createStyledText(
            context,
            parentTextSize, parentStr, ThemeColors.primaryColor, childStr,
        )
        valueView.text = spanText
        // Drops the font's extra top and bottom padding so the large value sits tight against the
        // description.
        valueView.includeFontPadding = false
        descView.visibility = VISIBLE
        descView.text = descStr
        descView.textSize = descTextSize
    }

}
