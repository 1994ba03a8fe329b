/*
 * Persists the last upgrade dialog show time and recorded version code in app_upgrade preferences,
 * both -1 until first written.
 */
package upgrade

import storage.prefs.BasePreferences
import storage.prefs.TypeCapture

object UpgradeSettings : BasePreferences() {
    override fun getPrefsName() = "app_upgrade"

    var APP_UPGRADE_LAST_VERSION_CODE: Int by createDelegate(Int::class, object : TypeCapture<Int>() {}.type, -1, null, true)
    var APP_UPGRADE_LAST_SHOW_TIME: Long by createDelegate(Long::class, object : TypeCapture<Long>() {}.type, -1L, null, true)
}
