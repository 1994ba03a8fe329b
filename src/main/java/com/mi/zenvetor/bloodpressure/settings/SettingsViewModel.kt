/*
 * Sends a blood pressure research setting to a device, addressed by its did, through the
 * HealthDeviceApi hospital instance from a coroutine on the main dispatcher.
 */
package com.mi.zenvetor.bloodpressure.settings

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getHospitalInstance
import com.mi.command.data.BPSetting
import com.xiaomi.fitness.baseui.AbsViewModel
import command.callback.ResearchCommandCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsViewModel : AbsViewModel() {
    override fun onRestoreState(bundle: Bundle?) {

    }

    fun setBPResearch(did: String, bpSetting: BPSetting) {
        viewModelScope.launch(Dispatchers.Main) {
            HealthDeviceApi.getHospitalInstance().setBPResearch(
                did,
                bpSetting,
                object : ResearchCommandCallback.Stub() {
                    // Both callback bodies are empty, so the error code and any message from the
                    // device are discarded and setBPResearch reports nothing back to its caller.
                    override fun onCommandResult(mac: String?, errCode: Int) {
                    }

                    override fun onCommandMessage(data: String?) {
                    }

                })
        }
    }
}
