/*
 * Shows a guide screen with the action bar hidden and a start button. Tapping the button tracks
 * how many seconds the screen was open. It then opens BelvaViaFragment with a bundle flag that
 * marks the entry as coming from the guide, and finishes this activity.
 */
package com.mi.sleep_research.activity

import android.os.Bundle
import android.widget.TextView
import app.base2.BaseActivity
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.TouchAreaUtils
import fragment.FragmentLauncher
import belvavia.R
import belvavia.BelvaViaFragment

class GuideActivity : BaseActivity() {

    override fun getCount(): Int = belvavia.LayoutRes.guideLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupClickListeners()
        beginGuide()
    }

    fun beginGuide() {
        setActionBarShown(false)
    }

    fun setupClickListeners() {
        // The start time is taken once in whole seconds while onCreate sets up the listeners. For
        // example, 100.9 s at setup and 112.2 s at the tap give a tracked duration of 112 - 100 =
        // 12.
        val startTime = System.currentTimeMillis() / 1000
        val activity = this
        val view: TextView = findViewById(R.id.tv_start)
        view.setOnClickListener {
            // When isFastClick reports true, the listener returns before any tracking or
            // navigation happens.
            if (TouchAreaUtils.isFastClick()) return@setOnClickListener
            val bundle = Bundle().apply {
                putBoolean(IS_FROM_GUIDE, true)
            }
            val endTime = System.currentTimeMillis() / 1000
            OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("event_v3", "1548.0.0.0.44016"),
                "name", "sleep_health",
                "duration_sec", (endTime - startTime)
            )
            FragmentLauncher.openFragmentFromFragment(
                activity,
                BelvaViaFragment::class.java,
                bundle, false
            )
            // Finishing after the launch removes the guide from the back stack, so Back does not
            // return to it.
            activity.finish()
        }
    }

    companion object {
        const val IS_FROM_GUIDE = "is_from_guide"
    }
}
