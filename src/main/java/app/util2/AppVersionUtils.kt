/*
 * Reads another installed app's version code through the package manager and compares it with a
 * required minimum. A missing package counts as version 0, so any positive minimum fails.
 */
package app.util2

import android.content.pm.PackageManager
import app.log.AppLogger

/**
 * 主要作用：版本号工具类。
 * 主要功能：
 * 1. 通过 PackageManager 获取指定 APP 的 versionCode
 * 2. 判断健康 APP 版本是否 >= 指定版本号
 */
object AppVersionUtils {
    fun getVersionCode(packageName: String): Int {
        var result = 0
        try {
            val packageInfo =
                AppUtil.getApplication().packageManager?.getPackageInfo(packageName, 0)
            // A null package manager or null package info also gives 0.
            result = packageInfo?.versionCode ?: 0
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return result
    }

    fun isHealthAppAtLeast(version: Int): Boolean {
        val appVersion = getVersionCode("com.mi.health")
        AppLogger.logVerbose("HealthVersionController", "appVersion:$appVersion , version:$version")
        return appVersion >= version
    }
}
