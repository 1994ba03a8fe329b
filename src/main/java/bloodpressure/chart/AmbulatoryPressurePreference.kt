/*
 * Preference store named "ambulatory_pressure_preference" with a single Boolean flag,
 * bpMonitorRemind, read and written through the BasePreferences delegate.
 */
package bloodpressure.chart

import storage.prefs.BasePreferences
import storage.prefs.TypeCapture

object AmbulatoryPressurePreference : BasePreferences() {
    override fun getPrefsName(): String = "ambulatory_pressure_preference"

    var bpMonitorRemind: Boolean by BasePreferences.delegateFor(
        this,
        Boolean::class,
        object : TypeCapture<Boolean>() {}.type,
        true,
        null,
        true
    )
}
