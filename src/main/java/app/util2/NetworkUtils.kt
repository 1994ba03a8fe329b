/*
 * Reports whether the device's active network is connected, using the legacy NetworkInfo API.
 * URL_SCHEMES lists scheme prefixes with their trailing colon.
 */
package app.util2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkUtils {
    @JvmField
    val URL_SCHEMES: Array<String?> =
        arrayOf<String?>("http:", "https:", "file:")

    fun isNetworkConnected(context: Context): Boolean {
        try {
            val cm: ConnectivityManager? =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (cm != null) {
                val activeNetwork: NetworkInfo? = cm.getActiveNetworkInfo()
                if (activeNetwork != null) {
                    return activeNetwork.isConnected()
                }
            }
        } catch (_: Exception) {
        }
        // A missing service, no active network or any exception all give false.
        return false
    }
}
