/*
 * Registered as the application's activity callbacks, it turns each lifecycle event into a state
 * string stored in ActivityStack.states(). It then passes "key->state" to the local
 * LifecycleReceiver and hands the same string to ActivityStack.broadcast with target 0. On
 * destruction it instead removes the entry and sends just the key, which the receiver maps to
 * onDestroy. It also keeps AppManager's current activity in step with resume and stop.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.log.AppLogger

class ActivityLifecycleTracker(private val mReceiver: LifecycleReceiver) :
    Application.ActivityLifecycleCallbacks {
    /**
     * Incremented on each resume and decremented on each pause.
     */
    private var resumedCount = 0

    companion object {
        private const val TAG = "ActivityLifecycle"
    }

    private fun recordState(activity: Activity, state: String) {
        // The state must be stored before describeActivity runs, because that method reads it
        // back; for key K this yields "K->onResume".
        ActivityStack.states().put(activity, state)
        val data: String = describeActivity(activity)
        mReceiver.handleAction("put", data)
        ActivityStack.broadcast(0, "put", data)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logLifecycle("onActivityCreated->$activity")
        recordState(activity, "onCreated")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        logLifecycle("onActivityDestroyed->$activity")
        ActivityStack.states().remove(activity)
        // Only the key is sent, with no "->" part, and LifecycleReceiver treats it as an onDestroy
        // event.
        mReceiver.handleAction("remove", ActivityStack.keyOf(activity))
        ActivityStack.broadcast(0, "remove", ActivityStack.keyOf(activity))
    }

    override fun onActivityPaused(activity: Activity) {
        logLifecycle("onActivityPaused->$activity")
        --resumedCount
        recordState(activity, "onPause")
    }

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPostCreated(activity, savedInstanceState)
        logLifecycle("onActivityPostCreated->$activity")
        recordState(activity, "onPostCreated")
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPreCreated(activity, savedInstanceState)
        logLifecycle("onActivityPreCreated->$activity")
        recordState(activity, "onPreCreated");
    }

    override fun onActivityResumed(activity: Activity) {
        AppManager.getInstance().setCurrentActivity(activity)
        ++resumedCount
        logLifecycle("onActivityResumed->$activity")
        recordState(activity, "onResume")
    }

    override fun onActivityStarted(activity: Activity) {
        logLifecycle("onActivityStarted->$activity")
        recordState(activity, "onStart")
    }

    override fun onActivityStopped(activity: Activity) {

        val appManager = AppManager.getInstance()
        // Cleared only when it still points at this activity: when A opens B, B resumes before A
        // stops, so B stays current.
        if (appManager.getCurrentActivity() == activity) {
            appManager.setCurrentActivity(null);
        }
        logLifecycle("onActivityStopped->$activity")
        recordState(activity, "onStop")

    }

    private fun describeActivity(act: Activity): String {
        return ActivityStack.keyOf(act) + "->" + ActivityStack.states()[act]
    }

    private fun logLifecycle(msg: String) {
        AppLogger.logWarn(TAG, msg)
    }
}
