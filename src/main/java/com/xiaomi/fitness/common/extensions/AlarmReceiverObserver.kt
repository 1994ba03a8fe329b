/*
 * Unregisters a held broadcast receiver from context when the observed owner is destroyed, then
 * removes itself from the receiver lifecycle. Both lateinit fields must be set first, and that
 * lifecycle need not belong to owner.
 */
package com.xiaomi.fitness.common.extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class AlarmReceiverObserver : DefaultLifecycleObserver{

    lateinit var context: Context
    lateinit var receiver: Lifecycle
    var broadcastReceiver: BroadcastReceiver? = null

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Log.e("", "onDestroy: ")
        broadcastReceiver?.let { context.unregisterReceiver(it) }
        broadcastReceiver = null
        receiver.removeObserver(this)
    }
}
