/*
 * Sends a sleep evaluation reminder setting to a device through HealthDeviceApi and only logs the
 * outcome. updateReminder first logs the request. It then launches on the IO dispatcher in
 * viewModelScope, so the call runs off the main thread and is cancelled when the view model is
 * cleared.
 */
package com.mi.sleep_research.viewmodel

import androidx.lifecycle.viewModelScope
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getHospitalInstance
import app.log.FitnessLog
import command.callback.ResearchCommandCallback
import com.mi.command.data.SleepEvaluateReminder
import com.xiaomi.fitness.baseui.AbsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BelvaViaEvaluateRemindVM : AbsViewModel() {
    companion object {
        private const val TAG = "BelvaViaEvaluateRemindVM"
    }

    var lastDid = ""
    private set
    fun isReminderEnabled():Boolean{
        return true
    }

    fun updateReminder(did:String, sleepEvaluateReminder: SleepEvaluateReminder) {
        FitnessLog.verbose(TAG,
           "setSleepEvaluateRemind , did$did , sleepEvaluateReminder$sleepEvaluateReminder")
        viewModelScope.launch(Dispatchers.IO) {
            // Both callback methods only log the device id and code, so no result reaches the
            // caller or this view model's state.
            HealthDeviceApi.getHospitalInstance().setSleepEvaluateReminder(did,sleepEvaluateReminder,
                object : ResearchCommandCallback.Stub()
                {
                    override fun onCommandResult(did: String?, code: Int) {
                        FitnessLog.verbose(TAG, "onFailure,did:$did ," +
                                " code:$code")

                    }
                    override fun onCommandMessage(did: String?) {
                        FitnessLog.verbose(TAG, "onSuccess:did$did")
                    }
                })
        }
    }
}
