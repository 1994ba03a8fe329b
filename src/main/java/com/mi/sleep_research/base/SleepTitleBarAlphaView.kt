/*
 * A title bar view that inflates its own layout, finds its description text and container once
 * inflation finishes, and forwards taps on the description to the ParentFragmentCallback's
 * onCalendarClick. The click handlers read the listener field at tap time, so
 * setOnTitleBarClickListener may be called before or after they are attached.
 */
package com.mi.sleep_research.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.view.clickWithTrigger
import calendar2.ParentFragmentCallback
import belvavia.R

class SleepTitleBarAlphaView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) :
    RelativeLayout(context, attrs) {

    var rlContainer: RelativeLayout? = null
    var txtDesc: TextView? = null
    private var onTitleBarClickListener: ParentFragmentCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.fragment_activity_title_bar, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        txtDesc = findViewById(R.id.title_bar_txt_desc)
        rlContainer = findViewById(R.id.rl_container)
        txtDesc?.clickWithTrigger { onTitleBarClickListener?.onCalendarClick() }
    }

    fun setTitleText(title: String?, desc: String?) {
        // Needs onFinishInflate to have run first, since txtDesc is asserted non-null here.
        txtDesc!!.text = desc
    }

    fun setTitleClickable(isClickable: Boolean) {
        // Only forwards the click when the title is clickable
        txtDesc?.clickWithTrigger {
            if (isClickable && onTitleBarClickListener != null) {
                onTitleBarClickListener!!.onCalendarClick()
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        // Visibility is applied to the inner container, which onFinishInflate must already have
        // found.
        rlContainer!!.visibility = visibility
    }

    fun setOnTitleBarClickListener(listener: ParentFragmentCallback?) {
        onTitleBarClickListener = listener
    }
}
