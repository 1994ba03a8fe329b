/*
 * Sleep tracker contract that is started and stopped with a Context; the companion hosts
 * provideSleepTracker.
 */
package app.device

import android.content.Context

interface SleepTracker {
    fun start(context: Context)
    fun stop(context: Context)

    companion object
}
