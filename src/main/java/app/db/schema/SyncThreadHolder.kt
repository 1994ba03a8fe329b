/*
 * Lazily starts one HandlerThread named "sync_to_summary" and returns Handlers bound to its
 * looper. @Synchronized keeps concurrent first callers from starting two threads, so every handler
 * made here runs its messages one at a time on that thread.
 */
package app.db.schema

import android.os.Handler
import android.os.HandlerThread

object SyncThreadHolder {
    private var syncThread: HandlerThread? = null

    @Synchronized
    fun createHandler(callback: Handler.Callback): Handler {
        if (syncThread == null) {
            syncThread = HandlerThread("sync_to_summary")
            syncThread!!.start()
        }
        val looper = syncThread!!.looper
        return Handler(looper, callback)
    }
}
