/*
 * Event-tracking contract with on/off switching and stat reporting; its empty companion is the
 * receiver for extensions such as getOneTrack.
 */
package app.track.api

import androidx.fragment.app.FragmentActivity

interface OneTrackApi {
    fun attachFragment(fragment: FragmentActivity)

    fun trackEvent(params: Map<String, Any>)

    fun setTrackingEnabled(enabled: Boolean)
    fun trackEventWith(eventName: String, params: Map<String, Any>)


    fun trackStat(bean: OneTrackStatBean, vararg args: Any)

    companion object{}
}
