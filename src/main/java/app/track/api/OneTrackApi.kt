package app.track.api

import androidx.fragment.app.j_2

interface OneTrackApi {
    fun attachFragment(fragment: j_2)

    fun trackEvent(params: Map<String, Any>)

    fun setTrackingEnabled(enabled: Boolean)
    fun trackEventWith(eventName: String, params: Map<String, Any>)


    fun trackStat(bean: OneTrackStatBean, vararg args: Any)

    /**
     * The empty companion lets callers write OneTrackApi.getOneTrack().
     */
    companion object{}
}
