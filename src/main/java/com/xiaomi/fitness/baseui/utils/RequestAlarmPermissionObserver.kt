package com.xiaomi.fitness.baseui.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timepicker.BaseDialogFragment

class RequestAlarmPermissionObserver : DefaultLifecycleObserver {

    /**
     * Must be assigned before the lifecycle reaches onDestroy, or reading this unset lateinit
     * property throws.
     */
    lateinit var activity: FragmentActivity
    var dialog: BaseDialogFragment<*>? = null

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        dialog?.dismissAllowingStateLoss()
        activity.unregisterReceiver(null)
        activity.lifecycle.removeObserver(this)
    }
}
