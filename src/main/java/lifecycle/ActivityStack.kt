package lifecycle

import android.app.Activity
import android.content.Intent
import android.os.Process
import app.process.getApplication
import app.process.isMainProcess

/**
 * The activities of this process with their last lifecycle step, and the broadcast that carries
 * lifecycle events between the app's processes (received by LifecycleReceiver).
 */
object ActivityStack {

    private val states = LinkedHashMap<Activity, String>()

    fun states(): MutableMap<Activity, String> = states

    /**
     * A copy, so callers may finish activities while walking it.
     */
    fun activities(): MutableList<Activity> = states.keys.toMutableList()

    fun keyOf(activity: Activity): String =
        activity.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(activity))

    /**
     * Tracks this process's activities; a process other than the main one asks the main process
     * to replay the states it knows.
     */
    fun register(receiver: LifecycleReceiver) {
        val app = getApplication()
        app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(receiver))
        if (!app.isMainProcess()) {
            broadcast(Process.myPid(), "init", "")
        }
    }

    /**
     * pid 0 addresses every process; "init" carries the pid the replay goes back to.
     */
    fun broadcast(pid: Int, action: String, data: String) {
        val app = getApplication()
        val intent = Intent(app.packageName + ".action.PROCESS_MESSAGE")
            .setPackage(app.packageName)
            .putExtra("type", "activity")
            .putExtra("action", action)
            .putExtra("pid", pid)
            .putExtra("data", data)
        app.sendBroadcast(intent, app.packageName + ".permission.RECEIVER_PROCESS_MESSAGE")
    }
}
