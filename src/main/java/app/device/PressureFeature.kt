/*
 * Pressure feature contract started with a Context; the empty companion lets ModuleRegistry attach
 * providePressureFeature.
 */
package app.device

import android.content.Context

interface PressureFeature {
    fun start(context: Context)

    companion object
}
