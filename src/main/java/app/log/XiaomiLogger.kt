package app.log

import android.os.Process
import android.util.Log
import app.process.getApplication
import app.process.getProcessName
import app.util2.AppUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.FormatFlagsConversionMismatchException
import java.util.Locale
import java.util.UnknownFormatConversionException

object AppLogger {

    private val tagPrefix = "XiaomiFit"

    private val releaseBuild = false

    private var debugEnabled = false

    /**
     * The size is read only when a file logger is built. Loggers built before a debug change keep
     * their old size.
     */
    private val maxFileSize: Long
        get() = if(debugEnabled) 16 * 1024 * 1024L else 8 * 1024 * 1024L

    private val loggerCache = HashMap<String, m4.d_2>()

    /**
     * For pattern errors a fresh RuntimeException serves as the trace, and the original message is
     * not logged.
     */
    private fun handleFormatError(logPrinter: m4.d_2, ex: Exception) {
        if (ex is FormatFlagsConversionMismatchException || ex is UnknownFormatConversionException) {
            logPrinter.d("log format exception", RuntimeException())
        } else {
            ex.printStackTrace()
        }
    }

    private fun formatLine(timestamp: Long, level: Int, tag: String, message: String): CharSequence {
        // Each line is time|app version|level|tag|message.
        return String.format("%s|%s|%s|%s|%s", dateFormatLazy.format(timestamp), AppUtil.getVersionName(),
            m4.c_2.a(level), tag, message)
    }

    private val appender: a5.b_2 = a5.a_2()

    private var loggerName = "Logger"

    private val logDirectory: String
        get() {
            // If external storage is unavailable, this falls back to the internal files directory.
            val path = getApplication().getExternalFilesDir("log")?.absolutePath
                ?: (getApplication().filesDir.absolutePath + File.separator + "log")

            Log.d(tagPrefix, "logFilePath() returned: $path")
            return path
        }

    private val processName: String
        get() {
            // "pkg:remote" gives "remote". A name with no colon, or none at all, gives "main", so
            // each process writes its own file, such as "XiaomiFit.remote.log".
            val split = (getProcessName(getApplication()) ?: "").split(":")

            return if(split.size > 1) split[split.size - 1] else "main"
        }

    private fun createFileLogger(fileName: String?): a5.b_2 {
        val logConfig = b5.a_2.b_2(logDirectory)
            .c(e5.a_2(fileName + "." + processName + ".log"))
            .a(c5.d_2(maxFileSize, 1))
            .e { timestamp, level, t, message ->
                formatLine(timestamp, level, t, message)
            }
            .b()

        return logConfig
    }

    private val dateFormatLazy: SimpleDateFormat by lazy {
        // A fixed locale keeps timestamps the same whatever the device locale.
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)
    }

    private fun addPidTid(record: m4.b_2): m4.b_2 {
        // Appends "_pid_tid" so lines from different processes and threads can be told apart.
        record.b = String.format("%s_%d_%d", record.b, Process.myPid(), Process.myTid())

        return record
    }

    private fun getLogger(tag: String, fileName: String?): m4.d_2 {
        // The cache is keyed by tag alone, so the first file name used for a tag sticks. Loggers
        // without a file are built anew on each call and not cached.
        var logger = loggerCache[tag]

        if (logger == null) {
            if(fileName == null) {
                logger = m4.e_2.c(tag).t()
            } else {
                logger = m4.e_2.c(tag)
                    .u(appender, createFileLogger(fileName)).t()

                loggerCache[tag] = logger
            }
        }

        return logger
    }

    fun setDebugEnabled(enableDebug: Boolean) {
        // This must come before createFileLogger so the new file size applies.
        debugEnabled = enableDebug

        val logConfig = m4.a_2.a_3()
            .B(if(releaseBuild) Int.MIN_VALUE else 4)
            .E(tagPrefix)
            .p { addPidTid(it) }
            .r()

        m4.e_2.b(logConfig, appender, createFileLogger(tagPrefix))
    }

    fun logErrorInstance(msg: String, t: Throwable) {
        logErrorWithTrace(tagPrefix, msg, t)
    }

    @JvmStatic
    fun logErrorWithTrace(tag: String, msg: String, t: Throwable) {
        m4.e_2.c(tag).t().o(msg, t)
    }

    @JvmStatic
    fun logVerboseDefault(msg: String, vararg args: Any) {
        logVerboseToFile(tagPrefix, msg, null, *args)
    }

    @JvmStatic
    fun logVerbose(tag: String, msg: String) {
        logVerboseToFile(tag, msg, null)
    }

    @JvmStatic
    fun logVerboseToFile(tag: String, msg: String, fileName: String?, vararg args: Any) {
        val logPrinter = getLogger(tag, fileName)

        // With no args the message is not formatted, so a literal '%' is safe. With args, format
        // failures are caught rather than thrown to the caller.
        if(args.isEmpty()) {
            logPrinter.g(msg)
        } else {
            try {
                logPrinter.h(msg, *args)
            } catch (ex: Exception) {
                handleFormatError(logPrinter, ex)
            }
        }
    }

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        logDebugToFile(tag, msg, null)
    }

    @JvmStatic
    fun logDebugToFile(tag: String, msg: String, fileName: String?, vararg args: Any) {
        val logPrinter = getLogger(tag, fileName)

        if (args.isEmpty()) {
            logPrinter.a(msg)
        } else {
            try {
                logPrinter.b(msg, *args)
            } catch (ex: Exception) {
                handleFormatError(logPrinter, ex)
            }
        }
    }

    @JvmStatic
    fun logDebugDefault(msg: String, vararg args: Any) {
        logDebugToFile(tagPrefix, msg, null, *args)
    }

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        logInfoToFile(tag, msg, null)
    }

    @JvmStatic
    fun logInfoToFile(tag: String, msg: String, fileName: String?, vararg args: Any?) {
        val logPrinter = getLogger(tag, fileName)

        if (args.isEmpty()) {
            logPrinter.c(msg)
        } else {
            try {
                logPrinter.e(msg, *args)
            } catch (ex: Exception) {
                handleFormatError(logPrinter, ex)
            }
        }
    }

    @JvmStatic
    fun logInfoDefault(msg: String, vararg args: Any?) {
        logInfoToFile(tagPrefix, msg, null, *args)
    }

    @JvmStatic
    fun logWarnDefault(msg: String, vararg args: Any) {
        logWarnToFile(tagPrefix, msg, null, *args)
    }

    @JvmStatic
    fun logWarn(tag: String, msg: String) {
        logWarnToFile(tag, msg, null)
    }

    @JvmStatic
    fun logWarnToFile(tag: String, msg: String, fileName: String?, vararg args: Any) {
        val logPrinter = getLogger(tag, fileName)

        if (args.isEmpty()) {
            logPrinter.n(msg)
        } else {
            try {
                logPrinter.p(msg, *args)
            } catch (ex: Exception) {
                handleFormatError(logPrinter, ex)
            }
        }
    }

    @JvmStatic
    fun logError(tag: String, msg: String, t: Throwable) {
        m4.e_2.c(tag).t().d(msg, t)
    }

    @JvmStatic
    fun logErrorDefault(msg: String, t: Throwable?) {
        m4.e_2.c(tagPrefix).t().d(msg, t)
    }

    fun logFormatted(tag: String, msg: String) {
        m4.e_2.d("%s %s", tag, msg)
    }

}
