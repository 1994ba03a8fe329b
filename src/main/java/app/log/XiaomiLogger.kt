/*
 * Wraps the XLog library behind static level-specific methods. setDebugEnabled is the only place
 * that calls XLog.init, so it has to run before any logging method. It installs a console printer,
 * a size-rotated file printer and an interceptor that adds the pid and tid to every tag. Verbose,
 * debug, info and warn calls get a Logger from getLogger, which caches it per tag only when a file
 * name is given. Format errors in those calls go to handleFormatError. Error calls build a fresh
 * tagged logger on every call.
 */
package app.log

import android.os.Process
import android.util.Log
import app.process.getApplication
import app.process.getProcessName
import app.util2.AppUtil
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogItem
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.Logger
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.Printer
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator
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
     * Read only when a file printer is built, so a later change to debugEnabled affects only
     * printers created afterwards: 16 MiB with debug enabled, 8 MiB without.
     */
    private val maxFileSize: Long
        get() = if(debugEnabled) 16 * 1024 * 1024L else 8 * 1024 * 1024L

    /**
     * Holds file-backed loggers keyed by tag; it is read and written only inside the synchronized
     * getLogger.
     */
    private val loggerCache = HashMap<String, Logger>()

    /**
     * A format mismatch is logged as an error with a new RuntimeException for the trace; any other
     * exception only has its stack trace printed.
     */
    private fun handleFormatError(logPrinter: Logger, ex: Exception) {
        if (ex is FormatFlagsConversionMismatchException || ex is UnknownFormatConversionException) {
            logPrinter.e("log format exception", RuntimeException())
        } else {
            ex.printStackTrace()
        }
    }

    /**
     * Builds each file line as time|app version name|short level name|tag|message.
     */
    private fun formatLine(timestamp: Long, level: Int, tag: String, message: String): CharSequence {
        return String.format("%s|%s|%s|%s|%s", dateFormatLazy.format(timestamp), AppUtil.getVersionName(),
            LogLevel.getShortLevelName(level), tag, message)
    }

    private val appender: Printer = AndroidPrinter()

    private var loggerName = "Logger"

    private val logDirectory: String
        get() {
            // Falls back to the internal files/log directory when getExternalFilesDir returns
            // null.
            val path = getApplication().getExternalFilesDir("log")?.absolutePath
                ?: (getApplication().filesDir.absolutePath + File.separator + "log")

            Log.d(tagPrefix, "logFilePath() returned: $path")
            return path
        }

    private val processName: String
        get() {
            // For a process name "pkg:sync" this yields "sync"; a name without a colon, or a null
            // name, yields "main".
            val split = (getProcessName(getApplication()) ?: "").split(":")

            return if(split.size > 1) split[split.size - 1] else "main"
        }

    private fun createFileLogger(fileName: String?): Printer {
        // A file name "steps" in the main process gives "steps.main.log". The file rolls over at
        // maxFileSize, with a backup index limit of 1.
        val logConfig = FilePrinter.Builder(logDirectory)
            .fileNameGenerator(ChangelessFileNameGenerator(fileName + "." + processName + ".log"))
            .backupStrategy(FileSizeBackupStrategy2(maxFileSize, 1))
            .flattener { timestamp, level, t, message ->
                formatLine(timestamp, level, t, message)
            }
            .build()

        return logConfig
    }

    private val dateFormatLazy: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)
    }

    private fun addPidTid(record: LogItem): LogItem {
        // Tag "Sync" in pid 1234 and tid 1240 becomes "Sync_1234_1240".
        record.tag = String.format("%s_%d_%d", record.tag, Process.myPid(), Process.myTid())

        return record
    }

    /**
     * Without a fileName, a new logger using the global printers is built on every call and not
     * cached. With a fileName, the logger prints to the console and to its own file instead of the
     * global file.
     */
    @Synchronized
    private fun getLogger(tag: String, fileName: String?): Logger {
        var logger = loggerCache[tag]

        if (logger == null) {
            if(fileName == null) {
                logger = XLog.tag(tag).build()
            } else {
                logger = XLog.tag(tag)
                    .printers(appender, createFileLogger(fileName)).build()

                loggerCache[tag] = logger
            }
        }

        return logger
    }

    fun setDebugEnabled(enableDebug: Boolean) {
        debugEnabled = enableDebug

        val logConfig = LogConfiguration.Builder()
            .logLevel(if(releaseBuild) Int.MIN_VALUE else 4)
            .tag(tagPrefix)
            .addInterceptor { addPidTid(it) }
            .build()

        XLog.init(logConfig, appender, createFileLogger(tagPrefix))
    }

    fun logErrorInstance(msg: String, t: Throwable) {
        logErrorWithTrace(tagPrefix, msg, t)
    }

    @JvmStatic
    fun logErrorWithTrace(tag: String, msg: String, t: Throwable) {
        XLog.tag(tag).build().e(msg, t)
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

        // With no args the message is logged as-is, so a stray "%" in it is never parsed as a
        // format.
        if(args.isEmpty()) {
            logPrinter.v(msg)
        } else {
            try {
                logPrinter.v(msg, *args)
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
            logPrinter.d(msg)
        } else {
            try {
                // A mismatch between msg placeholders and args throws here, and handleFormatError
                // handles it instead of letting it propagate.
                logPrinter.d(msg, *args)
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

    /**
     * Unlike the other ToFile methods, args here may contain nulls.
     */
    @JvmStatic
    fun logInfoToFile(tag: String, msg: String, fileName: String?, vararg args: Any?) {
        val logPrinter = getLogger(tag, fileName)

        if (args.isEmpty()) {
            logPrinter.i(msg)
        } else {
            try {
                logPrinter.i(msg, *args)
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
            logPrinter.w(msg)
        } else {
            try {
                logPrinter.w(msg, *args)
            } catch (ex: Exception) {
                handleFormatError(logPrinter, ex)
            }
        }
    }

    @JvmStatic
    fun logError(tag: String, msg: String, t: Throwable) {
        // Bypasses getLogger, so it uses the global printers, never a per-file printer.
        XLog.tag(tag).build().e(msg, t)
    }

    @JvmStatic
    fun logErrorDefault(msg: String, t: Throwable?) {
        // The throwable may be null here.
        XLog.tag(tagPrefix).build().e(msg, t)
    }

    fun logFormatted(tag: String, msg: String) {
        // Logs through the global tag, with the caller's tag placed inside the message.
        XLog.d("%s %s", tag, msg)
    }

}
