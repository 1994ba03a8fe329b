/*
 * Shows the research privacy screen with a visible, non-resizable action bar and an empty
 * secondary title. Tapping the research information card opens the fixed informed-consent page in
 * a web view.
 */
package com.mi.zenvetor.bloodpressure.settings

import android.os.Bundle
import android.view.View
import app.base2.BaseActivity
import com.xiaomi.fitness.widget.view.CardStyleSetView
import res.ColorIds
import res.LayoutRes
import res.ViewIds
import app.webview.openWebView

class BloodPressurePrivacyActivity : BaseActivity() {
    override fun getCount(): Int = LayoutRes.activityPrivacy

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        var cardStyleSetView: CardStyleSetView
        setActionBarShown(true)
        setActionBarSecondaryTitle("")
        // Only the status bar takes the privacy background colour here.
        window.statusBarColor = getColor(ColorIds.privacyBackground)
        setActionBarExpandState(0)
        setActionBarResizable(false)
        cardStyleSetView = findViewById<View>(ViewIds.researchInform) as CardStyleSetView
        cardStyleSetView.setOnClickListener(View.OnClickListener { view: View? -> onLinkClick(view) })
    }

    /**
     * The clicked view is ignored; every tap opens the same page.
     */
    private fun onLinkClick(view: View?) {
        openWebView("https://research.example/html/general/index.html?locale=zh_cn#/research_inform/BP_Inform")
    }
}
