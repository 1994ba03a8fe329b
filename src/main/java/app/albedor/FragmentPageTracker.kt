/*
 * Reports page views for BaseFragment instances in activities where ActivityPageTracker registered
 * this tracker. On creation, each BaseFragment gets a listener that passes its visibility changes
 * to trackVisibility, and on destruction the listener is removed. Becoming visible sends a start
 * event and records the page in AlbeDorStore; becoming hidden sends an end event with the seconds
 * since that start. Other fragment types are ignored.
 */
package app.albedor

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base2.BaseFragment
import app.log.AppLogger
import app.track.api.OneTrackApi
import app.track.api.getOneTrack
import java.util.LinkedHashMap

internal class FragmentPageTracker : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * A single listener is shared by all fragments, so the removal on destroy matches the instance
     * added on create.
     */
    private val visibilityListener: BaseFragment.VisibleCallback = object : BaseFragment.VisibleCallback {
        override fun onVisibilityChanged(fragment: BaseFragment, visible: Boolean) {
            trackVisibility(fragment, visible)
        }
    }

    override fun onFragmentCreated(
        fm: FragmentManager,
        f: Fragment,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentCreated(fm, f, savedInstanceState)
        if (f is BaseFragment) {
            AppLogger.logVerbose("AutoAlbeDor-Fragment", ("onFragmentCreated " + getPageName(f)))
            f.addVisibleCallback(visibilityListener)
        }
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)
        if (f is BaseFragment) {
            AppLogger.logVerbose("AutoAlbeDor-Fragment", ("onFragmentDestroyed " + getPageName(f)))
            f.removeVisibleCallback(visibilityListener)
        }
    }

    /**
     * Follows the activity path but uses fragment_name and fragment_referrer, and takes origin and
     * type from the fragment arguments instead of an intent. For example, shown at second 200 and
     * hidden at second 230 gives duration_sec 30.
     */
    private fun trackVisibility(fragment: BaseFragment, visible: Boolean) {
        val pageName = getPageName(fragment)
        if (pageName.isBlank()) {
            return
        }

        val stat: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        stat.put("fragment_name", pageName)
        stat.put("tip", "56.0.0.0.26766")
        if (visible) {
            val origin = getArgument("origin", fragment)
            val type = getArgument("type", fragment)
            stat.put("expose_type", "start")
            if (origin != null) {
                stat.put("origin", origin)
            }
            if (type != null) {
                stat.put("page_id", type)
            }
            val referrer = AlbeDorStore.currentFragmentPage
            if (referrer != null) {
                stat.put(
                    "fragment_referrer",
                    (if (referrer == pageName) "self" else referrer)
                )
            }
            AlbeDorStore.currentFragmentPage = pageName
            AlbeDorStore.putStartTime(
                pageName,
                System.currentTimeMillis() / 1000
            )
        } else {
            stat.put("expose_type", "end")
            val startTime: Long? = AlbeDorStore.getDuration(pageName)
            if (startTime != null) {
                val duration: Long = System.currentTimeMillis() / 1000 - startTime
                stat.put("duration_sec", duration)
            }
            // Removing the start after each end keeps a repeated hide from reporting a duration.
            AlbeDorStore.clearDuration(pageName)
        }
        
        OneTrackApi.getOneTrack().trackEventWith("auto_track_pageview", stat)
        AppLogger.logVerbose(
            "AutoAlbeDor-Fragment",
            ("onFragment " + (if (visible) "visible" else "invisible")) + " stat " + stat
        )
    }

    /**
     * Null when the fragment has no arguments or no string under that key.
     */
    private fun getArgument(name: String, fragment: Fragment): String? {
        val bundle = fragment.getArguments()
        return bundle?.getString(name)
    }

    /**
     * Fragments that are not BaseFragment get an empty name, which trackVisibility treats as a
     * reason to send nothing.
     */
    private fun getPageName(fragment: Fragment): String {
        if (fragment is BaseFragment) {
            return fragment.className
        }
        return ""
    }
}
