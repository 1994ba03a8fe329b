/*
 * Shows the privacy management screen for the research feature. The title bar and the status bar
 * are tinted with the same color resource, and the one privacy item opens a fixed research
 * information page in a web view when tapped.
 */
package com.mi.sleep_research.activity

import android.os.Bundle
import android.view.View
import app.base2.BaseActivity
import app.webview.openWebView

class PrivacyManagementActivity : BaseActivity() {
    companion object {
        private fun onPrivacyClick(view: View) {
            // The tapped view is ignored, and the same page opens on every tap.
            openWebView("https://sleep-research.example/html/general/index.html?locale=zh_cn#/research_inform/SH_Inform")
        }
    }

    /**
     * 初始化标题栏
     */
    private fun initToolbar() {
        setActionBarSecondaryTitle(getString(belvavia.StringRes.privacyTitle))
        setActionBarExpandState(1)
        setActionBarResizable(false)
        setActionBarBackgroundColorRes(belvavia.ChartColorRes.privacyToolbarColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        // The status bar uses the same color resource as the toolbar background set in
        // initToolbar.
        window.statusBarColor = getColor(belvavia.ChartColorRes.privacyToolbarColor)
        // 为隐私管理项绑定点击事件
        findViewById<android.widget.LinearLayout>(belvavia.IdRes.privacyItem).setOnClickListener {
            onPrivacyClick(it)
        }
    }

    override fun getCount(): Int {
        return belvavia.LayoutRes.privacyManagementLayout
    }
}
