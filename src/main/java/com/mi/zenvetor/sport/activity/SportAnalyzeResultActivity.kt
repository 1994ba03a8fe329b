/*
 * Shows a research results page with two tabs, latest record and history record, whose fragments
 * take turns in one container, plus a reevaluate button, a settings menu and a flow for leaving
 * the research. onCreate reads the device id, then builds the toolbar, then the views, which
 * create the tabs and show tab 0, and then sets up pull-to-refresh. currentTab and currentFragment
 * are shared state: tab clicks set them, and the refresh and visibility callbacks read them to
 * choose the fragment to reload and the button look. Leaving the research goes settings icon,
 * popup menu, two confirm dialogs, then a server update, and the page closes only when the update
 * succeeds.
 */
package com.mi.zenvetor.sport.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.process.addSafely
import app.event.PageStateListener
import app.fragment.HistorySportRecordFragment
import app.fragment.LatestSportRecordFragment
import app.res.R
import app.util2.DayStartUtils
import app.util2.StatusBarUtils
import app.util2.ToastUtil
import app.base2.BaseFragment
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getHospitalInstance
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import com.mi.command.data.ResearchApp
import com.mi.zenvetor.heart.activity.PrivacyManagementActivity
import com.xiaomi.fitness.baseui.view.HealthFiterSortView
import device.research.DeviceInfoAccessor
import device.research.instance
import miuix.appcompat.app.AlertDialog
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class SportAnalyzeResultActivity : SportAnalyzeResultBase(), PageStateListener {
    /**
     * Index of the selected tab: 0 is latest record and 1 is history. Refresh, the visibility
     * callback and tab highlighting all branch on it.
     */
    private var currentTab = 0
    /**
     * Device id sent as the key of the exit request. It stays empty when no device info is
     * available.
     */
    private var researchKey = ""
    lateinit var filterSortView: HealthFiterSortView
    private var refreshLayout: SwipeRefreshLayout? = null
    lateinit var tvSportReevaluate: TextView
    private var titles: MutableList<String> = ArrayList()
    private var currentFragment: BaseFragment? = null
    /**
     * Tab index to tab view, in insertion order. restoreSelectedTab looks a view up by currentTab
     * to highlight it.
     */
    private val tabViews: MutableMap<Int, HealthFiterSortView.TabView> = LinkedHashMap()
    /**
     * Lazy, so one instance per activity is added under its tag and is also the fallback target of
     * refreshCurrentTab.
     */
    private val latestRecordViewModel: LatestSportRecordFragment by lazy {
        LatestSportRecordFragment.newInstance()
    }
    private val historyRecordViewModel: HistorySportRecordFragment by lazy {
        HistorySportRecordFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        researchKey = DeviceInfoAccessor.instance.deviceInfo?.getDid() ?: ""
        initToolbar()
        initViews()
        initSwipeRefresh()
    }

    override fun getCount(): Int = R.layout.activity_sport_analyze_result

    private fun initSwipeRefresh() {
        refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        // Pull-to-refresh reloads only the fragment of the tab that is currently selected.
        refreshLayout!!.setOnRefreshListener {
            refreshCurrentTab()
        }
    }
    private fun initTabs() {
        titles.addSafely(getString(R.string.health_research_latest_record))
        titles.addSafely(getString(R.string.health_research_history_record))
        titles.forEachIndexed { index, title ->
            val tab = filterSortView.addTab(title)
            tabViews[index] = tab
            // A click stores the index, moves the highlight, swaps the fragment and shows the
            // reevaluate button only on tab 0.
            tab.setOnClickListener { v ->
                currentTab = index
                restoreSelectedTab()
                switchFragment(index,title)
                if (index == 0) {
                    tvSportReevaluate.visibility = View.VISIBLE
                } else {
                    tvSportReevaluate.visibility = View.GONE
                }

            }
        }
        // currentTab is still 0 here, so the first tab is highlighted to match the fragment shown
        // next.
        restoreSelectedTab()
        // 默认展示第一个Tab
        switchFragment(0,titles[0])
    }

    private fun initToolbar() {
        StatusBarUtils.setLightStatusBar(window, true)
        window.statusBarColor = getColor(R.color.status_bar)
       setActionBarSecondaryTitle(getString(R.string.health_research_title))
        setActionBarExpandState(0)
        setActionBarResizable(false)
        setActionBarShown(true)
        setActionBarBackgroundColorRes(R.color.action_bar_tab)
       setActionBarEndView(ImageView(this).apply {
           setImageResource(R.drawable.ic_settings)
           setOnClickListener{ v ->  onSettingsClicked(v)}
       }) 
    }

    private fun initViews() {

        filterSortView = findViewById(R.id.filter_sort_view)
        tvSportReevaluate = findViewById(R.id.tv_sport_reevaluate)
        tvSportReevaluate.setOnClickListener { v -> onSurveyLinkClicked(v) }
        initTabs()
    }



    private fun restoreSelectedTab() {
        // Only highlights when the index has a tab. With two tabs, that means 0 or 1.
        if (currentTab < tabViews.size) {
            tabViews[currentTab]?.let { filterSortView.setFilteredTab(it) }
        }
    }

    private fun onSurveyLinkClicked(view: View) {
        openResearchSurvey()
    }

    private fun onSurveyBannerClicked(view: View) {
        openResearchSurvey()
    }

    private fun onSettingsClicked(view: View) {
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean(
                "click_V3", "1548.0.0.0.44120"
            ),
            "name", "settings_click", "research_name", "running_injury"
        )
        showMoreMenu(view)
    }

    private fun showMoreMenu(anchorView: View) {
        val popup = PopupMenu(this, anchorView)
        popup.inflate(R.menu.sport_analyze_more)
        // Every item click, handled or not, returns true and counts as consumed.
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_privacy -> {
                    // 跳转隐私管理页
                    startActivity(android.content.Intent(this, PrivacyManagementActivity::class.java))
                }
                R.id.menu_exit -> {
                    // 退出研究
                    showFirstExitDialog()
                }
            }
            true
        }
        popup.show()
    }

    /**
     * 第一次对话框
     * 确定 → 第二次对话框
     * 取消 → 关闭对话框
     */
    private fun showFirstExitDialog() {
        // First of the two confirmations. Only its positive button goes on to the final dialog.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.health_research_exit_title))
        builder.setMessage(getString(R.string.health_research_exit_message))
        builder.setPositiveButton(getString(R.string.health_research_exit_positive)) { dialog, _ ->
            showFinalExitDialog()
        }
        builder.setNegativeButton(getString(R.string.health_research_exit_negative)) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * 第二次对话框
     * 取消 → 关闭对话框
     * 确定退出 → 提交退出研究申请到服务器
     */
    private fun showFinalExitDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.health_research_exit_title))
        builder.setMessage(getString(R.string.health_research_exit_final_message))
        // Only this positive button leads to the server request. Cancel just closes the dialog.
        builder.setPositiveButton(getString(R.string.health_research_exit_positive)) { dialog, _ ->
            onExitResearchConfirmed(dialog)
        }
        builder.setNegativeButton(getString(R.string.health_research_exit_negative)) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * 确认退出研究，将退出申请提交到服务器，研究结束处理完毕再返回上级页面
     */
    private fun onExitResearchConfirmed(dialog: DialogInterface) {
        OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean(
                "event_v3", "1548.0.0.0.44017"
            ),
            "name", "exit_research", "research_name", "running_injury"
        )
        // The dialog closes before the request is sent, so its result shows only as a toast.
        dialog.dismiss()
        submitExitResearch()
    }

    /**
     * 提交退出研究申请到服务器
     */
    private fun submitExitResearch() {
        // Records the exit with the current time in epoch seconds, truncated to Int, and the
        // device's current zone offset in seconds.
        val research = ResearchApp(
            104,
            16,
            false,
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                .toInt(),
            DayStartUtils.getCurrentZoneOffsetSeconds()
        )
        // Sends the update keyed by researchKey with the current epoch-second time. On success it
        // shows a toast, tracks the event and closes the page. On failure it only shows a toast
        // and the page stays open.
        HealthDeviceApi.getHospitalInstance().updateAppResearch(
            this.researchKey,
            research,
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
            null,
        ) {
            onNetSuccess = {
                ToastUtil.showShortToast("退出成功")
                OneTrackApi.getOneTrack().trackStat(
                    OneTrackStatBean(
                        "event_v3",
                        ""
                    ),
                   "name","exit_research","research_name","running_injury"
                )
                finish()
            }
            onNetFailure = {
                ToastUtil.showShortToast(getString(R.string.health_research_exit_failed))
            }
        }
    }

    private fun openResearchSurvey() {
        // Opens the survey web page with extras asking for a visible title bar and marking the
        // launch as coming from this result page.
        intent = Intent(this, SportRiskWebViewActivity::class.java)
        intent.putExtra("is_title_bar_show", true)
        intent.putExtra(
            "URL",
            "https://survey.example/research-survey.html?topic=INJURY"
        )
        intent.putExtra("is_from_result", true)
        startActivity(intent)
    }

    /**
     * 结束下拉刷新，并根据 [visible] 设置重新评估按钮的样式
     */
    override fun onVisibilityChanged(visible: Boolean) {
        // A fragment reporting its state ends any running pull-to-refresh. The button is then
        // reset to the disabled look with its click opening the survey.
        if (refreshLayout!!.isRefreshing) refreshLayout!!.isRefreshing = false
        tvSportReevaluate.setBackgroundResource(R.drawable.bg_reevaluate_disabled)
        tvSportReevaluate.setTextColor(getColor(R.color.reevaluate_text_disabled))
        tvSportReevaluate.setOnClickListener { v -> onSurveyBannerClicked(v) }
        // Only tab 0 changes text and style by visibility. For example, visible=true on tab 0
        // gives the enabled text with white text color. On tab 1 the button keeps the disabled
        // background set just above.
        if (currentTab == 0) {
            if (visible) applyReevaluateEnabledStyle() else applyReevaluateDisabledStyle()
        }
    }

    private fun applyReevaluateDisabledStyle() {
        tvSportReevaluate.text = getString(R.string.health_research_reevaluate_disabled)
        tvSportReevaluate.setBackgroundResource(R.drawable.bg_reevaluate_disabled)
        tvSportReevaluate.setTextColor(getColor(R.color.reevaluate_text_gray))
    }

    private fun applyReevaluateEnabledStyle() {
        tvSportReevaluate.text = getString(R.string.health_research_reevaluate)
        tvSportReevaluate.setBackgroundResource(R.drawable.bg_reevaluate_enabled)
        tvSportReevaluate.setTextColor(Color.WHITE)
    }

    override fun onRefresh() {
        // Turns the button into a visible red retry button whose click reloads the current tab,
        // even when tab 1 is selected.
        if (refreshLayout!!.isRefreshing) refreshLayout!!.isRefreshing = false
        tvSportReevaluate.visibility = View.VISIBLE
        tvSportReevaluate.setTextColor(getColor(R.color.reevaluate_text_red))
        tvSportReevaluate.text = getString(R.string.health_research_retry)
        tvSportReevaluate.setBackgroundResource(R.drawable.bg_reevaluate_retry)
        tvSportReevaluate.setOnClickListener { v -> onReevaluateClicked(v) }
    }

    private fun onReevaluateClicked(view: View) {
        refreshCurrentTab()
    }

    private fun switchFragment(position: Int, title: String) {
        // Fragments are looked up by their tab title used as the tag.
        val ft = supportFragmentManager.beginTransaction()

        
        val tag = title
        var fragment = supportFragmentManager.findFragmentByTag(tag)

        // Hides whatever is shown now, so at most one fragment is visible after commit.
        currentFragment?.let {
            ft.hide(it)
        }
        // On the first switch there is no currentFragment, so any fragment already tagged with
        // another title is hidden as well.
        if (currentFragment == null) {
            for (t in titles) {
                if (t != tag) supportFragmentManager.findFragmentByTag(t)?.let { ft.hide(it) }
            }
        }

        // For example, the first switch to tab 1 finds no fragment tagged with its title and adds
        // the history fragment. Switching back to tab 0 then finds the latest fragment by tag and
        // only shows it.
        if (fragment == null) {

            fragment = if (position == 0) {
                latestRecordViewModel
            } else {
                historyRecordViewModel
            }
            ft.add(R.id.fragment_container, fragment, tag)
            ft.commit()
        } else {
            ft.show(fragment)
            ft.commit()
        }

        // Assumes every fragment found under these tags is a BaseFragment. Any other type throws
        // here.
        currentFragment = fragment as BaseFragment
    }

    private fun refreshCurrentTab() {
        if (currentTab == 0) {
            (currentFragment as? LatestSportRecordFragment ?: latestRecordViewModel).refresh()
        } else {
            (currentFragment as? HistorySportRecordFragment ?: historyRecordViewModel).reloadRecords()
        }
    }

    companion object
}
