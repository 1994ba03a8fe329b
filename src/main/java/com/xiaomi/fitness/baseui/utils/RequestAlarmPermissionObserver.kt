/*
 * Cleans up alarm-permission UI when the observed lifecycle is destroyed: it dismisses any held
 * dialog, unregisters any held receiver from activity, then detaches from activity's lifecycle.
 * activity must be assigned before onDestroy runs.
 */
package com.xiaomi.fitness.baseui.utils

import android.content.BroadcastReceiver
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timepicker.BaseDialogFragment

class RequestAlarmPermissionObserver : DefaultLifecycleObserver {

    lateinit var activity: FragmentActivity
    var dialog: BaseDialogFragment<*>? = null
    var receiver: BroadcastReceiver? = null

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        dialog?.dismissAllowingStateLoss()
        receiver?.let { activity.unregisterReceiver(it) }
        receiver = null
        activity.lifecycle.removeObserver(this)
    }
}
