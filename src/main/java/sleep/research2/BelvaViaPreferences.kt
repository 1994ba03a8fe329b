/*
 * Holds two sleep-research settings in the "sleep_research_preference" file under explicit keys,
 * so renaming the properties does not change what is stored.
 */
package sleep.research2

import storage.prefs.BasePreferences
import storage.prefs.TypeCapture

object BelvaViaPreferences : BasePreferences() {

    var showBelvaViaSyncDialog: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, "SHOW_SLEEP_RESEARCH_SYNC_DIALOG", true)

    var isDeviceRemind: Boolean by createDelegate(Boolean::class, object : TypeCapture<Boolean>() {}.type, false, "DEVICE_REMIND", true)

    override fun getPrefsName(): String {
        return "sleep_research_preference"
    }
}
