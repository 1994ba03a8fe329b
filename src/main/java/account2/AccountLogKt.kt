/*
 * Trace messages are dropped; debug messages are logged verbosely under "Account".
 */
package account2

import app.log.AppLogger

// No-op.
fun logTrace(msg: String) {
}

fun logDebug(msg: String) {
    AppLogger.logVerbose("Account", msg)
}
