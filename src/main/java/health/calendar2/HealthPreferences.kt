package health.calendar2

import storage.prefs.BasePreferences

object HealthPreferences : BasePreferences() {
    override fun getPrefsName() = "health_prefer"
    var CURSE_IN_NOTIFY_TIME by prefs(0L)
    var CURSE_OVUM_NOTIFY_TIME by prefs(0L)
    var CURSE_PREGNANCY_NOTIFY_TIME by prefs(0L)
    /**
     * Defaults to -1 until a position is stored. The notify times default to 0.
     */
    var CALENDAR_FRAGMENT_POSITION by prefs(-1)
}
