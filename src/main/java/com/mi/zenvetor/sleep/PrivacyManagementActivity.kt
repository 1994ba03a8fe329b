/*
 * Shows the privacy management page, where tapping the policy row opens the sleep-research consent
 * document in a web view. The toolbar and the status bar share one background colour.
 */
package com.mi.zenvetor.sleep

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.base2.BaseActivity
import app.sleep.ColorRes
import app.sleep.LayoutIds
import sleepmodule.StringRes
import app.sleep.ViewIds
import app.webview.openWebView

/**
 * 隐私管理页：可查看睡眠研究知情同意书。
 */
class PrivacyManagementActivity : BaseActivity() {


    companion object {
        /**
         * Ignores the clicked view; every tap opens the same consent page.
         */
        fun onPolicyClick(v: View) {
            openWebView("https://consent.example/html/general/index.html?locale=zh_cn#/research_inform/SL_Inform")
        }
    }

    private fun initToolbar(){
        setActionBarSecondaryTitle(getString(StringRes.privacy_management_title))
        setActionBarExpandState(1)
        setActionBarResizable(false)
        setActionBarBackgroundColorRes(ColorRes.main_tab_style_tab_frame_background)
    }


    @Override
    override fun getCount(): Int {
        
        return LayoutIds.activity_privacy_management
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        // Uses the same colour resource as the action bar background, so the status bar matches
        // it.
        getWindow().setStatusBarColor(getColor(ColorRes.main_tab_style_tab_frame_background))
        this.findViewById<LinearLayout>(ViewIds.policy_layout).setOnClickListener { onPolicyClick(it) }
    }
}
