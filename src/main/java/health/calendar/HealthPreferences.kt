package health.calendar

import storage.prefs.BasePreferences

object HealthPreferences : BasePreferences() {
    var CURSE_IN_NOTIFY_TIME: Long by prefer( 0L)
    var CURSE_OVUM_NOTIFY_TIME: Long by prefer( 0L)
    var CURSE_PREGNANCY_NOTIFY_TIME: Long by prefer( 0L)
    /**
     * Defaults to -1 when nothing is stored. The time keys default to 0.
     */
    var CALENDAR_FRAGMENT_POSITION: Int by prefer( -1)

    override val prefsName: String
        get() = "health_prefer"
}
