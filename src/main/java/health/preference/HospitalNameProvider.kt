/*
 * Maps a hospital type code to a display name. Only type 2 gives a name, and every other code
 * returns an empty string.
 */
package health.preference

import android.content.Context
import hospital.R

object HospitalNameProvider {
  fun getHospitalName(context: Context, type: Int): String = when (type) {
    2 -> context.getString(R.string.hospital_heart_name)
    else -> ""
  }
}
