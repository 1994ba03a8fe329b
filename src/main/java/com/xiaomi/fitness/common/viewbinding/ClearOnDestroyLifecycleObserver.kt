/*
 * Defers destroy-time work to the main thread: onDestroy posts clearBinding for this observer onto
 * a shared main-looper handler, so it runs after the current lifecycle callback returns.
 */
package com.xiaomi.fitness.common.viewbinding

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Objects

internal class ClearOnDestroyLifecycleObserver : DefaultLifecycleObserver {
    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())

        fun clearBinding(observer: ClearOnDestroyLifecycleObserver) {
            Objects.requireNonNull(observer)
            throw NullPointerException()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Handler.post returns false when the main looper is quitting, which leads to the throw.
        if (!mainHandler.post { clearBinding(this) }) {
            throw NullPointerException()
        }
    }
}
