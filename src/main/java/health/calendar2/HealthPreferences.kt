/*
 * Holds three health reminder times and the calendar fragment position in the "health_prefer"
 * preferences, each as a property delegate built by createDelegate.
 */
package health.calendar2

import storage.prefs.BasePreferences
import storage.prefs.TypeCapture

object HealthPreferences : BasePreferences() {
    override fun getPrefsName() = "health_prefer"
    var CURSE_IN_NOTIFY_TIME: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)
    var CURSE_OVUM_NOTIFY_TIME: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)
    var CURSE_PREGNANCY_NOTIFY_TIME: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)
    /**
     * Defaults to -1 when nothing has been stored; the times default to 0.
     */
    var CALENDAR_FRAGMENT_POSITION: Int by createDelegate(Int::class, object : TypeCapture<Int>() {}.type, -1, null, true)
}
