/*
 * Opens one of two blood pressure screens and reports whether the current device supports this
 * feature. isEnabled depends on the device list handed over by setReports, so that call must come
 * first, otherwise the result is false. initialize picks the screen from the result of
 * ReportFeature.provideReportFeature.isEnabled(). release starts JoinBpResearchActivity.
 */
package bloodpressure.chart

import android.content.Context
import android.content.Intent
import app.bloodpressure.ui.BloodPressureDataFragment
import app.bloodpressure.ui.DynamicBloodPressureFragment
import app.device.DeviceModelInformation
import app.device.provideReportFeature
import app.device.ReportFeature
import com.mi.zenvetor.bloodpressure.activity.JoinBpResearchActivity
import com.xiaomi.fitness.baseui.common.FragmentParams
import device.research.DeviceInfoAccessor
import device.research.instance
import fragment.CommonActivityLauncher

class BpResearchEntry: ReportFeature {
    override fun initialize(context: Context) {
        // If CommonActivityLauncher.getInstance() returns null, neither fragment is started.
        if(ReportFeature.provideReportFeature.isEnabled()){
            CommonActivityLauncher.getInstance()?.startFragment(
                context,
                FragmentParams.Builder()
                    .clazz(BloodPressureDataFragment::class.java)
                    .arguments(null)
                    .flag(true)
                    .build(),
                true
            )
        }else{
            CommonActivityLauncher.getInstance()?.startFragment(
                context,
                FragmentParams.Builder()
                    .clazz(DynamicBloodPressureFragment::class.java)
                    .arguments(null)
                    .flag(true)
                    .build(),
                true
            )
        }
    }

    override fun isEnabled(): Boolean {

        val currentDevice = DeviceInfoAccessor.instance.deviceInfo

        // Only entries whose moduleInfo equals the current device's model count. With no current
        // device, the model being compared is null.
        val list  = deviceItems?.filter { deviceItem ->
            deviceItem.moduleInfo == currentDevice?.getDeviceInfo()?.model
        }

        // With no matching entry, or no list set yet, the result is false.
        return list?.any { it.supportPressureType == 4 } ?: false
    }

    private var deviceItems: List<DeviceModelInformation>? = null

    override fun setReports(reports: List<DeviceModelInformation>) {
        deviceItems = reports
    }

    override fun release(context: Context) {
        context.startActivity(Intent(context,JoinBpResearchActivity::class.java))
    }
}
