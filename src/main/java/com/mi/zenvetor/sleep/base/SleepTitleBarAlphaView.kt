/*
 * Inflates the sleep title layout into itself. Once inflation finishes, it looks up the
 * description text and the container, and forwards taps on the text to the registered
 * ParentFragmentCallback. Title text and visibility are applied to those children through !!, so
 * onFinishInflate must run before those setters are used.
 */
package com.mi.zenvetor.sleep.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.sleep.LayoutIds
import app.sleep.ViewIds
import app.view.clickWithTrigger
import calendar2.ParentFragmentCallback

class SleepTitleBarAlphaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    var txtDesc: TextView? = null
    var rlContainer: RelativeLayout? = null

    /**
     * Read when the tap happens rather than at setup, so it may be set before or after
     * onFinishInflate.
     */
    private var onTitleBarClickListener: ParentFragmentCallback? = null

    fun setOnTitleBarClickListener(listener: ParentFragmentCallback?) {
        onTitleBarClickListener = listener
    }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.SLEEP_TITLE_BAR, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        txtDesc = findViewById(ViewIds.TXT_DESC)
        rlContainer = findViewById(ViewIds.RL_CONTAINER)
        txtDesc?.clickWithTrigger {
            onTitleBarClickListener?.onCalendarClick()
        }
    }

    // Only the second argument is shown; the first is ignored.
    fun setTitleText(valueDesc: String?, dateText: String?) {
        txtDesc!!.text = dateText
    }


    /**
     * Shows or hides only the inner container, not this view itself.
     */
    override fun setVisibility(visibility: Int) {
        rlContainer!!.visibility = visibility
    }

    /**
     * Replaces the handler set in onFinishInflate; with false, taps are still taken but do
     * nothing.
     */
    fun setTitleClickable(click: Boolean) {
        txtDesc?.clickWithTrigger {
            if (click) {
                onTitleBarClickListener?.onCalendarClick()
            }
        }
    }

}
