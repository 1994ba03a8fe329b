/*
 * Maps a sleep type code to a display name. Only code 4 has one; any other code gives an empty
 * string.
 */
package calendar2

import android.content.Context
import belvavia.StringRes

object SleepTypeNames {

    fun getTypeName(context: Context, type: Int): String {
        return when (type) {
            4 -> context.getString(StringRes.sleep_research_name)

            else -> ""
        }
    }

}
