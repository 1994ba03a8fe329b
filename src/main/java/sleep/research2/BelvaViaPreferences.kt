package sleep.research2

import storage.prefs.BasePreferences
import storage.prefs.TypeCapture

object BelvaViaPreferences : BasePreferences() {

    /**
     * Stored as a Long with default 0, so it reads 0 until a value is written.
     */
    var SHOW_SLEEP_RESEARCH_SYNC_DIALOG: Long by preference(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)

    var DEVICE_REMIND: Boolean by preference(Boolean::class, object : TypeCapture<Boolean>() {}.type, false, null, true)

    override fun getPrefsName(): String {
        return "sleep_research_preference"
    }
}
