/*
 * Shows a swipeable guide in a ViewPager under a plain action bar, then leaves it for the heart
 * main fragment. The adapter reports skip and next actions. Next moves to the second page. Skip
 * logs how long the guide was open, opens the fragment and finishes.
 */
package com.mi.zenvetor.heart.activity

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.base2.BaseActivity
import app.grid.GuidePagerAdapter
import app.heart.HeartMainFragment
import app.res.ActivityTitleRes
import app.res.IdRes
import app.res.TabModeRes
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import fragment.FragmentLauncher

class GuideActivity : BaseActivity() {
    companion object {
    }

    /**
     * 设置ActionBar样式
     */
    private fun setupToolbar() {
        setActionBarSecondaryTitle("")     // 设置副标题
        setActionBarExpandState(0)
        setActionBarResizable(false)
        setActionBarBackgroundColorRes(TabModeRes.guideTabMode) // 设置ActionBar为Tab模式
    }

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        // Seconds since the epoch. Skip subtracts this from its own reading, so opening at 1000
        // and skipping at 1045 logs 45 as duration_sec.
        val startTime = System.currentTimeMillis() / 1000
        val viewPager: ViewPager = findViewById(IdRes.viewPager_guide)
        val adapter = GuidePagerAdapter(this, viewPager)
        viewPager.setAdapter(adapter)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(i: Int) {}
            override fun onPageSelected(position: Int) {
                // Keeps the adapter's page indicators in step with swipes as well as with
                // setCurrentItem calls that change the page.
                adapter.updateIndicators(position)
            }
        })
        adapter.setOnGuideActionListener(object : GuidePagerAdapter.OnGuideActionListener {
            override fun onSkip() {
                val endTime = System.currentTimeMillis() / 1000
                OneTrackApi.getOneTrack().trackStat( OneTrackStatBean("event_v3", "1548.0.0.0.44016"), "name", "heart_health", "duration_sec", endTime - startTime)
                FragmentLauncher.openFragmentFromFragment(this@GuideActivity, HeartMainFragment::class.java, null, false)
                // Finishing removes the guide, so back from the fragment does not land on it.
                finish()
            }

            override fun onNext() {
                // Index 1 is the second page, whichever page is showing.
                viewPager.setCurrentItem(1)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置工具栏
        setupToolbar()
        // 初始化ViewPager
        initViewPager()
    }

    override fun getCount(): Int {
        return ActivityTitleRes.activityGuide
    }
}
