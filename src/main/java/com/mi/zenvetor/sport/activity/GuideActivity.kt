/*
 * Hosts the running-injury study guide. On creation it shows SelectToggleFragment in the fragment
 * container, styles the action bar, and wires the cancel and next buttons plus a preset seek bar.
 * switchFragment hides the fragment it showed last, then either reuses a fragment found under the
 * given tag or adds the one picked by viewId. Cancel only finishes; next starts
 * SportAnalyzeResultActivity in a new task and finishes this screen.
 */
package com.mi.zenvetor.sport.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatSeekBar
import app.base2.BaseActivity
import app.base2.BaseFragment
import res.R.id
import res.R.color
import res.R.layout
import app.fragment.ParamFragment
import app.fragment.SelectToggleFragment

class GuideActivity : BaseActivity(), View.OnClickListener {

    /**
     * lazy builds each fragment once, so every switch to the same viewId adds or shows the same
     * instance.
     */
    val primaryFragmentLazy = lazy { SelectToggleFragment.newInstance("", "") }
    val secondaryFragmentLazy = lazy { ParamFragment.newInstance("", "") }

    override fun getCount() = layout.sport_activity_guide

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        switchFragment(0, "")
        setupTitle()
        setupViews()
    }

    fun setupTitle() {
        setActionBarSecondaryTitle("跑步损伤风险研究")
        setActionBarExpandState(0)
        setActionBarResizable(false)
        setActionBarShown(true)
        setActionBarBackgroundColorRes(color.guide_tab_mode)
    }

    fun setupViews() {
        findViewById<Button>(id.btn_cancel).setOnClickListener(this)
        findViewById<Button>(id.btn_next).setOnClickListener(this)
        findViewById<AppCompatSeekBar>(id.seek_bar).apply {
            isHorizontalScrollBarEnabled = true
            isHorizontalFadingEdgeEnabled = true
            progress = 40
            secondaryProgress = 60
        }
    }

    var currentFragment: BaseFragment? = null

    fun getPrimaryFragment(): SelectToggleFragment = primaryFragmentLazy.value

    fun getSecondaryFragment(): ParamFragment = secondaryFragmentLazy.value

    fun switchFragment(viewId: Int, fragmentTag: String?) {
        val ft = supportFragmentManager.beginTransaction()
        // onCreate registers the primary fragment under the tag "", so a later call with that tag
        // finds it and only shows it.
        var fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        currentFragment?.let { ft.hide(it) }

        if (fragment == null) {
            fragment = when(viewId) {
                0 -> getPrimaryFragment()
                else -> getSecondaryFragment()
            }
            ft.add(id.fragment_container, fragment, fragmentTag)
            ft.commit()
        } else {
            ft.show(fragment)
            ft.commit()
        }
        // Remembered so that the next switch can hide it before showing another fragment.
        currentFragment = fragment as BaseFragment
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            id.btn_cancel -> {
                finish()
            }
            id.btn_next -> {
                Intent(this, SportAnalyzeResultActivity::class.java).run {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(this)
                    finish()
                }
            }
        }
    }
}
