/*
 * Process-wide singleton holding the Application, the tracked current activity and a
 * LifecycleReceiver. init must run first: it sets the lateinit app and mainActivity, registers the
 * receiver for lifecycle broadcasts and hands it to ActivityStack. Lifecycle "put" events reach
 * onLifecycleReceive, which keeps a running foreground count. exitApp finishes every tracked
 * activity before ending the process.
 */
package lifecycle

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import app.log.AppLogger
import kotlin.system.exitProcess

internal class AppManager private constructor() {
    private lateinit var app: Application
    private var currentActivity: Activity? = null
    lateinit var mainActivity: String
    /**
     * Computed once, on first read, from the package's launch intent. It yields an empty string
     * when there is no launch intent or the intent has no component. Reading it before init
     * throws, because app is lateinit.
     */
    val launchActivityName: String by lazy {
        val packageManager: PackageManager = app!!.packageManager
        val launchIntent = packageManager.getLaunchIntentForPackage(app!!.packageName)
        if (launchIntent != null) {
            launchIntent.component?.className ?: ""
        } else {
            ""
        }
    }

    @Volatile
    private var foregroundCount = 0
    private val lifecycleReceiver = LifecycleReceiver()

    fun getActivities(): MutableList<Activity> {
        return ActivityStack.activities()
    }

    fun exitApp() {
        try {
            logAppManager("appExit")
            // Every activity from ActivityStack is finished before the process is killed. Any
            // exception is printed rather than thrown.
            for (i in getActivities()) {
                i.finish()
            }
            val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            Process.killProcess(Process.myPid())
            activityManager.killBackgroundProcesses(app.packageName)
            exitProcess(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun init(application: Application, mainActivity: String) {
        app = application
        this.mainActivity = mainActivity
        application.registerLifecycleReceiver(lifecycleReceiver)
        ActivityStack.register(lifecycleReceiver)
    }

    fun addListener(listener: (String?, String?) -> Unit) {
        lifecycleReceiver.addListener(listener)
    }

    fun getCurrentActivity(): Activity? {
        return currentActivity
    }

    fun setCurrentActivity(currActivity: Activity?) {
        currentActivity = currActivity
    }

    fun onLifecycleReceive(activity: String, lifecycle: String) {
        AppLogger.logWarn(
            TAG,
            "onLifecycleReceive() called with: activity = $activity, lifecycle = $lifecycle"
        )
        if (lifecycle == "onStart") {
            ++foregroundCount
        } else if (lifecycle == "onStop") {
            --foregroundCount
        }
    }

    private fun logAppManager(msg: String) {
        AppLogger.logWarn(TAG, msg)
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun Application.registerLifecycleReceiver(receiver: BroadcastReceiver) {
        // Senders must hold the package-scoped permission for the broadcast to be delivered. The
        // action is prefixed with the package name, so each app listens on its own channel.
        val action = packageName + ".action.PROCESS_MESSAGE"
        val permission = "$packageName.permission.RECEIVER_PROCESS_MESSAGE"
        val intentFilter = IntentFilter(action)
        // A dedicated thread's looper delivers onReceive, so broadcast handling runs off the main
        // thread.
        val handlerThread = HandlerThread("lifecycle")
        handlerThread.start()
        this.registerReceiver(
            receiver,
            intentFilter,
            permission,
            Handler(handlerThread.looper, null)
        )
    }

    companion object {
        private const val TAG = "AppManager"
        private val instance: Lazy<AppManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppManager()
        }

        fun getInstance(): AppManager {
            return instance.value
        }
    }
}
