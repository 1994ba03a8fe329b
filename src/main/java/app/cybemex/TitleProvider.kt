/*
 * Maps a type code to a localized title: codes 1 and 2 give two string resources, and any other
 * code gives an empty string.
 */
package app.cybemex

import android.content.Context
import app.R

object TitleProvider {
    fun getTitle(context: Context, type: Int): String {
        return when (type) {
            1 -> {
                context.getString(R.string.bloodpressure_name)
            }

            2 -> {
                context.getString(R.string.blood_pressure_trend)
            }

            else -> ""
        }
    }
}
