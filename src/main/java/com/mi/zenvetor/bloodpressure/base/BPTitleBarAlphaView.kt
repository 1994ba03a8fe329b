/*
 * Title bar view that inflates its own layout into itself, then binds the description text and
 * inner container once inflation finishes. Taps on the description go through a debounced handler
 * to the listener's openCalendar. setTitleClickable installs a handler that forwards only when
 * isClickable is true. Visibility changes are applied to the inner container rather than this
 * view.
 */
package com.mi.zenvetor.bloodpressure.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.cybemex.OnTitleBarClickListener
import res.LayoutRes
import res.ViewIds
import ext.onDebouncedClick

class BPTitleBarAlphaView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    var txtDesc: TextView? = null
    var rlContainer: RelativeLayout? = null
    private var onTitleBarClickListener: OnTitleBarClickListener? = null

    init {
        LayoutInflater.from(context).inflate(LayoutRes.view_bp_title_bar_alpha, this)
    }

    fun setOnTitleBarClickListener(listener: OnTitleBarClickListener?) {
        onTitleBarClickListener = listener
    }


    /**
     * The fields stay null until this runs; setDescText and setVisibility use !! and throw if
     * called earlier.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        txtDesc = findViewById(ViewIds.bp_title_bar_txt_desc)
        rlContainer = findViewById(ViewIds.bp_title_bar_rl_container)
        txtDesc?.let {
            it.onDebouncedClick {
                onTitleBarClickListener?.openCalendar()
            }
        }
    }

    fun setDescText(title: String?, description: String?) {
        txtDesc!!.text = description
    }

    fun setTitleClickable(isClickable: Boolean) {
        txtDesc?.let {
            it.onDebouncedClick {
                if (isClickable) {
                    onTitleBarClickListener?.openCalendar()
                }
            }
        }

    }

    override fun setVisibility(visibility: Int) {
        rlContainer!!.visibility = visibility
    }


}
