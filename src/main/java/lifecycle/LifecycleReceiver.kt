/*
 * Receives lifecycle events either directly from the tracker through handleAction or as broadcasts
 * in onReceive, and fans them out. handleAction understands four actions. "put" records a
 * "key->state" pair in ActivityLifeStore and notifies listeners and AppManager. "remove" forgets a
 * key and notifies onDestroy. "exit" and "finish" close activities from ActivityStack. Listeners
 * are added under a lock and called from a snapshot copy.
 */
package lifecycle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Process
import android.text.TextUtils
import app.log.AppLogger
import app.process.getApplication
import app.process.getProcessName
import app.process.isMainProcess
import app.util2.AppUtil

class LifecycleReceiver : BroadcastReceiver() {
    private  val listeners: ArrayList<(String?, String?) -> Unit> = ArrayList()

    /**
     * The list is copied under the lock so listeners run outside it. The result is null when none
     * are registered, and a listener added mid-dispatch is first called on the next event.
     */
    val listenersSnapshot : Array<(String?, String?) -> Unit>?
        get() {
            var listenersSnapshot: Array<(String?, String?) -> Unit>? = null
            synchronized(listeners) {
                if (listeners.size > 0) {
                    listenersSnapshot = listeners.toTypedArray()
                }
            }
            return listenersSnapshot

        }


    fun dispatchLifecycle(activity: String?, lifecycle: String?) {
        val listeners = listenersSnapshot
        val mainThread: Boolean = AppUtil.isMainThread
        if (listeners != null) {
            var i = 0

            while (i < listeners.size) {
                // Each call is timed in milliseconds and logged together with whether it ran on
                // the main thread.
                val nmStart = System.currentTimeMillis()
                listeners.get(i).invoke(activity, lifecycle)
                val nmEnd = System.currentTimeMillis()
                val nanos: Long = (nmEnd - nmStart)
                AppLogger.logWarn(
                    "LifecycleReceiver",
                    "dispatchLifecycle: " + listeners.get(i) + ", isMain=" + mainThread + ", cost=" + nanos
                )
                i++
            }
        }
    }

    fun handleAction(action: String?, data: String?) {
        if (action.isNullOrEmpty() || data.isNullOrEmpty()) {
            return
        }
        when (action) {

            "put" -> data.split("->", limit = 2).let {

                // Data is split at the first "->" only, so "K->onResume" gives ["K", "onResume"].
                // The data must contain "->", or it[1] throws.
                ActivityLifeStore.addLifeState((it)[0], it[1])
                dispatchLifecycle((it)[0], it[1])

                AppManager.getInstance().onLifecycleReceive((it)[0], it[1])
            }
            "remove" -> {
                ActivityLifeStore.removeLifeState(data)
                dispatchLifecycle(data, "onDestroy")
            }

            "exit" -> {
                // Empty data has already returned at the top, so this finishes activities only
                // when data equals this process's name.
                if(TextUtils.isEmpty(data) || TextUtils.equals(data, getProcessName(
                        getApplication())))
                {
                    for (it in ActivityStack.activities()) {
                        it.finish()
                    }
                }
            }
            "finish" -> {
                for (it in ActivityStack.activities()) {
                    // Matches either the fully qualified class name, which closes every instance
                    // of that class, or a single activity's key.
                    if ((TextUtils.equals(data, (it::class.java.name)) ||TextUtils.equals(data, ActivityStack.keyOf(it)))) {
                        it.finish()
                    }
                }
            }
        }
    }

    fun addListener(listener: (String?, String?) -> Unit) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        try {
            val type: String? = intent.getStringExtra("type")
            val action: String? = intent.getStringExtra("action")
            AppLogger.logVerboseDefault(
                getProcessName(getApplication()) + " receive lifecycle event, " + action + ": " + type
            )
            // Only broadcasts whose type extra is "activity" are handled.
            if (!TextUtils.equals(type, "activity")) {
                return
            }
            val pid = intent.getIntExtra("pid", 0)
            val inAppProcess  =  getApplication().isMainProcess();
            // In the main process every action except "init" is ignored, so broadcast events never
            // reach its own handleAction.
            if (inAppProcess) {
                // The main process replays every known lifecycle state to the requesting process
                if (TextUtils.equals(action, "init")) {
                    val it: MutableIterator<*> =
                        ActivityLifeStore.getLifeStates().keys.iterator()
                    while (it.hasNext()) {
                        val activity = it.next() as String
                        ActivityStack.broadcast(
                            pid,
                            "put",
                            activity + "->" + ActivityLifeStore.getLifeStates().get(activity)
                        )
                    }
                }
                return
            }

            AppLogger.logVerboseDefault("onReceive: handleAction:" + pid + "->" + action)
            // A pid of 0 addresses every process. Otherwise only the process whose pid matches
            // acts, so an init reply sent to pid 4120 is ignored everywhere else.
            if (pid == 0 || pid == Process.myPid()) {
                handleAction(action, intent.getStringExtra("data"))
            }
        } catch (ex: Exception) {
            // Exceptions from handling are logged at info level rather than rethrown.
            AppLogger.logInfoDefault("handle lifecycle exception, $ex")
        }
    }
}
