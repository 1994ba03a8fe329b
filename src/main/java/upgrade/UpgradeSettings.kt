package upgrade

import storage.prefs.BasePreferences

object UpgradeSettings : BasePreferences() {
    override val prefsName: String
        get() = "app_upgrade"

    /**
     * The -1 defaults let the first dialog pass both throttles in checkAppUpgrade, because any
     * version code is above -1 and the current time exceeds -1 by more than a day.
     */
    var APP_UPGRADE_LAST_VERSION_CODE by delegateFor<Int>(-1)
    var APP_UPGRADE_LAST_SHOW_TIME by delegateFor<Long>(-1)
}
