/*
 * Shows a paged list of dynamic blood pressure schedules and opens a details screen for the one
 * the user taps. onCreate puts BloodPressureScheduleAdapter in a vertical RecyclerView and makes
 * this activity its click listener. It then observes the view model's schedule paging stream and
 * feeds each emission to the adapter. A click packs the chosen schedule into an Intent extra for
 * DynamicBloodPressureReportDetailsActivity.
 */
package com.mi.zenvetor.bloodpressure.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseBindingActivity
import app.bloodpressure.BloodPressureScheduleAdapter
import app.databinding.DynamicReportBinding
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import com.mi.zenvetor.bloodpressure.settings.DynamicBloodPressureReportDetailsActivity
import com.mi.zenvetor.bloodpressure.viewmodel.DynamicBloodpressureReportViewModel
import res.BindingVariables
import res.LayoutRes

class DynamicBloodpressureReportActivity :
  BaseBindingActivity<DynamicBloodpressureReportViewModel, DynamicReportBinding>(),
  BloodPressureScheduleAdapter.OnScheduleClickListener {
  companion object {
    private const val TAG = "TAG"
  }

  val adapter = BloodPressureScheduleAdapter()

  override fun getLayoutId(): Int = BindingVariables.viewModel

  override fun getCount(): Int = LayoutRes.activity_dynamic_bloodpressure_report

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setActionBarSecondaryTitle("")
    setActionBarExpandState(0)
    setActionBarResizable(false)

    mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
    mBinding.recyclerView.adapter = adapter
    // Registers this activity so that row taps in the adapter reach onScheduleClick.
    adapter.onClickListener = this

    observePagingData()
  }

  override fun onScheduleClick(schedule: DynamicBloodPressureSchedule) {
    val intent =
      Intent().apply {
        // The schedule travels as an extra under this key, so any screen that reads it must use
        // the same string.
        putExtra("dynamic_bloodpressure_report_details_schedule", schedule)
        setClass(this@DynamicBloodpressureReportActivity, DynamicBloodPressureReportDetailsActivity::class.java)
      }
    startActivity(intent)
  }

  fun observePagingData() {
    getViewModel().getScheduleData().observe(this) { pagingData ->
      Log.d(TAG, pagingData.toString())
      // Each emission replaces the adapter's previous PagingData, and the activity lifecycle
      // bounds how long the adapter keeps collecting it.
      adapter.submitData(this.lifecycle, pagingData)
    }
  }
}
