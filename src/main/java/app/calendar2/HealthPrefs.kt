/*
 * Keeps notification times and a calendar fragment position in the preferences file
 * "health_prefer", each one exposed as a delegated property.
 */
package app.calendar2

import storage.prefs.BasePreferences
import storage.prefs.TypeCapture

object HealthPrefs : BasePreferences() {
    override fun getPrefsName() = "health_prefer"

    /**
     * Each TypeCapture subclass keeps the generic type for createDelegate; times default to 0L,
     * the position to -1.
     */
    var CURSE_IN_NOTIFY_TIME: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)
    var CURSE_OVUM_NOTIFY_TIME: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)
    var CURSE_PREGNANCY_NOTIFY_TIME: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)
    var CALENDAR_FRAGMENT_POSITION: Int by createDelegate(Int::class, object : TypeCapture<Int>() {}.type, -1, null, true)
}
