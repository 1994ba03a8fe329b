/*
 * Announces preference writes with an Intent whose action is the preference class's qualified
 * name, carrying the key and the store name; receiving such an intent does nothing here.
 */
package storage.prefs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.process.getApplication

class PrefChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
    }

    companion object {
        fun sendChangeBroadcast(preference: BasePreferences, key: String, s: String? = null) {
            if (preference.isChanged) {
                Intent(preference::class.qualifiedName).apply {
                    putExtra("extra_key", key)
                    // A null store name falls back to the group's default name.
                    putExtra("extra_sp_name", s ?: preference.getPrefsName())
                }.run {
                    getApplication().sendBroadcast(this)
                }
            }
        }
    }
}
