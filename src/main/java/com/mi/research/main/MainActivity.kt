/*
 * Hosts the main tabbed screen and holds it behind the privacy flow, the remote service connection
 * and the account login. onCreate sends users who have neither seen the privacy screen nor agreed
 * to the privacy activity and finishes. onBindingCreated builds one tab per MainTab in index
 * order, and each tab's tag holds its fragment; the tab listener swaps fragments only after the
 * privacy checks pass. checkPrivacy either waits for the remote service through a
 * ServiceConnectionHandler, which later calls checkLoginToken, or calls checkLoginToken directly
 * when in the same process. onNewIntent records the research type, which ProjectListCallback reads
 * back through getResearchType after fetchProjects.
 */
package com.mi.research.main

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Bundle
import android.os.IBinder
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import app.main.ConstantValues
import mainui.R
import app.main.HiltVmActivity
import app.ui.binding.MainLayoutBindingBase
import app.about.binding.MainTab
import app.base2.BaseFragment
import app.remote.IntentResultLauncher
import app.remote.ServiceConnector
import app.log.AppLogger
import app.process.getDrawable
import app.process.getDimension2
import app.process.launchOnDefault
import app.process.launchOnMain
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.userprofile2.UserProfileSource
import app.instance.getInstance
import app.account.token.ServiceTokenManager
import account2.getAccountService
import account2.getAccountModel
import health.onboarding.PrivacyNavigator
import health.onboarding.getPrivacyNavigatorForActivity
import app.webview.WebCookieSetter
import upgrade.AppUpgrader
import account.AccountService
import fitness.service.HealthService
import project.join.ProjectJoinManager
import ui.ext.showFragment
import prefs.PreferencesFactory
import app.base2.LoadingHost.LoadingDefaults

/**
 * 主页
 */
@Route(path = "/main/activity/main")
class MainActivity : HiltVmActivity<MainViewModel, MainLayoutBindingBase>(), IntentResultLauncher {
    /**
     * Read in onBindingCreated to build the tabs, so it must be assigned before then or the
     * lateinit access throws.
     */
    lateinit var mMainTabs: Set<MainTab>
    /**
     * Fragment now in the content frame; it stays null until the first switch, which decides
     * between replace and showFragment.
     */
    private var currentFragment :BaseFragment? = null

    var userRepo: ServiceTokenManager? = null
    /**
     * Created on the first need in checkLoginToken and then reused, so every account check gets
     * the same LoginCallback instance.
     */
    private var loginCallback: ((Boolean) -> Unit)? = null
    /**
     * Set on the first onCreate; onNewIntent writes the IS_FROM_FITNESS flag through it.
     */
    private var prefs: SharedPreferences? = null
    private var tabIndex = -1
    /**
     * Pending one-shot connection listener; checkPrivacy removes any previous one before
     * registering a new one, and onDestroy clears it.
     */
    private var connectionHandler: ServiceConnectionHandler? = null
    /**
     * Research type from the latest intent's RESEARCH_TYPE extra, or -1; only 1 and 2 lead to a
     * project fetch.
     */
    private var researchType = -1

    /**
     * The listener is added before any tab, so the automatic selection of the first added tab also
     * passes through onTabSelected.
     */
    override fun MainLayoutBindingBase.onBindingCreated() {
        tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val privacyNavigator = PrivacyNavigator.getPrivacyNavigatorForActivity(this@MainActivity)
                // Tab 0 is always reachable; for any other tab, while the privacy screen has not
                // been shown, the privacy activity opens with showprivacy set and the switch is
                // cancelled.
                if (!(privacyNavigator.isPrivacyShown() || tab?.position == 0)) {
                    AppLogger.logVerbose("NotificationPermission", "未同意基础模式,弹出")
                    privacyNavigator.showPrivacyActivity(this@MainActivity,
                        bundle = Bundle().apply {
                            putBoolean("showprivacy", true)
                        })
                    return
                }

                // Runs the privacy, service-connection and login flow on every selection that gets
                // this far.
                checkPrivacy()
                // With no privacy record, a non-zero tab starts a privacy check whose result is
                // discarded, and the fragment is not switched.
                if (!(privacyNavigator.hasPrivacyRecord() || tab?.position == 0)) {
                    privacyNavigator.checkPrivacyWithCallback(
                        this@MainActivity,
                        PrivacyCallbackNoOp
                    )
                    return
                }
                // The tag holds the fragment stored when the tab was built in onBindingCreated.
                val fragment = tab?.tag as BaseFragment
                // The first switch replaces the frame contents; later ones go through showFragment
                // with the previous fragment.
                if(currentFragment ==null){
                    this@MainActivity.supportFragmentManager.beginTransaction().replace(R.id.contentFrame, fragment).commit()
                }else{
                    this@MainActivity.showFragment(R.id.contentFrame, fragment, currentFragment)
                }
                currentFragment = fragment

                val index = tab?.position
                // The tracking name defaults to the status page and changes only for positions 1
                // and 2, so position 3 or higher is tracked as status_tab_page.
                var name = "status_tab_page"
                if (index != null) {
                    when(index) {
                        0 ->{
                            name = "status_tab_page"
                        }
                        1 ->{
                            name = "device_tab_page"
                        }
                        2 ->{
                            name = "profile_tab_page"
                        }
                    }
                }

                OneTrackApi.getOneTrack().trackStat(
                    OneTrackStatBean("c_pa_v3", "1548.0.0.0.43954"),
                    "name",
                    name
                )

                // Switches this tab's text to the selected colour; onTabUnselected restores the
                // previous tab's normal colour.
                updateTabColor(tab!!, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabColor(it, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Records a view of the status page once during setup.
        OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("c_pa_v3", ""), "name","status_tab_page")

        // Tabs are sorted by MainTab.index and inserted at their sorted position, so the tab with
        // the lowest index lands at position 0.
        mMainTabs.sortedWith(TabComparator()).forEachIndexed { index, it ->
            val tab = mBinding.tabLayout.newTab()
            val tabView = this@MainActivity.layoutInflater.inflate(R.layout.layout_main_activity_tab,null) as TextView
            tab.customView =  tabView

            val tabIcon = this@MainActivity.getDrawable(it.icon)
            val tabIconSize = this@MainActivity.getDimension2(R.dimen.tab_icon_wh).toInt()
            // The icon bounds form a square of the tab_icon_wh size, so the drawable is drawn at
            // that size above the text.
            tabIcon!!.setBounds(0, 0, tabIconSize, tabIconSize)

            tabView.setCompoundDrawablesWithIntrinsicBounds(null,tabIcon,null,null)
            tabView.setText(it.name)
            tab.tag = it.fragment
            tabLayout.addTab(tab,index)
        }
    }

    /**
     * If the privacy screen has not been shown, resets the privacy state and stops. Otherwise it
     * asks for a privacy check when no record exists. If the service runs in another process, it
     * shows a loading dialog, registers a fresh ServiceConnectionHandler and initialises
     * HealthService; in the same process it checks the login token at once.
     */
    private fun checkPrivacy() {
        val privacyNavigator =
            PrivacyNavigator.getPrivacyNavigatorForActivity(this)
        if (!privacyNavigator.isPrivacyShown()) {
            privacyNavigator.resetPrivacy()
            return
        }
        if (!privacyNavigator.hasPrivacyRecord()) {
            privacyNavigator.checkPrivacyWithCallback(this,
                PermissionCallbackNoOp
            )
        }
        if (!ServiceConnector.isSameProcess()) {
            if (privacyNavigator.isPrivacyShown()) {
                LoadingDefaults.showProgressForMessage(this@MainActivity, R.string.loading, false)
            }
            val pn = PrivacyNavigator.getPrivacyNavigatorForActivity(this)
            // Removing the earlier handler keeps repeated tab selections from stacking listeners
            // that would each call checkLoginToken.
            connectionHandler?.let { ServiceConnector.getInstance().removeConnection(it) }
            val handler = ServiceConnectionHandler(pn,this)
            connectionHandler = handler
            ServiceConnector.getInstance().addConnection(handler)
            HealthService.getService().init(this)
        } else {
            checkLoginToken()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActionBarResizable(false)

        val privacyNavigator = PrivacyNavigator.getPrivacyNavigatorForActivity(this)

        // The upgrade check runs only when the privacy screen has been shown.
        if (privacyNavigator.isPrivacyShown()) {
            showPolicyDialog()
        }

        // Users who neither saw the privacy screen nor agreed are sent to the privacy activity and
        // this activity finishes.
        if (!hasAgreedOrLoggedIn()) {
            PrivacyNavigator.getPrivacyNavigatorForActivity(this).showPrivacyActivity(this)
            finish()
        } else {
            OneTrackApi.getOneTrack().attachFragment(this)
            privacyNavigator.checkChange()
        }

        AppLogger.logVerboseDefault("应用OnCreate")
        // Preferences are fetched once per instance and IS_FROM_FITNESS is reset to false;
        // onNewIntent may later set it to true.
        if (prefs == null) {
            prefs = PreferencesFactory.getPreferences(this)
            prefs!!.edit().apply {
                putBoolean("IS_FROM_FITNESS",false)
                AppLogger.logVerboseDefault("设置初始默认值IS_FROM_FITNESS false")
                apply()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // If a login callback was ever created, it is passed to one more account validity check
        // before the service is unbound.
        if(loginCallback!=null){
            AccountService.getAccountService().checkAccountValid(loginCallback!!)
        }
        HealthService.getService().unbind(this)
        // Unregisters any pending one-shot handler and drops the reference.
        connectionHandler?.let { ServiceConnector.getInstance().removeConnection(it) }
        connectionHandler = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing RESEARCH_TYPE extra resets the type to -1, while an intent without extras
        // keeps the previous value.
        intent?.extras?.let {
            researchType = it.getInt("RESEARCH_TYPE", -1)
        }
        prefs!!.edit().apply {
            // Any positive research type sets IS_FROM_FITNESS to true, for example 3, although
            // only 1 and 2 fetch projects below.
            if (researchType > 0 && prefs != null) {
                AppLogger.logVerboseDefault("设置IS_FROM_FITNESS true")
                putBoolean("IS_FROM_FITNESS",true)
            }else{
                AppLogger.logVerboseDefault("设置IS_FROM_FITNESS false")
                putBoolean("IS_FROM_FITNESS",false)
            }
            apply()
        }
        AppLogger.logVerbose("RESEARCH_TYPE","jumpType $researchType")

        if(researchType ==1 || researchType ==2){
            fetchProjects()
        }
    }

    override fun onResume() {
        super.onResume()

        // Clears any loading dialog still showing when the activity resumes.
        LoadingDefaults.dismissProgress(this)
    }

    override fun onStart() {
        super.onStart()

        // serviceListener is registered only between onStart and onStop.
        ServiceConnector.getInstance().addConnection(serviceListener)
        AppLogger.logVerbose("NotificationPermission", "onStart 已注册链接变化监听")
    }

    override fun onStop() {
        super.onStop()
        ServiceConnector.getInstance().removeConnection(serviceListener)
    }


    /**
     * On each service connection, refreshes the user profile and observes it with
     * ProfileBmiMapper, bound to this activity's lifecycle.
     */
    private val serviceListener: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, iBinder: IBinder?) {
            AppLogger.logVerbose("NotificationPermission", "开始同步用户信息")
            UserProfileSource.getInstance().refresh()
            launchOnMain {
                UserProfileSource.getInstance().observeUserProfile().observe(this@MainActivity, ProfileBmiMapper)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {}
    }


    /**
     * Only a tab whose custom view is a TextView is recoloured; other tabs are left as they are.
     */
    private fun updateTabColor(tab: TabLayout.Tab, select: Boolean) {
        if (tab.customView is TextView) {
            val colorId =
                if (select) R.color.tab_text_selected else R.color.tab_text_color
            (tab.customView as TextView).setTextColor(getColor(colorId))
        }
    }

    /**
     * Runs in a coroutine started by launchOnDefault. If not logged in, it reuses or creates the
     * LoginCallback, starts an account check and shows the loading dialog. Then it asks for login
     * if the privacy screen was shown, or else fetches projects. If logged in, it dismisses the
     * dialog and plants web cookies with the miothealth service token.
     */
    internal fun checkLoginToken() {
        val privacyNavigator =
            PrivacyNavigator.getPrivacyNavigatorForActivity(
                this
            )
        launchOnDefault {
            val accountService = AccountService.getAccountService()
            if (!accountService.isLoggedIn) {
                if (loginCallback == null) {
                    loginCallback =
                        LoginCallback(this@MainActivity)
                }
                accountService.checkAccountValid(loginCallback!!)
                // Dialog calls are wrapped in launchOnMain, unlike the account calls around them.
                launchOnMain { LoadingDefaults.showProgressForMessage(this@MainActivity, R.string.loading, false) }
                if (privacyNavigator.isPrivacyShown()) {
                    AppLogger.logVerboseDefault("go to login")
                    accountService.checkLogin(loginCallback!!)
                } else {
                    fetchProjects()
                }
                return@launchOnDefault
            }

            launchOnMain { LoadingDefaults.dismissProgress(this@MainActivity) }
            WebCookieSetter().plantCookies(
                "miothealth",
                ServiceTokenManager.getAccountModel().getServiceToken(
                    "miothealth"
                )
            )
        }
    }

    /**
     * True when the privacy screen has been shown or the user has agreed; either one lets onCreate
     * continue.
     */
    private fun hasAgreedOrLoggedIn(): Boolean {
        val privacyNavigator =
            PrivacyNavigator.getPrivacyNavigatorForActivity(this)
        return privacyNavigator.isPrivacyShown() || privacyNavigator.isAgreed()
    }

    override fun getCount(): Int = R.layout.main_activity_main

    override fun getLayoutId() = ConstantValues.viewModel

    /**
     * Runs the app upgrade check through the support fragment manager.
     */
    private fun showPolicyDialog() {
        val fragmentManager = supportFragmentManager
        AppUpgrader.checkAppUpgrade(fragmentManager, false)
    }

    /**
     * Read by ProjectListCallback to decide which project controls which device feature.
     */
    fun getResearchType(): Int {
        return researchType
    }

    /**
     * Results go to a ProjectListCallback bound to this activity, and failures go to
     * ProjectErrorHandler.
     */
    private fun fetchProjects() {
        ProjectJoinManager.getInstance()
            .fetchProject(
                1,
                50,
                ProjectListCallback(this),
                ProjectErrorHandler
            )
    }

    companion object

}
