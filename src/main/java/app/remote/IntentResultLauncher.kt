/*
 * Starts an intent and reports back an integer code and optional result data.
 */
package app.remote

import android.content.Intent

interface IntentResultLauncher {
    fun launch(intent: Intent,callback: (resquestCode:Int, data: Intent?) -> Unit)
}
