/*
 * Entry screen of the running-injury guide. Its start button logs how many seconds passed since
 * onCreate, then opens PersonInfomationActivity with the guide, first-run and from-sport flags
 * set, and finishes this screen so that back does not return to it.
 */
package com.mi.zenvetor.sport.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import app.base2.BaseActivity
import com.mi.research.mine.activity.PersonInfomationActivity
import res.R.id
import res.R.layout
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack

class GuidReadyActivity : BaseActivity() {

    override fun getCount(): Int {
        return layout.activity_guid_ready
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActionBarShown(false)
        // Captured once per onCreate, so recreating the activity restarts the count.
        val startTime = System.currentTimeMillis() / 1000 // 秒时间戳
        findViewById<Button>(id.btn_start).setOnClickListener {
            val intent = Intent(this, PersonInfomationActivity::class.java)
            intent.putExtra("is_guide", true)
            intent.putExtra("is_first", true)
            intent.putExtra("is_from_sport", true)
            // Both stamps are truncated to whole seconds, so a span from 1000.9 s to 1003.1 s
            // reports 3.
            val endTime = System.currentTimeMillis() / 1000 // 秒时间戳
            OneTrackApi.getOneTrack().trackStat(
                OneTrackStatBean("event_v3", "1548.0.0.0.44016"),
                "name", "running_injury",
                "duration_sec", endTime - startTime)
            this.startActivity(intent)
            finish()
        }
        setupToolbar()
    }

    fun setupToolbar() {
        setActionBarSecondaryTitle("")
        setActionBarExpandState(0)
        setActionBarResizable(false)
    }
}
