/*
 * Steps feature contract started with a Context; the empty companion lets ModuleRegistry attach
 * provideStepsFeature.
 */
package app.device

import android.content.Context

interface StepsFeature {
    fun start(context: Context)

    companion object
}
