/*
 * Catches crashes for the whole process and writes a device summary plus the stack trace to the
 * app log. init records the handler that was installed before it, installs this one as the
 * default, and sets the RxJava error handler. RxJava errors are filtered: some are dropped, some
 * are only logged, and some go through uncaughtException as crashes. A crash is logged first. It
 * is then passed to the earlier handler, or the app is ended through AppManager when there is no
 * earlier handler or the error is ignorable. One shared instance is reached through instance.
 */
package app.base

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.DeadSystemException
import app.log.AppLogger
import app.process.getProcessName
import app.util2.AppUtil
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import lifecycle.AppManager
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.net.SocketException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * UncaughtException 处理类
 */
class CrashHandler : Thread.UncaughtExceptionHandler {

    /**
     * Set by init and read by saveCrashLog to build the device summary, so init must run before
     * any crash is logged.
     */
    private var context: Context? = null
    /**
     * The default handler that was in place before init. Crashes that are not ignorable are
     * forwarded to it.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    fun init(context: Context?) {
        this.context = context
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
        registerRxErrorHandler()
    }

    fun registerRxErrorHandler() {
        // Network and interruption errors are dropped here. NPE, IllegalArgument and IllegalState
        // errors are raised as crashes. Any other type is written to the crash log without
        // crashing.
        RxJavaPlugins.setErrorHandler { throwable ->
            var e: Throwable? = throwable
            // One layer of UndeliverableException is unwrapped so that the checks below test its cause.
            if (e is UndeliverableException) {
                e = e.cause
            }

            if (e is IOException || e is SocketException) {
                // fine, net error whatever
                return@setErrorHandler
            }

            if (e is InterruptedException) {
                // fine, some other, uninterested blocking code
                return@setErrorHandler
            }

            // These are sent through uncaughtException, so they are logged and then forwarded or
            // end the app, like a thread crash.
            if (e is NullPointerException || e is IllegalArgumentException) {
                // that's likely a bug in the application
                uncaughtException(Thread.currentThread(), e)
                return@setErrorHandler
            }

            if (e is IllegalStateException) {
                // likely a bug as well
                uncaughtException(Thread.currentThread(), e)
                return@setErrorHandler
            }

            // If the UndeliverableException had no cause, e is null here, so the wrapper itself is
            // logged.
            saveCrashLog(e ?: throwable)
        }
    }

    /**
     * On API 24 and above, this returns true only when the DeadSystemException sits exactly two
     * RuntimeException layers deep. For example,
     * RuntimeException(RuntimeException(DeadSystemException)) gives true, but
     * RuntimeException(DeadSystemException) gives false.
     */
    fun isDeadSystemError(ex: Throwable): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ex is RuntimeException) {
            val cause = ex.cause
            if (cause is RuntimeException) {
                return cause.cause is DeadSystemException
            }
        }
        return false
    }

    fun isCustomIgnored(t: Throwable): Boolean {
        // Always false, so isIgnorable depends only on isDeadSystemError.
        return false
    }

    fun isIgnorable(t: Throwable): Boolean {
        if (isDeadSystemError(t)) {
            return true
        }
        if (isCustomIgnored(t)) {
            return true
        }
        return false
    }

    fun delegateOrKill(thread: Thread, e: Throwable) {
        // Ignorable errors never reach the earlier handler. They end the app through exitApp
        // instead.
        if (defaultHandler != null && !isIgnorable(e)) {
            defaultHandler!!.uncaughtException(thread, e)
        } else {
            //no default handler, or the throwable is ignorable
            AppManager.getInstance().exitApp()
        }
    }

    /**
     * 程序的Crash会在此回调
     */
    override fun uncaughtException(t: Thread, ex: Throwable) {
        // Logging comes first so the record is written before the earlier handler may end the
        // process.
        saveCrashLog(ex)
        delegateOrKill(t, ex)
    }

    fun buildDeviceInfo(context: Context?): String {
        // The context set by init is required here. A null context throws, and saveCrashLog's
        // catch then skips both log writes.
        val pm = context!!.packageManager
        val packageInfo: PackageInfo =
        try {
            pm.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // An empty string is returned when the package lookup fails; the stack trace is still
            // logged.
            return ""
        }
        return "APP Version:" + packageInfo.versionName + "_" + packageInfo.versionCode + "\n" +
                "OS Version:" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT + "\n" +
                "Vendor:" + Build.MANUFACTURER + "\n" +
                "Model:" + Build.MODEL + "\n" +
                "CUP ABI:" + Build.CPU_ABI + "\n" +
                "Process:" + getProcessName(AppUtil.getApplication()) + "\n"
    }

    /**
     * 将Crash信息保存到本地
     */
    fun saveCrashLog(e: Throwable) {
        // Any failure while logging is caught here. Otherwise uncaughtException would throw before
        // it reaches delegateOrKill.
        try {
            val cur: Long = System.currentTimeMillis()
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd-HH:mm:ss")
            // Both log writes use this one timestamp, which has second resolution, so the device
            // summary and the trace share a key.
            val timestamp: String = format.format(Date(cur))
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            // Closing flushes the PrintWriter into sw before sw is read.
            pw.close()
            AppLogger.logInfoToFile(TAG, buildDeviceInfo(context), timestamp)
            AppLogger.logInfoToFile(TAG, sw.toString(), timestamp)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "CrashHandler"

        /**
         * The synchronized lazy creates only one instance, even when several threads first access
         * it at once.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CrashHandler()
        }

        val instance: CrashHandler
            get() = instanceHolder.value
    }
}
