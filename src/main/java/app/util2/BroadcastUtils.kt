/*
 * Wraps Context receiver registration and unregistration so that a null receiver only logs a
 * warning and any exception from the platform call is logged instead of propagating.
 */
package app.util2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import app.log.AppLogger

/**
 * 广播接收者工具类
 */
object BroadcastUtils {
    fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter?) {
        if (receiver != null) {
            try {
                context.registerReceiver(receiver, filter)
            } catch (e: Exception) {
                AppLogger.logErrorInstance("Failed to register broad cast $receiver", e)
            }
        } else {
            AppLogger.logWarnDefault("registerBroadcastReceiver,receiver is null ")
        }
    }

    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver?) {
        if (receiver != null) {
            try {
                // Unregistering a receiver that was never registered throws on Android; that
                // exception is caught here and only logged.
                context.unregisterReceiver(receiver)
            } catch (e: Exception) {
                AppLogger.logErrorInstance("Failed to unregister receiver $receiver", e)
            }
        } else {
            AppLogger.logWarnDefault("unregisterBroadcastReceiver,receiver is null ")
        }
    }
}
