/*
 * Runs a paged guide and then leaves it for the blood pressure data view. GuidePagerAdapter fills
 * a ViewPager: each page selection refreshes the adapter's indicators, and onNext jumps to the
 * second page. onFinish opens BloodPressureDataFragment when the report feature is enabled;
 * otherwise it starts BloodPressureMainActivity as a first entry. Before finishing, it logs how
 * long the guide was open, in whole seconds, from initView to onFinish.
 */
package com.mi.zenvetor.bloodpressure.activity

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.base2.BaseActivity
import app.bloodpressure.GuidePagerAdapter
import app.bloodpressure.ui.BloodPressureDataFragment
import app.device.provideReportFeature
import app.device.ReportFeature
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import fragment.FragmentLauncher
import res.ColorIds
import res.LayoutRes
import res.StringRes
import res.ViewIds

class GuideActivity : BaseActivity() {
  private fun initView() {
    // Captured once in seconds and read later by the onFinish closure, so the logged duration
    // spans the whole visit. Example: built at 1000 s and finished at 1042 s reports 42.
    val startTime = System.currentTimeMillis() / 1000

    setActionBarSecondaryTitle(getString(StringRes.guide_title))
    setActionBarExpandState(0)
    setActionBarResizable(false)
    setActionBarBackgroundColorRes(ColorIds.research_page_background)

    val viewPager: ViewPager = findViewById(ViewIds.viewPager)
    val adapter = GuidePagerAdapter(this, viewPager)
    viewPager.adapter = adapter
    val callback =
      object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int,
        ) {
        }

        override fun onPageSelected(position: Int) {
          // Only a completed selection updates the indicators, so the scroll callbacks are left
          // empty.
          adapter.updateIndicators(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
      }
    viewPager.addOnPageChangeListener(callback)
    adapter.onClickListener = (
      object : GuidePagerAdapter.GuideListener {
        override fun onFinish() {
          // The feature check runs at the moment the user finishes, not when the guide is built.
          if (ReportFeature.provideReportFeature.isEnabled()) {
            FragmentLauncher.openFragmentFromFragment(
              this@GuideActivity,
              BloodPressureDataFragment::class.java,
              null,
              false,
            )
          } else {
            startActivity(
              Intent(this@GuideActivity.application, BloodPressureMainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The extra key is spelled IS_FIRSE_ENTRY, so any reader must match that exact
                // spelling.
                putExtra("IS_FIRSE_ENTRY", true)
              },
            )
          }
          // Uses the same seconds unit as startTime, so the difference is already a count of
          // seconds.
          val endTime = System.currentTimeMillis() / 1000
          OneTrackApi.getOneTrack().trackStat(
            OneTrackStatBean("event_v3", "1548.0.0.0.44016"),
            "name",
            "blood_pressure",
            "duration_sec",
            endTime - startTime,
          )
          // Closes the guide after either branch, once the duration has been logged.
          finish()
        }

        override fun onNext() {
          // Jumps straight to page index 1 whatever the current page is.
          viewPager.currentItem = 1
        }
      }
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initView()
  }

  override fun getCount(): Int = LayoutRes.activity_guide

  companion object
}
