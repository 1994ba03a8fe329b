/*
 * Parent detail screen with day, week and month tabs: positions 1 and 2 map to week and month, and
 * any other position maps to day, both for tag and class. While resumed it registers a service
 * connection. When the service connects it reads the product list and fetches projects on a
 * background coroutine, keeping the one with id 102. It then fills the supported-devices view on
 * the UI thread, or hides that view when the product list is null or empty or no project was
 * found.
 */
package app.bloodpressure.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import android.view.View
import com.mi.healthresearch.R
import app.cybemex.BaseDetailParentFragment
import app.cybemex.DatePagerFragment
import app.process.launchOnDefault
import app.process.launchOnIO
import com.xiaomi.fitness.device.manager.bean.Product as ProductInfo
import app.provider.ProviderBase
import app.remote.ServiceConnector
import device.research.instance
import com.mi.research.project.http.bean.Project
import fitness.service.HealthService
import project.join.ProjectJoinManager

class UnsensibleBloodPressureFragment : BaseDetailParentFragment<DatePagerFragment>() {

    private var project: Project? = null

    private var supportedDevices: List<ProductInfo>? = null

    /**
     * Must agree with getFragmentClass so each tag names the tab placed at that position.
     */
    override fun getTabTag(position: Int): String {
        return when (position) {
            1 -> {
                "BloodPressureWeekFragment"
            }
            2 -> {
                "BloodPressureMonthFragment"
            }
            else -> {
                "BloodPressureDayFragment"
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.unsensible_blood_pressure_fragment
    }

    /**
     * On connect, the product list is stored first so that it is already set when the project
     * callback calls updateSupportedDevices.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            Log.e("BaseFragment", "onServiceConnected: $componentName")
            supportedDevices = ProviderBase.instance.getProductList(null)

            getBloodPressureProject()
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            Log.e("BaseFragment", "onServiceDisconnected: $componentName")
        }
    }

    override fun getDefaultDataType(): Int {
        return 2
    }

    override fun getFragmentClass(position: Int): Class<*> {
        return when (position) {
            1 -> {
                UnsensibleWeekTab::class.java
            }
            2 -> {
                UnsensibleMonthTab::class.java
            }
            else -> {
                UnsensibleDayTab::class.java
            }
        }
    }

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)
        configureToolbar()
    }

    private fun configureToolbar() {
        setActionBarSubtitleRes(R.string.view_detail)
        setActionBarExpandState(0)
        setActionBarResizable(false)
    }

    override fun onResume() {
        super.onResume()
        // The health service is initialised only when the connector reports no connection, and
        // always before the connection is added.
        if (!ServiceConnector.getInstance().isConnected()) {
            HealthService.getInstance().init(requireContext())
        }
        ServiceConnector.getInstance().addConnection(serviceConnection)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the add in onResume so the connection is registered only between resume and
        // pause.
        ServiceConnector.getInstance().removeConnection(serviceConnection)
    }

    private fun updateSupportedDevices() {
        // The update is posted to the main thread, so it stops once the fragment is detached or its
        // activity is ending.
        if (context == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
            return
        }
        // Both values are needed to fill the view; the !! uses below rely on this check.
        if (supportedDevices.isNullOrEmpty() || project == null) {
            binding?.supportedDevicesView?.visibility = View.GONE
            return
        }

        binding?.supportedDevicesView?.updateDevices(
            project!!.latestSupportModule,
            project!!.deviceModulesList,
            supportedDevices!!
        )

    }

    private fun getBloodPressureProject() {
        launchOnDefault {
            ProjectJoinManager.getInstanceLazy()
                .fetchProject(1, 50,
                    { projectResult ->
                        projectResult.projectList.forEach {
                            if (it.projectId == 102) {
                                project = it
                                // updateSupportedDevices touches views, so it runs on the UI
                                // thread. If the fragment has no activity, the update is skipped.
                                activity?.runOnUiThread {
                                    updateSupportedDevices()
                                }
                                return@fetchProject
                            }
                        }
                    },
                    { }
                )
        }

    }
}
