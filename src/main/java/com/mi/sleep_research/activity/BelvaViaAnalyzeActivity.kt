/*
 * Shows a sleep chart screen for a start time and view mode taken from the launching intent.
 * onCreate stores both values in the AnalyzeParams singleton, sets up the title bar, and then puts
 * a BelvaViaChartsFragment built from the same values into the analyze container.
 */
package com.mi.sleep_research.activity

import app.log.AppLogger
import com.mi.sleep_research.viewmodel.BelvaViaAnalyzeViewModel
import sleep.hilt.HiltBaseFragment
import sleep.research.BelvaViaChartsFragment

class BelvaViaAnalyzeActivity : HiltBaseFragment<BelvaViaAnalyzeViewModel, app.sleep.binding.SleepAnalyzeBindingBase>(){

    override fun getLayoutId(): Int {
        return -1
    }

    /**
     * This is a process-wide singleton, so each onCreate overwrites it and it holds the values of
     * the most recently created screen. Its initial "weeks" and current time apply only until the
     * first onCreate runs.
     */
    object AnalyzeParams {
        var startTime:Long = System.currentTimeMillis()
        var viewTag:String = "weeks"
    }

    /**
     * 初始化标题栏
     */
    private fun initTitle() {
        setActionBarSecondaryTitle("睡眠健康评估报告")
        setActionBarExpandState(0)
        setActionBarResizable(false)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {

        super.onCreate(savedInstanceState)
        val startTime = intent.getLongExtra("time", 0L)
        // A missing "viewtag" extra falls back to "days", which differs from the "weeks" initial
        // value in AnalyzeParams.
        val baseView = intent.getStringExtra("viewtag") ?: "days"
        AnalyzeParams.startTime = startTime
        AnalyzeParams.viewTag = baseView
        initTitle()
        AppLogger.logInfo("BelvaViaAnalyzeActivity", "开始获取用户数据")

        AppLogger.logInfo("BelvaViaAnalyzeActivity", "BelvaViaAnalyzeActivity created")
        val fragment = BelvaViaChartsFragment.FACTORY.newInstance(
            startTime = startTime,
            baseView = baseView,
            axisNum = 0,
            row = 0
        )
        // replace swaps out whatever is already in the container, so running onCreate again leaves
        // one chart fragment there instead of a stack of them.
        supportFragmentManager.beginTransaction().replace(belvavia.IdRes.ll_analyze_container, fragment)
            .commit()
    }

    override fun getCount(): Int {
        return belvavia.LayoutRes.activity_sleep_research_analyze
    }


}
