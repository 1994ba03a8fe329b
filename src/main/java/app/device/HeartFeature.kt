/*
 * Heart feature contract started with a Context; the empty companion lets ModuleRegistry attach
 * provideHeartFeature.
 */
package app.device

import android.content.Context

interface HeartFeature {
    fun start(context: Context)

    companion object
}
