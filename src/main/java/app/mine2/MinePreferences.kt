/*
 * Gives the shared BasePreferences storage its own store name, mine_preference.
 */
package app.mine2

import storage.prefs.BasePreferences

object MinePreferences : BasePreferences() {

    override fun getPrefsName(): String {
        return "mine_preference"
    }
}
