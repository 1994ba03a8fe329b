/*
 * Lists the devices tied to research projects and shows a header for the currently connected
 * device. The view registers a ServiceConnection. When it connects, the product list is loaded
 * from ProviderBase, the header is refreshed and projects are fetched on a background coroutine.
 * Fetched projects are filtered to ids 101, 102, 103 and 105, then on the main thread matched
 * against products by model and merged into displayedProducts, the list the RecyclerView adapter
 * holds. Tapping a row opens DeviceDetailFragment with that product, while the header and the add
 * button lead to the health app's device tab.
 */
package app.injection

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.log.AppLogger
import app.process.launchOnDefault
import app.process.launchOnMain
import app.provider.ProviderBase
import app.provider.ProviderContract
import app.remote.ServiceConnector
import com.bumptech.glide.Glide
import com.mi.research.device.DeviceViewModel
import com.mi.research.project.http.bean.Project
import com.mi.research.project.http.bean.ProjectResult
import devicebinding.DeviceFragmentBinding
import device.DeviceIds
import device.DeviceLayoutIds
import device.DeviceStrings
import device.research.DeviceInfoAccessor
import fragment.FragmentLauncher
import health.device.HeartDeviceAdapter
import device.research.instance
import miuix.appcompat.app.AlertDialog
import project.join.ProjectJoinManager
import app.view.setVisible
import com.xiaomi.fitness.device.manager.bean.Product as ProductInfo

class DeviceFragment : HiltBaseFragment<DeviceViewModel, DeviceFragmentBinding>(DeviceIds.DEVICE_FRAGMENT, DeviceLayoutIds.viewModel) {

    // Loads the product list and the projects once the service is connected
    private val serviceConnection = object : ServiceConnection {
        // productList must be assigned before refreshTitle and fetchAllProjects run, because both
        // read it.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Log.e("BaseFragment", "onServiceConnected: $name")
            productList =
                ProviderBase.instance.getProductList(null)
            refreshTitle()

            // once connected, fetch projects
            fetchAllProjects()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Log.e("BaseFragment", "onServiceDisconnected: $name")
        }
    }
    /**
     * Set by each isDeviceConnected call; refreshTitle relies on that call having just run before
     * it dereferences this with !!.
     */
    private var deviceState: ProviderContract? = null

    /**
     * Stays null until the service connects, and a null list means no product can match a model.
     */
    private var productList: List<ProductInfo>? = null

    /**
     * Holds the connected device's name, or an empty string when no name is available.
     */
    var deviceName = ""

    /**
     * Replaced as a whole on each successful fetch, then read by refreshDisplayedProducts on the
     * main thread.
     */
    private var projects: MutableList<Project> = mutableListOf()

    // Products shown in the device list.
    private val displayedProducts = mutableListOf<ProductInfo>()

    override fun getContentView(): View? = null

    /**
     * Re-reads the connection state so the header reflects changes made while the fragment was in
     * the background.
     */
    override fun onResume() {
        super.onResume()
        refreshTitle()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Unregisters the connection that onViewCreated added.
        ServiceConnector.instance.removeConnection(serviceConnection)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        // onServiceConnected runs later, once the connector reports the service as bound.
        ServiceConnector.instance.addConnection(serviceConnection)
    }

    private fun fetchAllProjects() {
        launchOnDefault {
            // The second lambda is the failure path and does nothing, so a failed fetch leaves
            // both projects and the list unchanged.
            ProjectJoinManager.getInstance().fetchProject(
                1,
                50,
                { projectResult: ProjectResult ->
                    // Keep only projects with these IDs
                    val filteredProjects = projectResult.projectList.filter { project ->
                        project.projectId in listOf(103, 105, 101, 102)
                    }
                    // Clearing before adding replaces the old project set instead of accumulating
                    // repeats across fetches.
                    projects.clear()
                    projects.addAll(filteredProjects)
                    // refreshDisplayedProducts touches views, so it is moved onto the main thread.
                    launchOnMain {
                        // Once we have the list of projects, update device product list display
                        refreshDisplayedProducts()
                    }
                },
                {
                }
            )
        }
    }


    /**
     * Iterates over the projects from the all projects list and displays the corresponding device products.
     */
    private fun refreshDisplayedProducts() {
        // Clear the current displayed list.
        displayedProducts.clear()

        // Use a temporary map keyed by model so that each unique device is stored once
        val deviceMap = mutableMapOf<String, ProductInfo>()

        // For each project in the fetched all projects list
        for (project in projects) {
            // For example, if model "A" appears in modules of project 103 and then of 101,
            // deviceMap ends up with one product whose projectIds are {103, 101} and whose
            // productId is 103.
            val projectId = project.projectId
            // Get the list of module info for the project
            val deviceList = project.deviceModulesList
            // For each module in the project list
            deviceList?.forEach { moduleInfo ->
                // Look up products in device list that match this module model
                val matchingProducts = productList?.filter { it.model == moduleInfo.moduleInfo }
                // Only the first matching product is taken over for this module.
                if (!matchingProducts.isNullOrEmpty()) {
                    matchingProducts.first { product ->
                        if (deviceMap[product.model] == null) {
                            // initialize if null

                            if (product.projectIds == null) {
                                // The set is created only once per product, and plus then builds a
                                // new set rather than changing the old one.
                                product.projectIds = LinkedHashSet()
                            }
                            product.projectIds = product.projectIds?.plus(projectId)
                            // These fields are written on the shared ProductInfo objects from
                            // productList. A later refresh therefore reassigns them, and the set
                            // keeps repeated project ids from being doubled.
                            product.productId = projectId
                            product.alias = moduleInfo.intro
                            deviceMap[product.model] = product
                        } else {
                            // if already present, add the project ID to the set
                            deviceMap[product.model]!!.let { it.projectIds = it.projectIds?.plus(projectId) }
                        }
                        deviceMap[product.model] != null
                    }
                }
            }
        }

        // mutableMapOf keeps insertion order, so devices appear in the order their first matching
        // project was seen.
        for (product in deviceMap) {
            AppLogger.logVerbose(
                "BaseFragment",
                "allProjectList  model ${product.value.model}  intro ${product.value.alias}"
            )
            displayedProducts.add(product.value)
        }

        // The safe call skips the refresh if no adapter has been set yet.
        mBinding.devicesListRv.adapter?.notifyDataSetChanged()
        // Show the title once there are products to list
        if (displayedProducts.isNotEmpty()) {
            // The title is only ever shown here and never hidden again, even if a later refresh
            // finds no products.
            mBinding.titleTv.setVisible(true)
        }
    }

    private fun refreshTitle() {
        // Guards against view access after the fragment is finishing, since this also runs from
        // the service callback.
        if (isFinishedOrDestroyed) return
        // The check also refreshes deviceState and deviceName as side effects.
        if (isDeviceConnected()) {
            mBinding.llTitle.setVisible(false)
            mBinding.llTitleDevice.setVisible(true)
            // When productList is still null or nothing matches, the method returns after
            // switching headers, leaving the previous image and name in place.
            val list = productList?.filter { it.model == deviceState!!.deviceInfo?.model }
            if (list.isNullOrEmpty()) {
                return
            }
            Glide.with(requireContext()).load(list.first().bigPreview).into(mBinding.deviceImage)
            mBinding.productName.text = list.first().productName
            val status =
                if (deviceState!!.isConnected()) getString(DeviceStrings.connected) else getString(DeviceStrings.disconnected)
            mBinding.deviceStatus.text = status
        } else {
            mBinding.llTitle.setVisible(true)
            mBinding.llTitleDevice.setVisible(false)
        }
    }

    /**
     * A null state from DeviceInfoAccessor counts as not connected.
     */
    private fun isDeviceConnected(): Boolean {
        deviceState = DeviceInfoAccessor.instance
            .deviceInfo
        val isConnected = deviceState?.isConnected() ?: false
        Log.e("BaseFragment", "checkDeviceState: $deviceState>>${deviceState?.isConnected()}")
        // Falls back to an empty string when any link in the chain to the name is null or the name
        // is empty.
        deviceName = if (!TextUtils.isEmpty(deviceState?.deviceInfo?.device?.name)) {
            deviceState!!.deviceInfo!!.device!!.name
        } else {
            ""
        }

        return isConnected
    }

    /**
     * The adapter receives displayedProducts itself, so the later clear, add and notify in
     * refreshDisplayedProducts show up in the list.
     */
    override fun DeviceFragmentBinding.onBindingCreated() {
        // Create adapter using the current displayed (device) product list.
        val adapter = HeartDeviceAdapter(displayedProducts).apply {
            setOnItemClickListener(object : HeartDeviceAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val bundle = Bundle()
                    // DeviceDetailFragment reads the product back under this same "device_info"
                    // key.
                    bundle.putParcelable("device_info", displayedProducts[position])
                    FragmentLauncher.openFragment(
                        this@DeviceFragment,
                        DeviceDetailFragment::class.java,
                        bundle
                    )
                }
            })
        }
        devicesListRv.adapter = adapter
        devicesListRv.layoutManager = LinearLayoutManager(requireContext())
        addDevice.setOnClickListener {
            showGoToHealthDialog()
        }
        llTitle.setOnClickListener {
            // startActivity throws ActivityNotFoundException when no app handles the intent; it is
            // caught and only printed.
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("mihealth://intent?pageType=devicetab")
                intent.setPackage("com.mi.health")
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Asks whether to open the device tab of the health app.
     */
    private fun showGoToHealthDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(null)
        builder.setMessage(getString(DeviceStrings.addDeviceMessage))
        // The confirm action sends the same device-tab intent that a tap on the header does.
        builder.setPositiveButton(getString(DeviceStrings.goToHealth)) { _: DialogInterface, _: Int ->
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("mihealth://intent?pageType=devicetab")
                intent.setPackage("com.mi.health")
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Cancel only closes the dialog.
        builder.setNegativeButton(getString(DeviceStrings.cancel)) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
        builder.show()
    }
}
