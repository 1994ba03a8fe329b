/*
 * Binds one day's ambulatory blood pressure report into a card showing normal and abnormal counts,
 * the rhythm status with its time span, and morning and evening calibration status. bindReport
 * first writes each calibration time from the report into AmbulatoryPressurePreference through
 * recordCalibrationTime, then reads the two stored times back and sets the status icons from them.
 * bindNoData skips the writing step and shows whatever times earlier binds stored. Both bind paths
 * route the secondary button to the listener given in setCalibrationClickListener, so that call
 * must come before the button can be tapped.
 */
package com.mi.zenvetor.bloodpressure.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.bloodpressure.ui.BloodPressureDataFragment
import app.bloodpressure.ui.UnsensibleBloodPressureFragment
import app.databinding.UnsensibleBloodPressureBinding
import app.log.AppLogger
import app.process.getString2
import app.res.DrawableRes
import app.res.StringRes
import androidx.core.content.ContextCompat
import app.util2.DateUtils
import app.webview.openWebView
import bloodpressure.chart.AmbulatoryPressurePreference
import bloodpressure.chart.DayPeriodHelper
import com.mi.fitness.data.export.data.aggregation.DailyAmbulatoryBloodPressureReport
import com.xiaomi.fitness.baseui.common.CommonBaseActivity
import fragment.FragmentLauncher
import timepicker.BaseDialogFragment

class UnsensibleBloodpressureCalibrationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding: UnsensibleBloodPressureBinding
    private var dynamicStatusOpen = false

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout to this LinearLayout, so its views become this
        // view's children.
        binding = UnsensibleBloodPressureBinding.inflate(inflater, this, true)
    }

    @SuppressLint("SetTextI18n")
    fun bindReport(context: Context, bpReport: DailyAmbulatoryBloodPressureReport, isOpenDynamicStatus: Boolean) {

        // Only bindReport sets this listener; the tap casts the passed context to
        // CommonBaseActivity, so the context must be one.
        binding.bottomText.setOnClickListener {
            //模拟跳转
            Log.i(TAG, "bindNoData: 模拟跳转")
            FragmentLauncher.openFragmentFromFragment(
                context as CommonBaseActivity,
                BloodPressureDataFragment::class.java,
                null,
                false
            )
        }
        dynamicStatusOpen = isOpenDynamicStatus

        // The final false is passed the same way in bindNoData, where both counts are zero.
        binding.titleView.bindCounts(
            context,
            bpReport.sumNormalCount,
            bpReport.sumAbnormalCount,
            false
        )

        // 动态血压节律

        bindRhythm(bpReport)

        //动态血压校准数据
        val morningadjustbplist =
            bpReport.ambulatoryBloodPressureReport?.morningAdjustBPList
        val eveningadjustbplist =
            bpReport.ambulatoryBloodPressureReport?.eveningAdjustBPList
        // Sorting ascending makes each later call overwrite the same key, so each key ends holding
        // the latest time in its period. The list an entry came from does not choose its key:
        // recordCalibrationTime classifies every time by its own clock time.
        morningadjustbplist?.sortedBy { it.adjustTime }?.forEach {
            recordCalibrationTime(it.adjustTime)
        }
        eveningadjustbplist?.sortedBy { it.adjustTime }?.forEach {
            recordCalibrationTime(it.adjustTime)
        }
        // Reading back after the writes above; 0L is returned when nothing was ever stored. The
        // cast through Number lets either an Int or a Long from the store become a Long.
        var lastmorningcalibrationtime =
            (AmbulatoryPressurePreference.get(
                "morning_calibrateime",
                0L
            ) as Number).toLong()
        var lasteveningcalibrationtime =
            (AmbulatoryPressurePreference.get(
                "evening_calibrateime",
                0L
            ) as Number).toLong()
        // 更新ui
        setMorningcalibrationStatus(lastmorningcalibrationtime)
        setEveningcalibrationStatus(lasteveningcalibrationtime)
        AppLogger.logVerbose(TAG, "isOpenDynamicStatus :$isOpenDynamicStatus")
        // The date text and the secondary button are shown as alternatives, never both.
        if (isOpenDynamicStatus) {
            binding.dateText.visibility = View.VISIBLE
            binding.secondaryButton.visibility = View.GONE
        } else {
            binding.dateText.visibility = View.GONE
            binding.secondaryButton.visibility = View.VISIBLE
        }



        binding.warningIcon.setOnClickListener {
            // 校准内容打开详情
            navigateToDetail(context)
        }


        // onClickListener is lateinit, so a tap before setCalibrationClickListener throws instead
        // of doing nothing.
        binding.secondaryButton.setOnClickListener {
            onClickListener.onClick()
        }
        binding.closeIcon.setOnClickListener {
            openWebView("https://health.example/html/general/index.html?locale=zh_cn#/research_terms/BP_Screen")
        }
    }

    /**
     * The incoming time is scaled by 1000 to milliseconds, so 1,700,000,000 becomes
     * 1,700,000,000,000 before it is classified and stored. The morning test runs first. A time
     * matching neither period is logged and not stored, leaving the previous value in place.
     */
    fun recordCalibrationTime(adjustTime: Long) {
        val adjustTime1 = adjustTime * 1000
        val checkTime = DayPeriodHelper
        if (checkTime.isMorningTime(adjustTime1)) {
            AppLogger.logVerboseDefault("checkTime isMorning")
            AmbulatoryPressurePreference.put(
                "morning_calibrateime",
                adjustTime1
            )
        } else if (checkTime.isNightTime(adjustTime1)) {
            AppLogger.logVerboseDefault("checkTime isEvening")
            AmbulatoryPressurePreference.put(
                "evening_calibrateime",
                adjustTime1
            )
        } else {
            AppLogger.logVerboseDefault("checkTime invalid")
        }
    }

    fun setEveningcalibrationStatus(lasteveningcalibrationtime: Long) {
        // This is true only for a time stored today.
        val isToday = lasteveningcalibrationtime >= DayPeriodHelper.getTimeOfDayMillis(0)
        val helper = DayPeriodHelper
        val eveningTime = helper.getTimeOfDayMillis(20)
        val nextDayEveningTime = helper.getTimeOfDayMillis(24)

        // The label is reset on every call, so a time shown by an earlier bind is replaced. The
        // icon is not reset, so when no branch below matches it keeps its previous drawable.
        binding.systolicIcon.visibility = VISIBLE
        binding.systolicUnit.text = getString2(StringRes.eveningCalibration)
        // 当前时间
        val currentTimeMillis = System.currentTimeMillis()
        // A stored time from before today means no evening calibration today. The icon then
        // depends on the current clock, showing pending only inside the evening window.
        if (!isToday) {
            if (eveningTime <= currentTimeMillis && currentTimeMillis < nextDayEveningTime) {
                binding.systolicIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.calibrationPending))
            }
        } else {
            // The +1 makes the upper bound inclusive: a stored time exactly equal to
            // nextDayEveningTime still counts as done.
            if (eveningTime <= lasteveningcalibrationtime && lasteveningcalibrationtime < nextDayEveningTime + 1) {
                binding.systolicIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.calibrationDone))
                binding.systolicUnit.text = DateUtils.formatTime(lasteveningcalibrationtime)

            }
        }
    }

    /**
     * Morning status uses three windows built from getTimeOfDayMillis(7), (12) and (24). Without a
     * calibration today, the clock picks pending or missed. With one, the stored time picks done
     * or missed.
     */
    fun setMorningcalibrationStatus(lastmorningcalibrationtime: Long) {
        val isToday = lastmorningcalibrationtime >= DayPeriodHelper.getTimeOfDayMillis(0)
        val helper = DayPeriodHelper
        val startTime = helper.getTimeOfDayMillis(7)
        val endTime = helper.getTimeOfDayMillis(12)
        val nextDaystartTime = helper.getTimeOfDayMillis(24)

        // Resetting the text clears a calibration time shown by an earlier bind.
        binding.dateValue.text = getString2(StringRes.morningCalibration)
        binding.dateIcon.visibility = VISIBLE
        // 当前时间
        val currentTimeMillis = System.currentTimeMillis()
        if (!isToday) {
            if (startTime <= currentTimeMillis && currentTimeMillis < endTime) {
                // 未校准
                binding.dateIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.calibrationPending))
            } else if (endTime + 1 <= currentTimeMillis && currentTimeMillis < nextDaystartTime) {
                binding.dateIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.calibrationMissed))
            }
        } else {
            // With endTime + 1 as the bound, a calibration stored exactly at endTime counts as
            // done, and missed begins one millisecond later.
            if (startTime <= lastmorningcalibrationtime && lastmorningcalibrationtime < endTime + 1) {
                // 已校准
                binding.dateIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.calibrationDone))
                binding.dateValue.text = DateUtils.formatTime(lastmorningcalibrationtime)
            } else if (endTime + 1 <= lastmorningcalibrationtime && lastmorningcalibrationtime < nextDaystartTime) {
                binding.dateIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.calibrationMissed))
            }
        }
    }

    /**
     * Accepts a null report, which falls into the no-data branch like any status other than 1 or
     * 2.
     */
    fun bindRhythm(bpReport: DailyAmbulatoryBloodPressureReport?) {
        // 动态血压节律
        val bpRhythmStatus = bpReport?.ambulatoryBloodPressureReport?.bpRhythmStatus
        // Any status other than 1 or 2, including null, shows the no-data button and hides the
        // subtitle. A later bind with status 1 or 2 restores their visibility.
        binding.buttonLayout.visibility = View.GONE
        binding.subtitleText.visibility = View.VISIBLE
        if (bpRhythmStatus == 1) {
            binding.subtitleText.text = getString2(StringRes.rhythmStatus1Text)
        } else if (bpRhythmStatus == 2) {
            binding.subtitleText.text = getString2(StringRes.rhythmStatus2Text)
        } else {
            binding.buttonLayout.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.GONE
            // The dialog uses the view's own context, so the card must sit inside a
            // FragmentActivity or the tap fails on the cast.
            binding.helpIcon.setOnClickListener {
                BaseDialogFragment.Builder("noData")
                    .setTitleRes(StringRes.noDataTitle)
                    .setMessageRes(StringRes.noDataMessage)
                    .setPositiveButtonRes(StringRes.confirm)
                    .create()
                    .show((context as FragmentActivity).supportFragmentManager)
            }
        }
        // Both rhythm times are converted with toLong and formatted as hours and minutes; a null
        // field stays null.
        val rhythmtime = bpReport?.ambulatoryBloodPressureReport?.bpRhythmStartTime?.let {
            DateUtils.formatTime(it.toLong(), "HH:mm")
        }
        val rhythmendtime = bpReport?.ambulatoryBloodPressureReport?.bpRhythmEndTime?.let {
            DateUtils.formatTime(it.toLong(), "HH:mm")
        }
        // The result is the start, a hyphen, then the end. With only a start it ends at the
        // hyphen, and without a start the text is cleared.
        binding.pulseText.text =
            if (rhythmtime != null) "$rhythmtime-" + (rhythmendtime ?: "") else null
    }


    /**
     * Receives taps on the secondary button from either bind method.
     */
    interface ClickListener {
        fun onClick()
    }

    /**
     * Requires the given context to be a CommonBaseActivity, because it is cast before launching
     * the fragment.
     */
    fun navigateToDetail(context: Context) {
        FragmentLauncher.openFragmentFromFragment(
            context as CommonBaseActivity,
            UnsensibleBloodPressureFragment::class.java,
            null,
            false
        )
    }

    /**
     * Set only through setCalibrationClickListener; read when the secondary button is tapped.
     */
    private lateinit var onClickListener: ClickListener

    fun setCalibrationClickListener(onClickListener: ClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Unlike bindReport, this neither calls bindRhythm nor records calibration times. The rhythm
     * views keep whatever an earlier bind left, and the bottom text gets no listener here.
     */
    @SuppressLint("SetTextI18n")
    fun bindNoData(context: Context, isOpenDynamicStatus: Boolean) {

        dynamicStatusOpen = isOpenDynamicStatus

        binding.titleView.bindCounts(
            context,
            0,
            0,
            false
        )
        binding.subtitleText.text = getString2(StringRes.noDataSubtitle)
        // These are whatever times an earlier bindReport stored, or 0L if none. A 0L value falls
        // before today, so the status comes from the current clock.
        var lastmorningcalibrationtime =
            (AmbulatoryPressurePreference.get(
                "morning_calibrateime",
                0L
            ) as Number).toLong()
        var lasteveningcalibrationtime =
            (AmbulatoryPressurePreference.get(
                "evening_calibrateime",
                0L
            ) as Number).toLong()
        // 更新ui
        setMorningcalibrationStatus(lastmorningcalibrationtime)
        setEveningcalibrationStatus(lasteveningcalibrationtime)
        AppLogger.logVerbose(TAG, "isOpenDynamicStatus :$isOpenDynamicStatus")
        if (isOpenDynamicStatus) {
            binding.dateText.visibility = View.VISIBLE
            binding.secondaryButton.visibility = View.GONE
        } else {
            binding.dateText.visibility = View.GONE
            binding.secondaryButton.visibility = View.VISIBLE
        }
        binding.warningIcon.setOnClickListener {
            navigateToDetail(context)
        }


        binding.secondaryButton.setOnClickListener {
            onClickListener.onClick()
        }
        binding.closeIcon.setOnClickListener {
            openWebView("https://health.example/html/general/index.html?locale=zh_cn#/research_terms/BP_Screen")
        }
    }

    companion object {
        /**
         * Log tag used by both bind methods.
         */
        private const val TAG = "UnsensibleBloodpressureCalibrationView"
    }
}
