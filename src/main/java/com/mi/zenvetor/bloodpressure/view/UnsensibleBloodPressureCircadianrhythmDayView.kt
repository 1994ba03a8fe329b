/*
 * Fills a summary card for one day's blood-pressure rhythm result. bindReport picks the title,
 * description, icon and optional device line from the report's rhythm status. When the status is
 * neither 1 nor 2, it falls back through checks for a missing report, missing calibration lists
 * and a calibration made today. It then builds a time-range subtitle, using dates around the shown
 * day when the report has no times. The arrow view opens a help page through the companion's
 * shared handler.
 */
package com.mi.zenvetor.bloodpressure.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.SummaryCardBinding
import app.device.provideReportFeature
import app.device.ReportFeature
import app.process.getFormattedString
import app.res.DrawableRes
import app.res.StringRes
import app.util2.DateUtils
import app.webview.openWebView
import bloodpressure.chart.AmbulatoryPressurePreference
import bloodpressure.chart.DayPeriodHelper
import com.mi.fitness.data.export.data.aggregation.DailyAmbulatoryBloodPressureReport
import device.research.instance
import device.research.DeviceInfoAccessor
import org.joda.time.LocalDate

class UnsensibleBloodPressureCircadianrhythmDayView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    val binding = SummaryCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Preference key under which the last calibration time is stored; the bind reads it with a
     * default of 0L when nothing is saved.
     */
    val calibrateTimeKey = "calibrateime"

    fun bindReport(
        context: Context,
        report: DailyAmbulatoryBloodPressureReport?,
        mCurrentLocalDate: LocalDate
    ) {
        // Setting the listener replaces any earlier one, so repeated binds do not stack handlers.
        binding.arrowView.setOnClickListener { onRhythmHelpClick(it) }
        // A null report or null inner report makes this null, and it takes the else branch, as
        // does any status other than 1 or 2.
        when (report?.ambulatoryBloodPressureReport?.bpRhythmStatus) {
            1 -> {
                binding.titleView.text = context.getString(StringRes.bp_rhythm_status_one_title)
                binding.unitView.text = context.getString(StringRes.bp_rhythm_status_one_desc)
                binding.iconView.setBackgroundResource(DrawableRes.bg_bp_rhythm_status_one)
            }

            2 -> {
                binding.titleView.text = context.getString(StringRes.bp_rhythm_status_two_title)
                binding.unitView.text = context.getString(StringRes.bp_rhythm_status_two_desc)
                binding.iconView.setBackgroundResource(DrawableRes.bg_bp_rhythm_status_two)

                // Status 2 adds a device line: the model name is looked up from the report's sid,
                // and a null sid or an unknown model clears the value text instead of formatting
                // it.
                val sid = report?.sid
                val name = if (sid != null) {
                    DeviceInfoAccessor.instance.getDeviceModel(sid)?.name
                } else {
                    null
                }
                binding.valueView.text = if (name != null) {
                    getFormattedString(StringRes.bp_rhythm_device_format, name)
                } else {
                    null
                }
            }
            else -> {
                // Checks run in order: no inner report, then a missing morning list, then a
                // missing evening list, then both lists present. Only the last case consults the
                // stored calibration time.
                if (report?.ambulatoryBloodPressureReport == null) {
                    binding.titleView.text = context.getString(StringRes.bp_rhythm_default_title)
                    binding.unitView.text = context.getString(StringRes.bp_rhythm_pending_desc)
                } else if (report.ambulatoryBloodPressureReport?.morningAdjustBPList == null) {
                    binding.titleView.text = context.getString(StringRes.bp_rhythm_default_title)
                    // The feature flag only chooses between two wordings of the
                    // missing-calibration message; the same choice is repeated for the evening
                    // list below.
                    binding.unitView.text = if (ReportFeature.provideReportFeature.isEnabled()) {
                        context.getString(StringRes.bp_rhythm_missing_calibration_desc)
                    } else {
                        context.getString(StringRes.bp_rhythm_missing_calibration_alt_desc)
                    }
                } else if (report.ambulatoryBloodPressureReport?.eveningAdjustBPList == null) {
                    binding.titleView.text = context.getString(StringRes.bp_rhythm_default_title)
                    binding.unitView.text = if (ReportFeature.provideReportFeature.isEnabled()) {
                        context.getString(StringRes.bp_rhythm_missing_calibration_desc)
                    } else {
                        context.getString(StringRes.bp_rhythm_missing_calibration_alt_desc)
                    }
                } else {
                    // Reads the saved calibration timestamp (0L when absent) and shows the
                    // calibrated-today text only when DayPeriodHelper places it within the current
                    // day; otherwise the pending text is shown.
                    val updateMillis =
                        AmbulatoryPressurePreference.get(calibrateTimeKey, 0L)
                    if (DayPeriodHelper.isInToday(updateMillis)) {
                        binding.titleView.text = context.getString(StringRes.bp_rhythm_default_title)
                        binding.unitView.text = context.getString(StringRes.bp_rhythm_calibrated_today_desc)
                    } else {
                        binding.titleView.text = context.getString(StringRes.bp_rhythm_default_title)
                        binding.unitView.text = context.getString(StringRes.bp_rhythm_pending_desc)
                    }
                }
            }
        }
        // Each stored time is multiplied by 1000L before formatting, which also makes the product
        // a Long whatever the stored type.
        val startTime = report?.ambulatoryBloodPressureReport?.bpRhythmStartTime
        val beginTimeStr = startTime?.let { DateUtils.formatTime(it * 1000L) }
        val endTimeStr = report?.ambulatoryBloodPressureReport?.bpRhythmEndTime?.let { DateUtils.formatTime(it * 1000L) }
        // Missing times fall back to whole dates: the start becomes the day before
        // mCurrentLocalDate and the end becomes mCurrentLocalDate, so a report without times still
        // shows a one-day span.
        val startTimeText = if (beginTimeStr == null) {
            DateUtils.formatDate(mCurrentLocalDate.minusDays(1))
        } else {
            beginTimeStr
        }
        val endTimeText = if (endTimeStr == null) {
            DateUtils.formatDate(mCurrentLocalDate)
        } else {
            endTimeStr
        }
        // Each side is chosen on its own, so the subtitle may join a formatted time on one side to
        // a formatted date on the other.
        binding.subtitleView.text = "$startTimeText--$endTimeText"
    }

    companion object {
        /**
         * Kept in the companion so it needs no view instance; it ignores the clicked view and
         * always opens the same fixed help page in a web view.
         */
        fun onRhythmHelpClick(view: View) {
            openWebView("https://help.vendor.example/html/general/index.html?locale=zh_cn#/research_terms/BP_Rhythm")
        }
    }
}
