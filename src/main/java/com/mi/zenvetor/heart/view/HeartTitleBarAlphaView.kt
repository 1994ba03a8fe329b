/*
 * Custom title bar that inflates its own layout into itself and finds the description text and
 * container once inflation finishes. Debounced clicks on the description go to the listener, which
 * is read at click time, so it may be set before or after inflation. setDescription and
 * setVisibility need onFinishInflate to have run first.
 */
package com.mi.zenvetor.heart.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import ext.onDebouncedClick
import res.ActivityTitleRes
import res.IdRes
import listener.OnTitleBarClickListener

/**
 * <pre>
 *     desc   : 标题栏
 * </pre>
 */
class HeartTitleBarAlphaView(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {
    var rlContainer: RelativeLayout? = null
    var txtDesc: TextView? = null

    private var onTitleBarClickListener: OnTitleBarClickListener? = null

    init {
        // Passing this as root attaches the inflated children directly to this layout.
        LayoutInflater.from(context).inflate(ActivityTitleRes.heart_title_bar_alpha, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        txtDesc = findViewById(IdRes.txt_desc)
        rlContainer = findViewById(IdRes.rl_container)

        txtDesc?.onDebouncedClick {
            onTitleBarClickListener?.onTitleBarClick()
        }
    }

    fun setDescription(title: String?, description: String?) {
        // Only the description reaches the screen; the non-null assertion throws if called before
        // onFinishInflate.
        txtDesc!!.text = description
    }

    fun setOnTitleBarClickListener(listener: OnTitleBarClickListener?) {
        onTitleBarClickListener = listener
    }

    fun setTitleClickable(clickable: Boolean) {
        // Replaces the click handler set in onFinishInflate; with false, taps still register but
        // do nothing.
        txtDesc?.onDebouncedClick {
            if (clickable && onTitleBarClickListener != null) {
                onTitleBarClickListener!!.onTitleBarClick()
            }
        }
    }

    // Visibility is applied to the container instead of this view
    override fun setVisibility(visibility: Int) {
        // Throws if called before onFinishInflate has assigned the container.
        rlContainer!!.visibility = visibility
    }
}
