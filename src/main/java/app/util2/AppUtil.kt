/*
 * Holds process-wide app state. The Application is registered once through init and handed out by
 * getApplication, which every package and version lookup here relies on. Version name and code are
 * read from the package manager on first request and cached in fields. Calling getApplication
 * before init throws AndroidRuntimeException.
 */
package app.util2

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.AndroidRuntimeException
import android.util.Log
import androidx.core.text.TextUtilsCompat
import java.util.Locale

object AppUtil {
    private var testBuild = false
    private var debuggable = false
    private var versionCode = 0L
    private var versionName = ""

    @Volatile
    private var appInstance: Application? = null

    val isMainThread: Boolean
        get() = Looper.getMainLooper().thread === Thread.currentThread()

    @JvmStatic
    fun getApplication(): Application {
        if (appInstance == null) {
            throw AndroidRuntimeException("Please call AppUtil.init(Application app)")
        }
        return appInstance!!
    }
    val isDebuggable: Boolean
        get() = debuggable
    val isTestBuild: Boolean
        get() = testBuild

    @JvmStatic
    val isRtl: Boolean
        get() = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1

    fun init(app: Application) {
        Log.e("AppUtil", "init: ${app}")
        // A second init throws, so the registered Application can never be replaced.
        if (appInstance != null) {
            throw AndroidRuntimeException("App already init")
        }
        appInstance = app
    }

    fun isPackageInstalled(context: Context, pkgName: String): Boolean {
        return PackageUtils.isPackageInstalled(context, pkgName)
    }

    fun getPackageVersionCode(packageName: String): Int {
        return try {
            // This returns 0 when the package manager is null or the package is not installed,
            // using the int versionCode field.
            getApplication().packageManager?.getPackageInfo(packageName, 0)?.versionCode ?: 0
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }
    }

    @JvmStatic
    fun getVersionCode(): Long {
        // An empty versionName is the marker for "not loaded yet". If loading fails it stays
        // empty, and every later call retries the lookup.
        if (TextUtils.isEmpty(versionName)) {
            loadVersionInfo()
        }
        return versionCode
    }

    @JvmStatic
    fun getVersionName(): String {
        if (TextUtils.isEmpty(versionName)) {
            loadVersionInfo()
        }
        return versionName
    }

    fun getAppName(context: Context): String {
        var applicationName = ""
        try {
            val packageManager = context.packageManager
            val applicationInfo =
                packageManager.getApplicationInfo(context.packageName, 0)
            applicationName = packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (exception: PackageManager.NameNotFoundException) {
            Log.e("AppUtil", "getAppName", exception)
        }
        return applicationName
    }

    fun loadVersionInfo() {
        try {
            val info = getApplication().packageManager.getPackageInfo(getApplication().packageName, 0)
            versionName = info.versionName
            // From Android P, longVersionCode is used, which includes the major version bits, and
            // older releases widen the int code.
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                info.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // On failure, versionName and versionCode keep their previous values.
            Log.e("AppUtil", "cannot find out myself")
        }
    }
}
