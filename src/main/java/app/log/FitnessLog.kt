/*
 * Every public method formats the message as "[tag] message" and forwards it to AppLogger under
 * the fixed tag in logTag. The caller's tag therefore ends up inside the message text, not as the
 * log tag.
 */
package app.log

object FitnessLog {

    private val messageFormat = "[%s] %s"

    private val logTag = "fitness"

    private val defaultTag = "fitness"

    private val fullFormat = "%s|%s|%s|%s|%s"

    private val maxFileSize = 10 * 1024 * 1024L

    private val smallFileSize = 1024 * 1024L

    @JvmStatic
    fun debug(tag: String, message: String) {
        AppLogger.logDebug(logTag, formatMessage(tag, message))
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        AppLogger.logInfo(logTag, formatMessage(tag, message))
    }

    @JvmStatic
    fun warn(tag: String, message: String, tr: Throwable) {
        AppLogger.logError(logTag, formatMessage(tag, message), tr)
    }

    @JvmStatic
    fun verbose(tag: String, message: String) {
        AppLogger.logVerbose(logTag, formatMessage(tag, message))
    }

    @JvmStatic
    fun verboseWithError(tag: String, message: String, tr: Throwable) {
        // logVerbose takes no Throwable, so the stack trace is added as text after a newline.
        AppLogger.logVerbose(logTag, formatMessage(tag, message) + "\n" + tr.stackTraceToString())
    }

    fun error(tag: String, message: String, tr: Throwable) {
        AppLogger.logErrorWithTrace(logTag, formatMessage(tag, message), tr)
    }

    @JvmStatic
    fun fatal(tag: String, message: String) {
        AppLogger.logWarn(logTag, formatMessage(tag, message))
    }

    /**
     * 格式化字符串
     */
    private fun formatMessage(tag: String, message: String): String {
        // For example, tag "Sync" and message "done" give "[Sync] done".
        return String.format(messageFormat, tag, message)
    }

}
