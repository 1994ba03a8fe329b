/*
 * Holds one Long preference, defaulting to 0, in the preferences store named by getPrefsName.
 */
package app.sleep4

import storage.prefs.BasePreferences
import storage.prefs.TypeCapture

object SleepPreferences : BasePreferences() {

    override fun getPrefsName(): String = "sleep_preference"


    var SHOW_SLEEP_SYNC_DIALOG: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, 0L, null, true)

}
