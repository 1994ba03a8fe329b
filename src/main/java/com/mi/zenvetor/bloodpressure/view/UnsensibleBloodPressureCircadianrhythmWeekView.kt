/*
 * Shows weekly totals of rhythm results in the same way as the month view, but with week strings,
 * a smaller threshold and a week calendar. bindReports fills the counts and the calendar, while
 * setShowData sets the date the calendar displays.
 */
package com.mi.zenvetor.bloodpressure.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.WeekBinding
import app.res.StringRes
import com.mi.fitness.data.export.data.aggregation.DailyAmbulatoryBloodPressureReport
import org.joda.time.LocalDate

class UnsensibleBloodPressureCircadianrhythmWeekView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    val binding = WeekBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindReports(context: Context, report: DailyAmbulatoryBloodPressureReport?) {
        // A null report or null list shows "--" for both counts plus the no-data text, and the
        // calendar is not called.
        report?.ambulatoryBloodPressureReportList?.let { ambulatoryBloodPressureReports ->

            var count1 = 0
            var count2 = 0
            for (ambulatoryBloodPressureReport in ambulatoryBloodPressureReports) {
                // Only statuses 1 and 2 are counted; a null status or any other value is skipped.
                val status = ambulatoryBloodPressureReport.bpRhythmStatus
                if (status?.equals(1) == true) {
                    count1++
                } else if (status?.equals(2) == true) {
                    count2++;
                }

            }
            binding.titleView.text = count1.toString()
            binding.summaryView.text = count2.toString()
            val sum = count1 + count2
            // Sums of 1 or 2 use the partial text, larger sums use the full text, and 0 leaves
            // startView as it was. For example, one status-1 entry and two status-2 entries give
            // 3, so the full week text is formatted with 3.
            if (sum in 1..2) {
                binding.startView.text = context.getString(StringRes.bp_rhythm_week_partial_days, sum)
            } else if (sum > 2) {
                binding.startView.text = context.getString(StringRes.bp_rhythm_week_days, sum)
            }
            binding.dayOfWeekView.setBloodPressureType(ambulatoryBloodPressureReports)
        } ?: let {
            binding.titleView.text = "--"
            binding.summaryView.text = "--"
            binding.startView.text = context.getString(StringRes.bp_rhythm_week_no_data)
        }

    }

    fun setShowData(localDate: LocalDate) {
        binding.dayOfWeekView.setShowData(localDate)
    }
}
