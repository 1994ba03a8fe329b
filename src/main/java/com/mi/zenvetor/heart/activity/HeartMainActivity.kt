/*
 * Decides from a cloud sync flag whether to open the heart main fragment or to ask for sync first,
 * using recreate() to re-run that decision. onStart makes sure the service connector is bound and
 * adds listener. On connect, the listener's callback turns web status results into a stored
 * "cloud_function" value, a dialog, a retry, or a hand-off to an external component.
 * onSaveInstanceState writes that preference and the retry count into the bundle. After
 * recreate(), onCreate reads them back and, when the flag is set, opens the fragment and finishes.
 */
package com.mi.zenvetor.heart.activity

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getHospitalInstance
import app.heart.HeartMainFragment
import app.heart2.HeartResearchPreference
import app.log.AppLogger
import app.process.launchOnMain
import app.remote.ServiceConnector
import app.res.StringRes
import command.callback.SyncWebStatusCallback
import com.xiaomi.fitness.baseui.common.CommonBaseActivity
import fitness.service.HealthService
import fragment.FragmentLauncher
import miuix.appcompat.app.AlertDialog

class HeartMainActivity : CommonBaseActivity() {
    companion object {
    }

    private var dialog: AlertDialog? = null
    private var cloudSyncOpen: Boolean = false
    /**
     * Retries left for status errors. The count survives recreate() through the saved bundle, so a
     * start value of 3 gives three recreate retries, and the fourth error launches the external
     * MainActivity component.
     */
    private var tryTimes: Int = 3

    private val listener = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder?) {
            Log.e("HeartMainActivity", "onServiceConnected: $name")
            // The listener drops itself from the connector on connect and on disconnect, and
            // onStart adds it again on each start.
            ServiceConnector.getInstance().removeConnection(this)
            HealthDeviceApi.getHospitalInstance().removeDataListener(object : SyncWebStatusCallback.Stub() {
                override fun onWebStatusChanged(value: Boolean) {
                    AppLogger.logVerbose("HeartMainActivity", "success , value = $value")
                    launchOnMain {
                        // When the status is true and the preference is already set, the activity
                        // recreates only if the restored flag was false. When the status is true
                        // without the preference, the preference is stored first. When the status
                        // is false, the user is asked.
                        if (value && HeartResearchPreference.get("cloud_function", false)) {
                            if (!cloudSyncOpen) {
                                recreate()
                            }
                        } else if (!value) {
                            showCloudSyncDialog()
                        } else {
                            HeartResearchPreference.put("cloud_function", true)
                            recreate()
                        }
                    }
                }

                override fun onWebStatus(code: Int) {
                    AppLogger.logVerbose("HeartMainActivity", "onError , code:$code")
                    // With sync already on, an error still recreates, and onCreate then routes to
                    // the fragment because the saved flag comes from this preference.
                    if (HeartResearchPreference.get("cloud_function", false)) {
                        launchOnMain { recreate() }
                        return
                    }
                    if (tryTimes > 0) {
                        tryTimes--
                        launchOnMain { recreate() }
                    } else {
                        val componentName = ComponentName(
                            "com.mi.healthresearch",
                            "com.mi.research.main.MainActivity"
                        )
                        val intent = Intent()
                        intent.component = componentName
                        startActivity(intent)
                        finish()
                    }
                }
            })
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Log.e("HeartMainActivity", "onServiceDisconnected: $name")
            ServiceConnector.getInstance().removeConnection(this)
        }
    }

    private fun goToHealthResearch(i: DialogInterface, i2: Int) {
        val componentName = ComponentName(
            "com.mi.healthresearch",
            "com.mi.research.main.MainActivity"
        )
        val intent = Intent()
        intent.component = componentName
        startActivity(intent)
        finish()
    }

    private fun showCloudSyncDialog() {
        val mDialog = dialog

        // Dismissing any showing dialog first keeps a single prompt on screen.
        if (mDialog != null && mDialog.isShowing) {
            mDialog.dismiss()
        }
        // Only the positive button sets this. The dismiss listener runs after either button closes
        // the dialog, but acts only when this is true.
        var goToStart = false
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(StringRes.cloudSyncTitle))
        builder.setMessage(getString(StringRes.cloudSyncMessage))
        builder.setPositiveButton(
            getString(StringRes.agree)
        ) { dialogInterface, i -> goToStart = true }
        builder.setNegativeButton(
            getString(StringRes.goResearch)
        ) { dialogInterface, i -> goToHealthResearch(dialogInterface, i) }
        builder.setOnDismissListener { dialogInterface ->
            if (!goToStart) {
                return@setOnDismissListener
            }
            // After the user agrees, the next status result is stored as the preference, and an
            // error is stored as false. recreate() then re-runs onCreate with that value.
            HealthDeviceApi.getHospitalInstance().addDataListener(object : SyncWebStatusCallback.Stub() {
                override fun onWebStatusChanged(value: Boolean) {
                    AppLogger.logVerbose("HeartMainActivity", "success , value = $value")
                    launchOnMain {
                        HeartResearchPreference.put("cloud_function", value)
                        recreate()
                    }
                }

                override fun onWebStatus(code: Int) {
                    launchOnMain {
                        HeartResearchPreference.put("cloud_function", false)
                        recreate()
                    }
                }
            })
        }
        // The dialog is not cancelable, so it closes only through its buttons or the dismiss call
        // above.
        builder.setCancelable(false)
        dialog = builder.create()
        dialog!!.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This flag exists only in a bundle written by onSaveInstanceState, so a fresh launch
        // starts with it false.
        cloudSyncOpen =
            (savedInstanceState != null) && savedInstanceState.getBoolean("cloud_sync_isopen")
        tryTimes = savedInstanceState?.getInt("try_times") ?: 3
        val isFirstEntry = intent.getBooleanExtra("IS_FIRSE_ENTRY", false)
        Log.d("HeartMainActivity", "agreeCloudSync is $cloudSyncOpen, tryTimes is $tryTimes , isFirst:$isFirstEntry")
        if (cloudSyncOpen) {
            tryTimes = 3
            val bundle = Bundle()
            bundle.putBoolean("IS_FIRSE_ENTRY", isFirstEntry)
            // The first-entry extra is forwarded unchanged in the fragment's arguments.
            FragmentLauncher.openFragmentFromFragment(this, HeartMainFragment::class.java, bundle, false)
            finish()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The value is saved from the preference, not from cloudSyncOpen, so a value stored by a
        // callback just before recreate() reaches the next onCreate.
        outState.putBoolean(
            "cloud_sync_isopen",
            HeartResearchPreference.get("cloud_function", false)
        )
        outState.putInt("try_times", tryTimes)
    }

    override fun onStart() {
        super.onStart()
        if (!ServiceConnector.getInstance().isConnected()) {
            HealthService.getService().init(this)
        }
        if (!ServiceConnector.getInstance().isConnected(20)) {
            ServiceConnector.getInstance().bindDefault(this, "com.mi.healthresearch", 20)
        }
        ServiceConnector.getInstance().addConnection(listener)
    }
}
