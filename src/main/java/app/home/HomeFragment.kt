/*
 * Runs the home screen's project list and puts every project action behind the privacy flow from
 * PrivacyNavigator. onResume and the swipe-refresh listener use isPrivacyShown to choose between
 * the full list, which is queryProjectList plus a server sync, and the basic-mode list. The view
 * model's emptyState, joinPrompt and extraPrompt LiveData drive the empty placeholder and the
 * privacy prompts. Taps reach onGoPageClick, which calls a project's feature only after the
 * privacy screen was shown and a privacy record exists. When privacy is shown, binding setup also
 * checks a hard-coded package and its version code and may offer installApp's dialog.
 */
package app.home

import res.BindingVariables
import res.ChartParams
import res.ChartTypes
import res.HealthIds
import android.app.ActivityOptions
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import app.device.HeartFeature
import app.device.provideHeartFeature
import app.device.providePressureFeature
import app.device.provideReportFeature
import app.device.provideSleepTracker
import app.device.provideStepsFeature
import app.device.PressureFeature
import app.device.ReportFeature
import app.device.SleepTracker
import app.device.StepsFeature
import app.home.HealthCardAdapter.OnGoPageClickListener
import app.log.AppLogger
import app.services.cloudManagerOf
import app.sync.SyncService
import app.util2.AppUtil
import app.util2.NetworkUtils
import app.view.setVisible
import binding.HealthFragmentBinding
import com.mi.research.health.HealthViewModel
import com.mi.research.health.bean.ProjectItem
import health.onboarding.PrivacyNavigator
import health.onboarding.getPrivacyNavigatorForActivity
import health.onboarding.getPrivacyNavigatorForFragment
import timepicker.BaseDialogFragment
import timepicker.DialogCallback
import upgrade.AppUpgrader

class HomeFragment :
    HiltHomeFragment<HealthViewModel, HealthFragmentBinding>(HealthIds.c, BindingVariables.i),
    OnGoPageClickListener {

    /**
     * Builds a non-cancelable two-button dialog whose message resource is the caller's, so the
     * same dialog serves both "not installed" and "version too low" cases.
     */
    private fun installApp(packageName: String, message: Int) {
        val installAppDialog = BaseDialogFragment.Builder("installApp")
            .setCancelable(false)
            .setPositiveButtonRes(ChartTypes.R)
            .setNegativeButtonRes(ChartTypes.a)
            .setTitleRes(ChartTypes.T)
            .setMessageRes(message)
            .create()
        // Cancelability is set again on the fragment itself as well as through the builder.
        installAppDialog.setCancelable(false)
        installAppDialog.addCallback<BaseDialogFragment<*>>(object : DialogCallback() {
            override fun onButtonClick(
                tag: String?,
                dialog: DialogInterface?,
                which: Int
            ) {
                super.onButtonClick(tag, dialog, which)
                // -1 is DialogInterface.BUTTON_POSITIVE, so only the positive button calls
                // openPage; either button dismisses the dialog afterwards.
                if (which == -1) {
                    openPage(packageName)
                }
                installAppDialog.dismiss()
            }
        })
        installAppDialog.show(childFragmentManager)
    }

    /**
     * Returns early when the fragment is detached, because requireContext() would throw in that
     * state.
     */
    private fun openPage(packageName: String) {
        if (context == null) {
            return
        }
        AppUpgrader
            .clearAppUpgrade(requireContext(), packageName)
    }

    /**
     * Returns 0 when the context is null or the package is not installed, so a missing package
     * always compares as lower than any positive threshold.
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

    /**
     * Sets the placeholder's icon background and title from resource ids, so callers switch
     * between the online and offline look.
     */
    private fun applyHeaderStyle(title: Int, bg: Int) {
        mBinding.noData.iconView
            .setBackgroundResource(bg)
        mBinding.noData.titleView
            .text = getString(title)
    }

    override fun getContentView(): View? = null

    val refreshLayout: View?
        get() = mBinding.swipeRefreshLayout

    /**
     * The privacy checks run before the project id is resolved, so a tap does nothing beyond
     * starting the privacy flow until both the screen was shown and a record exists.
     */
    override fun onGoPageClick(item: ProjectItem?, id: Int?, transform: ActivityOptions?) {
        var appId = id
        AppLogger.logVerbose(FRAGMENT_TAG, "首页发起页面跳转$appId")

        val upgradeChecker = PrivacyNavigator.getPrivacyNavigatorForActivity(requireActivity())
        if (!upgradeChecker.isPrivacyShown()) {
            val bundle = Bundle()
            bundle.putBoolean("showprivacy", true)
            // The "showprivacy" flag is the same bundle that refresh and joinPrompt send, so every
            // path opens the privacy activity the same way.
            PrivacyNavigator.getPrivacyNavigatorForActivity(requireActivity()).showPrivacyActivity(
                requireActivity(),
                bundle = bundle
            )
            return
        }

        // 如果没有隐私记录，弹出弹窗
        if (!upgradeChecker.hasPrivacyRecord()) {
            // The callback is empty, so the tap is not replayed after the check, and the user has
            // to tap again.
            upgradeChecker.checkPrivacyWithCallback(requireContext()) { }
            return
        }

        // The item's project id overrides the passed id, and a null item falls back to it; for
        // example a null item with id 104 starts the steps feature.
        appId = item?.itemProjectId ?: appId
        // Ids other than the five constants match no branch, so the tap is silently ignored.
        when (appId) {
            PROJECT_ID_SLEEP -> {
                SleepTracker.provideSleepTracker
                    .stop(requireContext())
            }
            PROJECT_ID_REPORT -> {
                ReportFeature.provideReportFeature
                    .initialize(requireContext())
            }
            PROJECT_ID_PRESSURE -> {
                PressureFeature.providePressureFeature
                    .start(requireContext())
            }
            PROJECT_ID_STEPS -> {
                StepsFeature.provideStepsFeature
                    .start(requireContext())
            }
            PROJECT_ID_HEART -> {
                HeartFeature.provideHeartFeature
                    .start(requireContext())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The view model gets this fragment as its click listener again on every resume.
        getViewModel().listener = this
        val upgradeChecker = PrivacyNavigator.getPrivacyNavigatorForActivity(requireActivity())
        // isBasicMode is set to the value of isPrivacyShown.
        getViewModel().isBasicMode = upgradeChecker.isPrivacyShown()
        if (upgradeChecker.isPrivacyShown()) {
            getViewModel().queryProjectList()

            val checker = PrivacyNavigator.getPrivacyNavigatorForFragment(this)
            // isDetailMode follows whether a privacy record exists, read through the
            // fragment-scoped navigator.
            getViewModel().isDetailMode = checker.hasPrivacyRecord()
            // Resume syncs with false as the first argument, while a pull-to-refresh passes true.
            SyncService
                .cloudManagerOf()
                .syncWithServer(false, "home_page")

        } else {
            getViewModel().queryBasicModeProjectList()
        }
    }

    override fun HealthFragmentBinding.onBindingCreated() {
        val privacyChecker = PrivacyNavigator.getPrivacyNavigatorForActivity(requireActivity())
        mBinding.swipeRefreshLayout
            .setOnRefreshListener {
                // isPrivacyShown is read on each refresh, not once at bind time, so a refresh
                // after the user finishes the privacy flow takes the full-list branch.
                if (!privacyChecker.isPrivacyShown()) {
                    getViewModel().queryBasicModeProjectList()
                    val bundle = Bundle()
                    bundle.putBoolean("showprivacy", true)
                    PrivacyNavigator.getPrivacyNavigatorForActivity(requireActivity()).showPrivacyActivity(
                        requireActivity(),
                        bundle = bundle
                    )
                } else {
                    getViewModel().queryProjectList()
                    SyncService
                        .cloudManagerOf()
                        .syncWithServer(true, "home_page")
                    // Only the full-list branch clears the refreshing indicator here.
                    mBinding.swipeRefreshLayout.isRefreshing = false
                }
            }
        if (privacyChecker.isPrivacyShown()) {
            // On each emptyState change, the placeholder style is chosen from the current network
            // state, and its visibility follows the value. A null value throws at the !! unwrap.
            getViewModel().emptyState.observe(viewLifecycleOwner, {
                val context = AppUtil.getApplication()
                val isConnected = NetworkUtils.isNetworkConnected(context)
                if (isConnected) {
                    applyHeaderStyle(ChartTypes.A, ChartParams.c)
                } else {
                    applyHeaderStyle(ChartTypes.B, ChartParams.j)
                }
                mBinding.noData.root.setVisible(it!!)
            })
            // A missing package prompts with one message; an installed package below version code
            // 331000 prompts with another. For example, version code 0 from a failed lookup would
            // also trigger it.
            if (!AppUtil.isPackageInstalled(requireContext(), "com.mi.health")) {
                if (privacyChecker.isPrivacyShown()) {
                    installApp("com.mi.health", ChartTypes.S)
                }
            } else {
                val versionCode = getVersionCode("com.mi.health")
                if (versionCode < 331000) {
                    if (privacyChecker.isPrivacyShown()) {
                        installApp("com.mi.health", ChartTypes.U)
                    }
                }
            }
        } else {
            // Without privacy, only placeholder visibility is tied to emptyState, with no
            // network-based styling. The owner here is the fragment, not viewLifecycleOwner.
            getViewModel().emptyState.observe(this@HomeFragment) { mBinding.noData.root.setVisible(it!!) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A true joinPrompt opens the privacy activity with the same "showprivacy" bundle; false
        // does nothing.
        getViewModel().joinPrompt.observe(viewLifecycleOwner) { aBoolean: Boolean ->
            if (aBoolean) {
                val bundle = Bundle()
                bundle.putBoolean("showprivacy", true)
                PrivacyNavigator.getPrivacyNavigatorForActivity(requireActivity()).showPrivacyActivity(
                    requireActivity(), bundle = bundle
                )
            }
        }
        getViewModel().extraPrompt.observe(viewLifecycleOwner)
        { aBoolean: Boolean ->
            if (!aBoolean) return@observe
            // The extra privacy check runs only when isBasicMode is true, which is set from
            // isPrivacyShown in onResume.
            if (!getViewModel().isBasicMode) return@observe
            val checker = PrivacyNavigator.getPrivacyNavigatorForActivity(requireActivity())
            checker.checkPrivacyWithCallback(
                requireActivity()
            ) { origin ->
                if (origin) {
                    // A true result from the check turns detail mode off; a false result leaves it
                    // unchanged.
                    getViewModel().isDetailMode = false
                }
            }
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "HealthFragment"

        /**
         * These ids are compared against the resolved project id in onGoPageClick; 101 to 104 are
         * also the ids of the mock projects.
         */
        private const val PROJECT_ID_SLEEP = 103
        private const val PROJECT_ID_REPORT = 102
        private const val PROJECT_ID_PRESSURE = 101
        private const val PROJECT_ID_STEPS = 104
        private const val PROJECT_ID_HEART = 105
    }
}
