/*
 * Holds one Boolean preference, ENABLE_SAVE_ORIGIN_FILE, stored in the preferences file named by
 * getPrefsName and defaulting to false.
 */
package fitness

import storage.prefs.BasePreferences
import storage.prefs.TypeCapture

object FitnessDataSpConfig: BasePreferences() {
    override fun getPrefsName(): String = "sp_test_fitness_data"

    val ENABLE_SAVE_ORIGIN_FILE: Boolean by BasePreferences.delegateFor(
        this,
        Boolean::class,
        object : TypeCapture<Boolean>() {}.type,
        false,null,true
    )

}
