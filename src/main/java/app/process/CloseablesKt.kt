/*
 * Closes each given Closeable in order, skipping nulls and logging an IOException as a warning
 * instead of rethrowing it.
 */
package app.process

import app.log.AppLogger
import java.io.Closeable
import java.io.IOException

fun Any.closeQuietly(vararg closeables: Closeable?) {
    if (closeables.isEmpty()) {
        return
    }
    closeables.forEach {
        try {
            it?.close()
        } catch (e: IOException) {
            AppLogger.logWarnDefault("$it close failed $e")
        }
    }
}
