/*
 * Adds a typed change callback over SwitchCompat's listener that gets the new checked state and
 * this switch itself; each call replaces whatever listener was set before.
 */
package com.xiaomi.fitness.widget.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * On/off switch whose change callback also receives the switch itself.
 */
open class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr) {

    fun interface OnCheckedChangeCallback {
        fun onCheckedChanged(isChecked: Boolean, button: SwitchButton?)
    }

    fun setOnCheckedChangeCallback(callback: OnCheckedChangeCallback?) {
        if (callback == null) {
            // Null clears the listener, so no callback fires afterwards.
            setOnCheckedChangeListener(null)
        } else {
            setOnCheckedChangeListener { _, isChecked -> callback.onCheckedChanged(isChecked, this) }
        }
    }
}
