/*
 * Reads and writes string values in the global system settings table through the content resolver,
 * not in app preferences, and turns every exception into a log entry.
 */
package app.util2

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import app.log.AppLogger

/**
 * 注意：此方法获取的是系统表字段中的值。而非传统的Preference形式保存的值。
 *
 */
object SettingsUtils {

    /**
     * 获取系统属性
     */
    fun getString(context: Context, key: String, defValue: String?): String? {
        var ret: String? = null
        try {
            ret = Settings.Global.getString(context.contentResolver, key)
        } catch (e: Exception) {
            AppLogger.logError("SettingsPropertiesUtil", "getString error: " + e.message, e)
            ret = null
        }
        // A missing key, a failed read and an empty stored value all return defValue.
        return if (TextUtils.isEmpty(ret)) {
            defValue
        } else ret
    }

    /**
     * 设置系统属性
     */
    fun putString(context: Context, key: String, value: String?) {
        try {
            // Errors are only logged, so a caller cannot tell whether the write took effect.
            Settings.Global.putString(context.contentResolver, key, value)
        } catch (e: Exception) {
            AppLogger.logError("SettingsPropertiesUtil", "setString, error " + e.message, e)
        }
    }
}
