/*
 * Draws a divider of fixed thickness with a drawable background, taking its length from the
 * parent's measure spec.
 */
package com.xiaomi.fitness.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ui.feature.R

class DividerView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(mContext, attrs, defStyleAttr) {
    private val horizontal: Boolean


    init {
        setBackgroundResource(R.drawable.divider_background)
        val typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.DividerView)
        horizontal = typedArray.getBoolean(R.styleable.DividerView_horizontal, false)
        typedArray.recycle()
    }

    /**
     * When horizontal is true, the fixed divider_size goes on the width and the spec supplies the
     * height; otherwise the spec supplies the width and the height is fixed. Only the size part of
     * each spec is used, whatever its mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureWidth: Int
        val measureHeight: Int
        if (horizontal) {
            measureWidth = mContext.resources.getDimensionPixelSize(R.dimen.divider_size)
            measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        } else {
            measureWidth = MeasureSpec.getSize(widthMeasureSpec)
            measureHeight = mContext.resources.getDimensionPixelSize(R.dimen.divider_size)
        }
        setMeasuredDimension(measureWidth, measureHeight)
    }
}
