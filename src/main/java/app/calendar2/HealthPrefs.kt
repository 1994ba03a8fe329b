package app.calendar2

import storage.prefs.BasePreferences

object HealthPrefs : BasePreferences() {
    override val prefsName: String
        get() = "health_prefer"

    var CURSE_IN_NOTIFY_TIME by longPref(0)
    var CURSE_OVUM_NOTIFY_TIME by longPref(0)
    var CURSE_PREGNANCY_NOTIFY_TIME by longPref(0)
    /**
     * Returns -1 until a position has been stored.
     */
    var CALENDAR_FRAGMENT_POSITION by intPref(-1)
}
