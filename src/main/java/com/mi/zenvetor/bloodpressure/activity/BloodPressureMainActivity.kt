/*
 * Decides whether the blood pressure screens open, based on the cloud sync state. Each onStart
 * initialises the health service, binds service connection 20 if it is down, and adds a connection
 * listener. On connect, that listener hands a SyncWebStatusCallback to the hospital instance. Its
 * handlers recreate the activity, show the cloud sync consent dialog, or, after repeated errors,
 * open another app's main activity. The consent state and retry count survive recreate() through
 * the saved instance state. onCreate then either opens DynamicBloodPressureFragment and finishes,
 * or stays.
 */
package com.mi.zenvetor.bloodpressure.activity

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import app.bloodpressure.ui.DynamicBloodPressureFragment
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getHospitalInstance
import app.log.AppLogger
import app.process.launchOnMain
import app.remote.ServiceConnector
import bloodpressure.chart.AmbulatoryPressurePreference
import command.callback.SyncWebStatusCallback
import com.xiaomi.fitness.baseui.common.CommonBaseActivity
import fitness.service.HealthService
import fragment.FragmentLauncher
import miuix.appcompat.app.AlertDialog
import res.StringRes

class BloodPressureMainActivity : CommonBaseActivity() {
    /**
     * Kept so a later showCloudSyncDialog call can dismiss the dialog that is still on screen.
     */
    var cloudSyncDialog: AlertDialog? = null
    /**
     * Remaining recreate attempts after a web status error while cloud sync is not stored; it is
     * saved and restored across recreate().
     */
    private var tryTimes = 3;
    /**
     * Only read from saved state in onCreate; when it is already true, a positive status with sync
     * stored does not recreate again, which avoids a recreate loop.
     */
    private var cloudSyncOpen = false
    private val connectionListener = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Log.e(TAG, "onServiceConnected: $name")
            // The listener removes itself once connected, and onStart adds it back on each start.
            ServiceConnector.getInstance().removeConnection(this)
            HealthDeviceApi.getHospitalInstance()
                .removeDataListener(object : SyncWebStatusCallback.Stub() {
                    override fun onWebStatusChanged(value: Boolean) {
                        AppLogger.logVerbose("BloodPressureMainActivity", "success , value = " + value)
                        launchOnMain {
                            // Positive status with sync stored recreates only if not already open.
                            // Negative status asks for consent. Positive status without the stored
                            // flag stores true first, so after recreate() onCreate reads true and
                            // opens the fragment.
                            if (value && AmbulatoryPressurePreference.get(
                                    "cloud_function",
                                    false
                                )
                            ) {
                                if (!cloudSyncOpen) {
                                    recreate()
                                }
                            } else if (!value) {
                                showCloudSyncDialog()
                            } else {
                                AmbulatoryPressurePreference.put(
                                    "cloud_function",
                                    true
                                )
                                recreate()
                            }
                        }
                    }

                    override fun onWebStatus(code: Int) {
                        AppLogger.logVerbose(
                            "BloodPressureMainActivity",
                            "onError , code:" + code
                        )
                        // With sync already stored, an error just recreates and uses up no retry.
                        if (AmbulatoryPressurePreference.get(
                                "cloud_function",
                                false
                            )
                        ) {
                            launchOnMain { recreate() }
                        } else {
                            // Starting from 3, the first three errors recreate with 2, 1 and 0
                            // left. Each count is carried over by onSaveInstanceState. The fourth
                            // error takes the else branch.
                            if (tryTimes > 0) {
                                tryTimes--
                                launchOnMain { recreate() }
                            } else {
                                // Out of retries: hand over to the other app's main activity and
                                // close this one.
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
                    }

                })
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.e(TAG, "onServiceDisconnected: $name")
            // Removed here too, so a connection that drops before connecting does not leave the
            // listener attached.
            ServiceConnector.getInstance().removeConnection(this)
        }
    }

    override fun onCreate(bundle: Bundle?) {

        // On a first launch the bundle is null, so sync counts as not open and tryTimes starts at
        // 3.
        cloudSyncOpen =
            bundle?.getBoolean("cloud_sync_isopen") ?: false
        tryTimes = bundle?.getInt("try_times") ?: 3

        val isFirst = intent.getBooleanExtra("IS_FIRSE_ENTRY", false)
        Log.d(
            TAG,
            "agreeCloudSync is $cloudSyncOpen, tryTimes is $tryTimes , isFirst:${isFirst}"
        )
        // Cloud sync already agreed: open the record fragment directly
        if (cloudSyncOpen) {
            // Reaching the fragment resets the error budget.
            tryTimes = 3

            var b = Bundle()
            b.putBoolean("IS_FIRSE_ENTRY", isFirst)

            FragmentLauncher.openFragmentFromFragment(
                this,
                DynamicBloodPressureFragment::class.java,
                b,
                false
            )
            // Called before super.onCreate, so this activity closes once the fragment has been
            // opened.
            finish()
        }

        super.onCreate(bundle)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the stored preference rather than the field. A value written just before
        // recreate() is therefore what onCreate reads back.
        outState.putBoolean("cloud_sync_isopen", AmbulatoryPressurePreference.get("cloud_function", false))
        outState.putInt("try_times", tryTimes)
    }

    override fun onStart() {
        super.onStart()
        // The health service is initialised only when ServiceConnector reports no connection.
        if (ServiceConnector.getInstance().isConnected().not()) {
            HealthService.getInstance().init(this)
        }
        // Connection 20 is bound to the other app's package only when it is not already connected.
        if (ServiceConnector.getInstance()
                .isConnected(20)
                .not()
        ) {
            ServiceConnector.getInstance().bindDefault(
                this,
                "com.mi.healthresearch",
                20
            )
        }

        // Added on every start; the listener removes itself on connect or disconnect.
        ServiceConnector.getInstance().addConnection(connectionListener)
    }

    private fun showCloudSyncDialog() {
        // Only one consent dialog is kept on screen at a time.
        if (cloudSyncDialog != null && cloudSyncDialog!!.isShowing) {
            cloudSyncDialog!!.dismiss()
        }

        // Set only by the positive button; the dismiss listener reads it to tell agreement apart
        // from any other dismissal.
        var goToStart = false

        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(getString(StringRes.cloudSyncTitle))
        builder.setMessage(getString(StringRes.cloudSyncMessage))
        builder.setPositiveButton(getString(StringRes.cloudSyncAgree)) { _, _ ->
            goToStart = true
        }
        // Declining leaves goToStart false, so the dismiss listener that follows does nothing, and
        // the user goes to the other app's main activity.
        builder.setNegativeButton(getString(StringRes.cancel)) { _, _ ->
            val componentName = ComponentName(
                "com.mi.healthresearch",
                "com.mi.research.main.MainActivity"
            )
            val intent = Intent()
            intent.component = componentName
            startActivity(intent)
            finish()
        }
        // Once agreed, the sync state is stored when the dialog is dismissed
        builder.setOnDismissListener {
            if (!goToStart) {
                return@setOnDismissListener
            }
            // Whatever status arrives is stored and the activity recreated. onSaveInstanceState
            // saves that stored value, so onCreate either opens the fragment or stays.
            HealthDeviceApi.getHospitalInstance().addDataListener(object : SyncWebStatusCallback.Stub() {
                    override fun onWebStatusChanged(value: Boolean) {
                        AppLogger.logVerbose("BloodPressureMainActivity", "success , value = " + value)
                        launchOnMain {
                            AmbulatoryPressurePreference.put(
                                "cloud_function",
                                value
                            )
                            recreate()
                        }
                    }

                    override fun onWebStatus(code: Int) {
                        launchOnMain {
                            // An error stores false, so after recreating, onCreate keeps this
                            // activity instead of opening the fragment.
                            AmbulatoryPressurePreference.put(
                                "cloud_function",
                                false
                            )
                            recreate()
                        }
                    }

                })
        }
        // Back press cannot close the dialog, so it is dismissed only by a button or by a later
        // showCloudSyncDialog call.
        builder.setCancelable(false)

        cloudSyncDialog = builder.create()
        cloudSyncDialog!!.show()
    }

    companion object {
        private const val TAG = "BloodPressureMainActivity"
    }
}
