package app.home

import res.BindingVariables
import res.ChartParams
import res.ChartTypes
import res.HealthIds
import ui.TabLayoutUtils
import android.app.ActivityOptions
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import app.device.HeartFeature
import app.device.ModuleRegistry
import app.device.PressureFeature
import app.device.ReportFeature
import app.device.SleepTracker
import app.device.StepsFeature
import app.home.ProjectListeners.OnGoPageClickListener
import app.log.AppLogger
import app.services.Services
import app.sync.SyncService
import app.util2.AppUtil
import app.util2.NetworkUtils
import binding.HomeBinding
import com.mi.research.health.HealthViewModel
import com.mi.research.health.bean.ProjectItem
import health.onboarding.PrivacyNavigator
import health.onboarding.getPrivacyNavigatorForActivity
import health.onboarding.getPrivacyNavigatorForFragment
import timepicker.BaseDialogFragment
import timepicker.DialogCallback
import upgrade.AppUpgrader

class HomeFragment :
    BaseBindingFragment<HealthViewModel, HomeBinding>(HealthIds.c, BindingVariables.i),
    OnGoPageClickListener {

    /**
     * Shows a non-cancelable dialog for packageName; only the positive button goes on to openPage,
     * and any button then dismisses.
     */
    private fun installApp(packageName: String, message: Int) {
        val installAppDialog = BaseDialogFragment.CommonDialogBuilder("installApp")
            .setCancelable(false)
            .setPositiveButtonRes(ChartTypes.R)
            .setNegativeButtonRes(ChartTypes.a)
            .setTitleRes(ChartTypes.T)
            .setMessageRes(message)
            .create()
        installAppDialog.setCancelable(false)
        installAppDialog.addCallback(object : DialogCallback() {
            override fun onButtonClick(
                tag: String?,
                dialog: DialogInterface?,
                which: Int
            ) {
                super.onButtonClick(tag, dialog, which)
                // -1 is DialogInterface.BUTTON_POSITIVE, so negative and neutral clicks skip
                // openPage.
                if (which == -1) {
                    openPage(packageName)
                }
                this@HomeFragment.dismissDialog()
            }
        })
        installAppDialog.show(childFragmentManager)
    }

    private fun openPage(packageName: String) {
        // The click can land after the fragment detaches, and requireContext() would throw then.
        if (context == null) {
            return
        }
        AppUpgrader
            .clearAppUpgrade(requireContext(), packageName)
    }

    /**
     * Returns 0 when there is no context, no package manager or the package is not installed. A
     * missing package therefore reads as older than any positive threshold.
     */
    private fun getVersionCode(packageName: String): Int {
        var versionCode = 0
        try {
            val packageManager = context?.packageManager
            val packageInfo = packageManager?.getPackageInfo(packageName, 0)
            versionCode = packageInfo?.versionCode ?: 0
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    private fun applyHeaderStyle(title: Int, bg: Int) {
        binding.noData.noDataIcon
            .setBackgroundResource(bg)
        binding.noData.noDataText
            .text = getString(title)
    }

    override val refreshLayout: View?
        get() = binding.swipeRefreshLayout

    /**
     * The item's project id takes precedence over id, and id is used only when item or its project
     * id is null. Nothing is dispatched until both privacy checks pass.
     */
    override fun onGoPageClick(item: ProjectItem?, id: Int?, transform: ActivityOptions?) {
        var appId = id
        AppLogger.logVerbose(FRAGMENT_TAG, "首页发起页面跳转$appId")

        val upgradeChecker = PrivacyNavigator.getPrivacyNavigatorForActivity(requireActivity())
        // This check comes first: without the privacy screen shown, the record check below is
        // never reached.
        if (!upgradeChecker.isPrivacyShown) {
            val bundle = Bundle()
            bundle.putBoolean("showprivacy", true)
            PrivacyNavigator.getPrivacyNavigatorForActivity(requireActivity()).showPrivacyActivity(
                requireActivity(),
                bundle = bundle
            )
            return
        }

        // 如果没有隐私记录，弹出弹窗
        if (!upgradeChecker.hasPrivacyRecord()) {
            // The callback is empty, so the user has to click again after this check completes.
            upgradeChecker.checkPrivacyWithCallback(requireContext()) { }
            return
        }

        appId = item?.itemProjectId ?: appId
        // Ids not listed in the companion object fall through with no action.
        when (appId) {
            PROJECT_ID_SLEEP -> {
                ModuleRegistry.provideSleepTracker(SleepTracker.DEFAULT)
                    .stop(requireContext())
            }
            PROJECT_ID_REPORT -> {
                ModuleRegistry.provideReportFeature(ReportFeature.DEFAULT)
                    .initialize(requireContext())
            }
            PROJECT_ID_PRESSURE -> {
                ModuleRegistry.providePressureFeature(PressureFeature.DEFAULT)
                    .start(requireContext())
            }
            PROJECT_ID_STEPS -> {
                ModuleRegistry.provideStepsFeature(StepsFeature.DEFAULT)
                    .start(requireContext())
            }
            PROJECT_ID_HEART -> {
                ModuleRegistry.provideHeartFeature(HeartFeature.DEFAULT)
                    .start(requireContext())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener and mode are set again on every resume, so a return from the privacy screen
        // picks up the new state.
        viewModel!!.setListener(this)
        val upgradeChecker = PrivacyNavigator.getPrivacyNavigatorForActivity(requireActivity())
        viewModel!!.setBasicMode(upgradeChecker.isPrivacyShown)
        if (upgradeChecker.isPrivacyShown) {
            viewModel!!.queryProjectList()

            val checker = PrivacyNavigator.getPrivacyNavigatorForFragment(this)
            viewModel!!.isDetailMode = checker.hasPrivacyRecord()
            Services
                .cloudManagerOf(SyncService.pairCallbacks)
                .syncWithServer(false, "home_page")

        } else {
            viewModel!!.queryBasicModeProjectList()
        }
    }

    override fun HomeBinding.onBindingReady() {
        // The checker is taken once, but isPrivacyShown is read again on each refresh, so a
        // refresh after the privacy screen takes the full branch.
        val privacyChecker = PrivacyNavigator.getPrivacyNavigatorForActivity(requireActivity())
        this@HomeFragment.binding.swipeRefreshLayout
            .setOnRefreshListener {
                if (!privacyChecker.isPrivacyShown) {
                    viewModel!!.queryBasicModeProjectList()
                    val bundle = Bundle()
                    bundle.putBoolean("showprivacy", true)
                    PrivacyNavigator.getPrivacyNavigatorForActivity(requireActivity()).showPrivacyActivity(
                        requireActivity(),
                        bundle = bundle
                    )
                } else {
                    viewModel!!.queryProjectList()
                    Services
                        .cloudManagerOf(SyncService.pairCallbacks)
                        .syncWithServer(true, "home_page")
                    // This branch clears the spinner right away, without waiting for the query or
                    // sync to finish.
                    this@HomeFragment.binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        if (privacyChecker.isPrivacyShown) {
            // The header style is chosen when the observer fires, using connectivity at that
            // moment.
            viewModel!!.emptyState.observe(this@HomeFragment, {
                val context = AppUtil.application
                val isConnected = NetworkUtils.instance.isNetworkConnected(context)
                if (isConnected) {
                    applyHeaderStyle(ChartTypes.A, ChartParams.c)
                } else {
                    applyHeaderStyle(ChartTypes.B, ChartParams.j)
                }
                TabLayoutUtils.setVisible(this@HomeFragment.binding.noData.noDataView, it!!)
            })
            if (!AppUtil.isPackageInstalled(requireContext(), "com.mi.health")) {
                if (privacyChecker.isPrivacyShown) {
                    installApp("com.mi.health", ChartTypes.S)
                }
            } else {
                val versionCode = getVersionCode("com.mi.health")
                // An installed version below 331000 gets the same dialog as a missing install,
                // with a different message.
                if (versionCode < 331000) {
                    if (privacyChecker.isPrivacyShown) {
                        installApp("com.mi.health", ChartTypes.U)
                    }
                }
            }
        } else {
            // Without privacy shown, only the empty view's visibility follows emptyState, and the
            // header is left unstyled.
            viewModel!!.emptyState.observe(this@HomeFragment) { TabLayoutUtils.setVisible(this@HomeFragment.binding.noData.noDataView, it!!) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel!!.joinPrompt.observe(viewLifecycleOwner) { aBoolean: Boolean ->
            if (aBoolean) {
                val bundle = Bundle()
                bundle.putBoolean("showprivacy", true)
                PrivacyNavigator.getPrivacyNavigatorForActivity(requireActivity()).showPrivacyActivity(
                    requireActivity(), bundle = bundle
                )
            }
        }
        viewModel!!.extraPrompt.observe(viewLifecycleOwner)
        { aBoolean: Boolean ->
            if (!aBoolean) return@observe
            // This prompt acts only in basic mode and is ignored otherwise.
            if (!viewModel!!.isBasicMode) return@observe
            val checker = PrivacyNavigator.getPrivacyNavigatorForActivity(requireActivity())
            checker.checkPrivacyWithCallback(
                requireActivity()
            ) { origin ->
                if (origin) {
                    viewModel?.isDetailMode = false
                }
            }
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "HealthFragment"

        private const val PROJECT_ID_SLEEP = 103
        private const val PROJECT_ID_REPORT = 102
        private const val PROJECT_ID_PRESSURE = 101
        private const val PROJECT_ID_STEPS = 104
        private const val PROJECT_ID_HEART = 105
    }
}
