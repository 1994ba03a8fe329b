/*
 * Entry screen for the sleep feature that uses a remote service's web status and a stored
 * "cloud_function" preference to choose between opening SleepFragment, asking the user about cloud
 * sync, and handing off to the com.mi.healthresearch app. onStart binds to the service and adds
 * listener; once connected, listener passes a status callback to the hospital instance, and most
 * of that callback's outcomes call recreate(). On recreation, onSaveInstanceState copies the
 * preference into "cloud_sync_isopen", and onCreate then opens SleepFragment and finishes if that
 * value is true. tryTimes is carried across recreations in the same bundle and limits retries
 * after errors.
 */
package com.mi.zenvetor.sleep

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import command.callback.SyncWebStatusCallback
import com.xiaomi.fitness.baseui.common.CommonBaseActivity
import fragment.FragmentLauncher
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getHospitalInstance
import app.log.AppLogger
import miuix.appcompat.app.AlertDialog
import app.sleep4.SleepPreferences
import app.process.launchOnMain
import app.remote.ServiceConnector
import fitness.service.HealthService
import app.sleep.SleepFragment
import sleep.StringRes

class SleepMainActivity : CommonBaseActivity() {
    companion object {
        private const val TAG = "SleepMainActivity"
    }

    private var dialog: AlertDialog? = null
    private var agreeCloudSync = false
    private var tryTimes = 3


    override fun onCreate(savedInstanceState: Bundle?) {
        // On a first launch savedInstanceState is null, so agreeCloudSync starts false and
        // tryTimes starts at 3.
        agreeCloudSync = savedInstanceState?.getBoolean("cloud_sync_isopen") ?: false
        tryTimes = savedInstanceState?.getInt("try_times") ?: 3
        Log.d(TAG, "agreeCloudSync is $agreeCloudSync, tryTimes is $tryTimes")
        if (agreeCloudSync) {
            tryTimes = 3
            FragmentLauncher.openFragmentFromFragment(
                this@SleepMainActivity, SleepFragment::class.java, null, false
            )
            finish()
        }
        // super.onCreate is still required after finish(); Activity throws if a subclass skips it.
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the preference rather than the agreeCloudSync field, so a recreate() that follows
        // setting the preference to true sends the next onCreate down the SleepFragment path.
        outState.putBoolean("cloud_sync_isopen", SleepPreferences.get("cloud_function", false))
        // Example: tryTimes 3 falls to 2 on the first error, is saved here and restored after
        // recreate; after three errors it is 0, and the fourth error opens the research app.
        outState.putInt("try_times", tryTimes)
    }

    override fun onStart() {
        super.onStart()
        if (!ServiceConnector.isSameProcess()) {
            HealthService.getInstance().init(this)
        }
        // Binds only when connection 20 is not already up; listener is added on every onStart and
        // removes itself on its first connect or disconnect callback.
        if (!ServiceConnector.getInstance().isConnected(20)) {
            ServiceConnector.getInstance().bindDefault(this, "com.mi.healthresearch", 20)
        }
        ServiceConnector.getInstance()
            .addConnection(listener)
    }

    private val listener: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            Log.e(TAG, "onServiceConnected: $componentName")
            ServiceConnector.getInstance()
                .removeConnection(this)
            val db = HealthDeviceApi.getHospitalInstance()
            db.removeDataListener(object : SyncWebStatusCallback.Stub() {
                override fun onWebStatusChanged(status: Boolean) {
                    AppLogger.logVerbose(TAG, "success , value = $status")
                    launchOnMain {
                        // Three cases: status true with the preference already true recreates
                        // unless this instance already has agreeCloudSync; status false asks the
                        // user; status true with the preference false stores true and recreates,
                        // which then reaches SleepFragment through the saved state.
                        if (status && SleepPreferences.get("cloud_function", false)) {
                            if (!agreeCloudSync) {
                                recreate()
                            }
                        } else if (!status) {
                            showCloudSyncDialog()
                        } else {
                            SleepPreferences.put("cloud_function", true)
                            recreate()
                        }
                    }
                }

                override fun onWebStatus(code: Int) {
                    AppLogger.logVerbose(TAG, "onError , code:$code")
                    // Retry by recreating until the attempts run out, then fall back to the research app
                    if (SleepPreferences.get("cloud_function", false)) {
                        launchOnMain { recreate() }
                    } else if (tryTimes > 0) {
                        tryTimes--
                        launchOnMain { recreate() }
                    } else {
                        val componentName = ComponentName(
                            "com.mi.healthresearch",
                            "com.mi.research.main.MainActivity"
                        )
                        startActivity(Intent().apply {
                            this.component = componentName
                        })
                        // Finishing keeps Back from returning to this screen after the hand-off.
                        finish()
                    }
                }
            })
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            Log.e(TAG, "onServiceDisconnected: $componentName")
            ServiceConnector.getInstance()
                .removeConnection(this)
        }
    }

    private fun showCloudSyncDialog() {
        // Dismisses any earlier dialog, so repeated status callbacks never stack two dialogs.
        dialog?.apply { if (isShowing) dismiss() }
        val builder = AlertDialog.Builder(this@SleepMainActivity)
        // Set only by the positive button; the dismiss listener reads it to tell "start" apart
        // from the research choice.
        var goToStart = false
        builder.setTitle(getString(StringRes.cloudSyncTitle))
        builder.setMessage(getString(StringRes.cloudSyncMessage))
        builder.setPositiveButton(getString(StringRes.goToStart)) { dialog, which ->
            goToStart = true
        }
        builder.setNegativeButton(getString(StringRes.goToResearch)) { dialog, which ->
            val componentName =
                ComponentName("com.mi.healthresearch", "com.mi.research.main.MainActivity")
            startActivity(Intent().apply { this.component = componentName })
            finish()
        }
        builder.setOnDismissListener { dialog ->
            if (!goToStart) return@setOnDismissListener
            // After the user chooses to start, the callback writes the reported status into the
            // preference (false on error) and recreates, so the next onCreate and status check act
            // on the new value.
            HealthDeviceApi.getHospitalInstance()
                .addDataListener(object : SyncWebStatusCallback.Stub() {
                    override fun onWebStatusChanged(status: Boolean) {
                        AppLogger.logVerbose(TAG, "success , value = $status")
                        launchOnMain {
                            SleepPreferences.put("cloud_function", status)
                            recreate()
                        }
                    }

                    override fun onWebStatus(code: Int) {
                        launchOnMain {
                            SleepPreferences.put("cloud_function", false)
                            recreate()
                        }
                    }
                })
        }
        // The dialog cannot be dismissed with Back or an outside touch, so it closes only through
        // one of its two buttons.
        builder.setCancelable(false)
        dialog = builder.create()
        dialog?.show()
    }
}
