/*
 * Finds the current process name and checks process and foreground state. getProcessName uses
 * Application.getProcessName on API 28 and up; below that it tries
 * ActivityThread.currentProcessName by reflection and, if that yields null, scans running app
 * processes for this pid. isProcess and isMainProcess compare the result with a name built from
 * the package name, so each call repeats the lookup.
 */
@file:JvmName("ProcessUtilsKt")

package app.process

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import app.log.AppLogger
import app.util2.AppUtil

fun getProcessNameByPid(application: Application): String? {

    val pid = Process.myPid()

    val am =
        application.getSystemService(Context.ACTIVITY_SERVICE)
                as ActivityManager

    // When runningAppProcesses is null or holds no entry with this pid, the function returns null.
    am.runningAppProcesses?.forEach { processInfo ->
        if (processInfo.pid == pid) {
            return processInfo.processName
        }
    }
    return null
}

@SuppressLint("PrivateApi", "DiscouragedPrivateApi")
fun getCurrentProcessName(): String? {
    try {
        val activityThread = Class.forName(
            "android.app.ActivityThread", false,
            Application::class.java.classLoader
        )
        val methodName = "currentProcessName"
        val getProcessName = activityThread.getDeclaredMethod(methodName)
        getProcessName.isAccessible = true
        // The method is static, so the receiver is null; any reflection failure is caught below
        // and yields null.
        val invoke = getProcessName(null)
        return if (invoke is String) {
            invoke
        } else {
            null
        }
    } catch (e: Throwable) {
        AppLogger.logInfoDefault("can't get process name because $e")
    }
    return null
}

fun getProcessName(application: Application): String? {
    if (Build.VERSION.SDK_INT >= 28) {
        return Application.getProcessName()
    }
    return getCurrentProcessName() ?: getProcessNameByPid(application)
}

fun Application.isAppInForeground(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Only the top task is fetched; the app counts as foreground when that task's top activity has
    // this package name.
    val tasks = activityManager.getRunningTasks(1)
    if (tasks != null && tasks.isNotEmpty())
        return !TextUtils.isEmpty(tasks[0].topActivity?.packageName) && tasks[0].topActivity?.packageName.equals(packageName)
    return false
}

fun Application.isProcess(process: String): Boolean {
    // A name starting with ":" is a private process suffix of this package
    val allProcess = if (process.startsWith(":")) {
        // For package pkg, ":push" becomes "pkg:push"; any other name is compared as given.
        packageName + process
    } else {
        process
    }
    return allProcess == getProcessName(this)
}

fun getApplication(): Application = AppUtil.getApplication()

/**
 * An Application receiver is returned as is; any other Context yields its applicationContext.
 */
fun Context.toApplicationContext(): Context = this as? Application ?: this.applicationContext

fun Application.isMainProcess(): Boolean = getProcessName(this) == packageName
