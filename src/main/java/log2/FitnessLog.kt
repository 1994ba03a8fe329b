/*
 * Wraps AppLogger so that every entry goes under the single tag "fitness", with the caller's tag
 * folded into the message text.
 */
package log2

import app.log.AppLogger

object FitnessLog {
    private const val MESSAGE_FORMAT = "[%s] %s"
    private const val LOG_TAG = "fitness"
    private const val DEFAULT_TAG = "fitness"
    private const val MULTI_FORMAT = "%s|%s|%s|%s|%s"
    private const val SIZE_10_MB = 10485760L
    private const val SIZE_1_MB = 1048576L

    @JvmStatic
    fun logDebug(tag: String, message: String) {
        AppLogger.logDebug(LOG_TAG, formatMessage(tag, message))
    }

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        AppLogger.logInfo(LOG_TAG, formatMessage(tag, message))
    }

    @JvmStatic
    fun logError(tag: String, message: String, tr: Throwable) {
        AppLogger.logError(LOG_TAG, formatMessage(tag, message), tr)
    }

    @JvmStatic
    fun logWarn(tag: String, message: String) {
        AppLogger.logWarn(LOG_TAG, formatMessage(tag, message))
    }

    @JvmStatic
    fun logVerbose(tag: String, message: String) {
        AppLogger.logVerbose(LOG_TAG, formatMessage(tag, message))
    }

    /**
     * Produces "[tag] message": logInfo("Sync", "done") logs "[Sync] done" under "fitness".
     */
    private fun formatMessage(tag: String, message: String): String {
        return String.format(MESSAGE_FORMAT, tag, message)
    }

    fun logThrowable(tag: String, message: String, tr: Throwable) {
        AppLogger.logErrorWithTrace(LOG_TAG, formatMessage(tag, message), tr)
    }
}
