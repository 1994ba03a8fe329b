package configstore

import androidx.fragment.app.FragmentActivity
import app.albedor.FragmentPageTracker
import app.log.AppLogger
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import health.onboarding.OnboardingPreference
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the OneTrack analytics service (not rebuilt). The app's OneTrack instance: keeps the user-experience switch and the common properties that go
 * with every event. Events are written to the log under "OneTrack".
 */
class ConfigStore : OneTrackApi {

    private val commonProperties = ConcurrentHashMap<String, Any>()

    @Volatile
    private var trackingEnabled = OnboardingPreference.privacyExperienceTag

    override fun attachFragment(fragment: FragmentActivity) {
        fragment.supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentPageTracker(), true)
    }

    override fun trackEvent(params: Map<String, Any>) {
        commonProperties.putAll(params)
    }

    override fun setTrackingEnabled(enabled: Boolean) {
        trackingEnabled = enabled
    }

    override fun trackEventWith(eventName: String, params: Map<String, Any>) {
        if (!trackingEnabled) return
        AppLogger.logInfo("OneTrack", "$eventName ${commonProperties + params}")
    }

    /**
     * args are key, value pairs.
     */
    override fun trackStat(bean: OneTrackStatBean, vararg args: Any) {
        val params = mutableMapOf<String, Any>("tip" to bean.tip)
        for (i in 0 until args.size - 1 step 2) params[args[i].toString()] = args[i + 1]
        trackEventWith(bean.eventName, params)
    }
}
