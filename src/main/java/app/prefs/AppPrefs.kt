/*
 * Stores five Long properties in the preferences file named by getPrefsName. Each is a delegate
 * created by BasePreferences with a default of -1.
 */
package app.prefs

import storage.prefs.BasePreferences
import storage.prefs.TypeCapture

object AppPrefs : BasePreferences() {
    override fun getPrefsName(): String {
        return "app_pref_start"
    }

    /**
     * A read before any write yields -1, so an unset value cannot be told apart from a stored -1.
     */
    var SYNC_TIME: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, -1L, null, true)
    var DEVICE_SYNC_TIME: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, -1L, null, true)
    var LAST_RAINBOW_TRACK_TIME: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, -1L, null, true)
    var FIRST_TIME_CLOSED_SYNC_DIALOG: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, -1L, null, true)
    var NOTIFY_ABNORMAL_GLUCOSE_TIME: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, -1L, null, true)
}
