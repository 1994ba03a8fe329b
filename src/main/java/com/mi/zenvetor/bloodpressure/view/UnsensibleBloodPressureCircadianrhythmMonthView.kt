/*
 * Shows monthly totals of rhythm results. bindReports counts list entries whose status is 1 or 2,
 * writes both counts and a day-count message, and hands the whole list to the embedded calendar
 * view. setShowData separately tells that calendar which date to display.
 */
package com.mi.zenvetor.bloodpressure.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.CalendarDayBinding
import app.res.StringRes
import com.mi.fitness.data.export.data.aggregation.DailyAmbulatoryBloodPressureReport
import org.joda.time.LocalDate

class UnsensibleBloodPressureCircadianrhythmMonthView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    val binding = CalendarDayBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("NewApi", "SuspiciousIndentation")
    fun bindReports(context: Context, report: DailyAmbulatoryBloodPressureReport?) {
        // A null report or a null list takes the elvis branch below, which shows placeholders and
        // never updates the calendar.
        report?.ambulatoryBloodPressureReportList?.let { ambulatoryBloodPressureReports ->

            var count1 = 0
            var count2 = 0
            for (ambulatoryBloodPressureReport in ambulatoryBloodPressureReports) {
                // Entries with a null status, or any value other than 1 or 2, are counted in
                // neither total.
                val status = ambulatoryBloodPressureReport.bpRhythmStatus
                if (status?.equals(1) == true) {
                    count1++
                } else if (status?.equals(2) == true) {
                    count2++;
                }

            }
            binding.titleView.text = count1.toString()
            binding.systolicView.text = count2.toString()
            val sum = count1 + count2
            // Sums of 1 to 14 use the partial-days text, and sums above 14 use the full text,
            // because the second check runs only when the first fails. A sum of 0 leaves dayView
            // unchanged. For example, 10 and 6 give 16, so the full text is formatted with 16.
            if (sum in 1..14) {
                binding.dayView.text = context.getString(StringRes.bp_rhythm_month_partial_days, sum)
            } else if (sum > 4) {
                binding.dayView.text = context.getString(StringRes.bp_rhythm_month_days, sum)
            }
            binding.dayOfMonthView.setBloodPressureType(ambulatoryBloodPressureReports)
        } ?: let {
            binding.titleView.text = "--"
            binding.systolicView.text = "--"
            binding.dayView.text = context.getString(StringRes.bp_rhythm_month_no_data)
        }

    }



    fun setShowData(localDate: LocalDate) {
        binding.dayOfMonthView.setShowData(localDate)
    }
}
