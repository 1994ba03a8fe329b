/*
 * Shows the sleep-research guide screen. Tapping start reports how long the user stayed, opens
 * SleepFragment and closes this activity. The start time in seconds is captured when the listener
 * is set up in onCreate and is passed into onStartClick.
 */
package com.mi.zenvetor.sleep

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base2.BaseActivity
import fragment.FragmentLauncher
import app.sleep.LayoutIds
import app.sleep.SleepFragment
import app.sleep.ViewIds
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.TouchAreaUtils

/**
 * 睡眠研究指引页：点击开始后进入睡眠页面。
 */
class GuideActivity : BaseActivity() {

    companion object {
        // 点击开始后进入睡眠页面, 页面停留时长通过OneTrack上报
        fun onStartClick(startSec: Long, activity: GuideActivity, view: View) {
            // A click reported as fast is dropped entirely, so no event is sent and no navigation
            // happens.
            if (TouchAreaUtils.isFastClick()) return
            val args = Bundle().apply { putBoolean("is_from_guide", true) }
            val nowSec = System.currentTimeMillis() / 1000
            // The duration is in whole seconds from listener setup to the click; for example,
            // setup at 1000 and a click at 1045 gives duration_sec 45.
            OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("event_v3", "1548.0.0.0.44016"), "name", "sleep", "duration_sec", nowSec - startSec)
            FragmentLauncher.openFragmentFromFragment(activity, SleepFragment::class.java, args, false)
            activity.finish()
        }
    }


    private fun setupClickListener(){
        val i = System.currentTimeMillis() / 1000
        this.findViewById<TextView>(ViewIds.tv_guide_start).setOnClickListener{onStartClick(i, this, it)}
    }
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupClickListener()
        initViews()
    }

    private fun initViews() {
        setActionBarShown(false)
    }


    override fun getCount(): Int {
        
        return LayoutIds.activity_guide
    }
}
