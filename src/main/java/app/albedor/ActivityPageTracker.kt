/*
 * Reports page views for each activity that is a FragmentActivity: a start event when it resumes
 * and an end event with time spent when it pauses. On create, the shared FragmentPageTracker is
 * registered on the activity's fragment manager, and on destroy it is removed, so fragment views
 * are reported too. Both trackers share AlbeDorStore. The resume path records the current page and
 * its start second, and the pause path reads and then clears that start to work out the duration.
 */
package app.albedor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.base2.BaseActivity
import app.log.AppLogger
import app.track.api.OneTrackApi
import app.track.api.getOneTrack
import java.util.LinkedHashMap

class ActivityPageTracker : Application.ActivityLifecycleCallbacks {
    /**
     * One instance serves every activity, so destroy unregisters the same object that create
     * registered.
     */
    private val fragmentCallbacks = FragmentPageTracker()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is FragmentActivity) return
        val pageName = getPageName(activity)
        if (pageName.isBlank()) {
            return
        }

        // The true flag also covers fragments held in child managers nested inside this activity's
        // fragments.
        activity.getSupportFragmentManager()
            .registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        trackVisibility(activity, true)
    }

    override fun onActivityPaused(activity: Activity) {
        trackVisibility(activity, false)
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity !is FragmentActivity) return
        val pageName = getPageName(activity)
        if (pageName.isBlank()) {
            return
        }

        AppLogger.logVerbose("AutoAlbeDor-Activity", ("onActivityDestroyed " + pageName))
        activity.getSupportFragmentManager()
            .unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    /**
     * Builds one ordered stat map per call. A page resumed right after itself reports its referrer
     * as self, and a page resumed at second 1000 then paused at second 1065 reports duration_sec
     * 65.
     */
    private fun trackVisibility(activity: Activity, visible: Boolean) {
        if (activity !is FragmentActivity) return

        val pageName = getPageName(activity)
        if (pageName.isBlank()) {
            return
        }

        val stat: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        stat.put("activity_name", pageName)
        stat.put("tip", "56.0.0.0.26766")
        if (visible) {
            stat.put("expose_type", "start")

            // track entry point
            val pageId = getQueryParam("type", activity)
            val origin = getQueryParam("origin", activity)
            if (pageId != null) {
                stat.put("page_id", pageId)
            }
            if (origin != null) {
                stat.put("origin", origin)
            }
            val referrer = AlbeDorStore.currentActivityPage
            if (referrer != null) {
                stat.put(
                    "activity_referrer",
                    (if (referrer == pageName) "self" else referrer)
                )
            }
            // Updated only after the referrer is read, so the next resumed page sees this one as
            // where the user came from.
            AlbeDorStore.currentActivityPage = pageName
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
            // Cleared after each end, so a second pause without a resume sends no duration.
            AlbeDorStore.clearDuration(pageName)
        }
        OneTrackApi.getOneTrack().trackEventWith("auto_track_pageview", stat)
        AppLogger.logVerbose(
            "AutoAlbeDor-Activity",
            ("onActivity " + (if (visible) "visible" else "invisible")) + " stat " + stat
        )
    }

    /**
     * Intent string extras win over the data URI, so a deep link's query value is used only when
     * no extra of that name exists; the result is null when neither has it.
     */
    private fun getQueryParam(name: String, activity: Activity): String? {
// try to obtain entry point from intent's 'extra' first
        val intent = activity.getIntent()
        var param = intent?.getStringExtra(name)
        if (param != null) {
            return param
        }

        // try to obtain entry from intent's 'data', including scheme deep-links
        val raw = intent?.data
        if (raw != null) {
            param = raw.getQueryParameter(name)
        }
        return param
    }

    /**
     * A class name is never blank, so the blank checks above can only stop a BaseActivity whose
     * own page name is blank.
     */
    private fun getPageName(activity: Activity): String {
        if (activity is BaseActivity) {
            return activity.getPageName()
        }
        return activity.javaClass.getName()
    }
}
