/*
 * Shows a screen with two tabs on a filter-sort view, each backed by its own fragment in a shared
 * container. onCreate finds the view, then initTabs builds one TabView per title, wires the clicks
 * and opens tab 0. A click stores its index in currentTabIndex and re-highlights. showTab then
 * swaps fragments in one transaction: it hides the current fragment, then shows the fragment found
 * under the tab title's tag, or adds a new one under that tag. currentFragment carries the visible
 * fragment from one switch to the next.
 */
package com.mi.zenvetor.heart.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base2.BaseFragment
import app.heart.ActiveMeasureFragment
import app.heart.ExpandableHeartFragment
import app.process.addSafely
import app.res.ActivityTitleRes
import app.res.IdRes
import app.res.StringRes
import app.ui.ExpandableBaseActivity
import com.xiaomi.fitness.baseui.view.HealthFiterSortView

class ExpandableActivity : ExpandableBaseActivity() {
    companion object {
    }

    private lateinit var filterSortView: HealthFiterSortView
    /**
     * Index into tabTitles and key into tabViews. highlightSelectedTab reads it, so it must be set
     * before that call.
     */
    private var currentTabIndex = 0 // 当前选中的tab
    private var currentFragment: BaseFragment? = null

    // 2 个 tab 面板
    private var tabTitles: MutableList<String> = mutableListOf()

    // 存储 TabView 对象
    private val tabViews: MutableMap<Int, HealthFiterSortView.TabView> = mutableMapOf()

    private val proactiveFragmentLazy : ActiveMeasureFragment by lazy {
        ActiveMeasureFragment.newInstance()
    }

    private val autoFragmentLazy : ExpandableHeartFragment by lazy {
        ExpandableHeartFragment.newInstance()
    }

    private fun onTabClicked(index: Int, v: String, view: View) {
        currentTabIndex = index
        highlightSelectedTab()
        showTab(index, v)
    }

    /**
     * 初始化 tab
     */
    private fun initTabs() {
        tabTitles.addSafely(getString(StringRes.proactiveMeasurement))
        tabTitles.addSafely(getString(StringRes.autoHeartMeasurement))

        // 为每个 tab 创建 TabView
        for (i in tabTitles.indices) {
            val v = tabTitles[i]
            val tabView = filterSortView.addTab(v)
            tabViews[i] = tabView
            // The index and title are captured on each pass of the loop, so each listener opens
            // its own tab.
            tabView.setOnClickListener { view -> onTabClicked(i, v, view) }
        }
        highlightSelectedTab()
        // The first selection relies on currentTabIndex still being 0, and the title doubles as
        // the fragment tag.
        showTab(0, tabTitles[0])
    }

    /**
     * 高亮显示当前选中 tab
     */
    private fun highlightSelectedTab() {
        // 确保使用 setFilteredTab 方法设置 TabView 对象，而非索引
        if (currentTabIndex < tabViews.size) {
            val selectedTab = tabViews[currentTabIndex]
            if (selectedTab != null) {
                filterSortView.setFilteredTab(selectedTab) // 使用 TabView 对象
            }
        }
    }

    /**
     * 切换tab
     */
    private fun showTab(i: Int, v: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        // 寻找是否已经存在 Fragment
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(v)

        // Hide the current fragment if it exists
        currentFragment?.let {
            fragmentTransaction.hide(it)
        }
        // When no fragment is remembered, as on the first call, any other tab fragment the manager
        // already holds under its title tag is hidden, so only the target stays visible.
        if (currentFragment == null) {
            for (t in tabTitles) {
                if (t != v) supportFragmentManager.findFragmentByTag(t)?.let { fragmentTransaction.hide(it) }
            }
        }

        // If fragment doesn't exist, create a new one and add it
        if (fragment == null) {
            // Index 0 picks the proactive fragment and any other index picks the auto one. The
            // lazy holders return the same instance on every call.
            fragment = if (i == 0) getProactiveFragment() else getAutoFragment()
            fragmentTransaction.add(IdRes.fragment_container, fragment, v)
            fragmentTransaction.commit()
        } else {
            // If fragment exists, just show it
            fragmentTransaction.show(fragment)
            fragmentTransaction.commit()
        }

        // 更新当前 Fragment 为目标 Fragment
        currentFragment = fragment as BaseFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(StringRes.heartTitle)
        // 设置ActionBar的标题样式
        setActionBarExpandState(0)
        setActionBarResizable(false)

        initFilterSortView()
        initTabs()
    }

    private fun getAutoFragment(): ExpandableHeartFragment {
        return autoFragmentLazy
    }

    private fun getProactiveFragment(): ActiveMeasureFragment {
        return proactiveFragmentLazy
    }

    private fun initFilterSortView() {
        filterSortView = findViewById<HealthFiterSortView>(IdRes.filter_sort_view)
    }

    override fun getCount(): Int {
        return ActivityTitleRes.activityExpandable
    }
}
