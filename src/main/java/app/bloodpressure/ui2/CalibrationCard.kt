/*
 * Shows a calibration status card whose text views come from an inflated layout binding.
 * bindCalibrationState picks one of three looks from a calibration time in seconds. A negative
 * time gives the never-calibrated look. A time on today's date, or fewer than 28 calendar days
 * back, gives the calibrated look with a due date 28 days later. Anything older falls back to the
 * expired look. The init block binds -1, so the card starts in the never-calibrated look until a
 * caller binds a real time, and button clicks are only forwarded to startCalibrateCallback.
 */
package app.bloodpressure.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.ListItemBinding
import app.process.getFormattedString
import app.process.getString2
import app.util2.DateUtils
import bloodpressure.chart.DayPeriodHelper
import device.research.DeviceInfoAccessor
import device.research.instance
import java.text.SimpleDateFormat
import java.util.Calendar
import app.view.setVisible
import res.StringRes

class CalibrationCard(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * LinearLayout and stay reachable through binding.
     */
    private val binding = ListItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    private val titleView: TextView
    private val titleIconView: ImageView
    private val calibrateTipView: TextView
    private val deviceNameView: TextView
    private val startButton: Button

    /**
     * While this is null, a button click does nothing; the caller sets it to learn when
     * calibration should start.
     */
    var startCalibrateCallback: OnStartCalibrateListener? = null

    interface OnStartCalibrateListener {
        fun onStartCalibrate()
    }

    init {
        titleView = binding.titleText
        titleIconView = binding.iconView
        calibrateTipView = binding.subtitleText
        deviceNameView = binding.valueText
        startButton = binding.actionButton

        // Has to run after the five view fields are assigned, because showUnboundState writes to
        // them.
        bindCalibrationState(-1)
        startButton.setOnClickListener { onStartButtonClick(this) }
    }

    fun formatDate(time: Calendar): String {
        // Formats in the default locale and time zone as a zero-padded year-month-day string.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(time.time)
    }

    /**
     * Expired look: same title and button text as the unbound look, but with the expired tip. The
     * device name comes from the current device id and is blank when the id, the model or its name
     * is missing.
     */
    fun showDefaultState() {
        val deviceName = DeviceInfoAccessor.instance.getDeviceModel(
            DeviceInfoAccessor.instance.deviceInfo?.getDid() ?: ""
        )?.name ?: ""
        calibrateTipView.text = getString2(StringRes.calibration_expired_tip)
        titleView.text = getString2(StringRes.calibration_required_title)

        titleIconView.setVisible(false)
        startButton.text = getString2(StringRes.start_calibration)
        deviceNameView.text = getFormattedString(StringRes.from_device_name,
            deviceName
        )
    }

    /**
     * Differs from showDefaultState only in which tip text it sets.
     */
    fun showUnboundState() {
        val deviceName = DeviceInfoAccessor.instance.getDeviceModel(
            DeviceInfoAccessor.instance.deviceInfo?.getDid() ?: ""
        )?.name ?: ""
        titleView.text = getString2(StringRes.calibration_required_title)

        titleIconView.setVisible(false)
        startButton.text = getString2(StringRes.start_calibration)
        calibrateTipView.text = getString2(StringRes.not_calibrated_tip)
        deviceNameView.text = getFormattedString(StringRes.from_device_name,
            deviceName
        )
    }

    // timestamp is in seconds; a negative value means no calibration yet
    @SuppressLint("SetTextI18n")
    fun bindCalibrationState(
        timestamp: Long, deviceName:String=""
    ) {
        if (timestamp < 0) {
            showUnboundState()
            return
        }
        val nowTime = Calendar.getInstance()
        val calibrationTime = Calendar.getInstance()
        calibrationTime.timeInMillis = timestamp * 1000
        // Same-day case: the due date is counted from now, which on that day gives the same
        // calendar date as counting from the calibration.
        if (DayPeriodHelper.isSameDayAsNow(timestamp)) {
            nowTime.add(Calendar.DATE, 28)
            calibrateTipView.text = getFormattedString(
                StringRes.calibrated_today_tip,
                formatDate(nowTime)
            )
            titleView.text = getString2(StringRes.calibrated_title)

            titleIconView.setVisible(true)
            deviceNameView.text = getFormattedString(
                StringRes.from_device_name,
                deviceName
            )

            startButton.text = getString2(StringRes.recalibrate)
        } else {
            // Counts whole calendar days between the two local dates, so a calibration late
            // yesterday and a check early today give 1. For a calibration 10 days ago, diff is 10
            // and the tip shows 10 with a due date 18 days from today; at 28 or more days the card
            // switches to the expired look.
            val diff = org.joda.time.Days.daysBetween(org.joda.time.LocalDate(calibrationTime.timeInMillis), org.joda.time.LocalDate(nowTime.timeInMillis)).days
            // Comes after diff is computed because add changes calibrationTime in place.
            calibrationTime.add(Calendar.DATE, 28)
            val date = formatDate(calibrationTime)
            // A calibration stays valid for 28 days
            if (diff < 28) {
                calibrateTipView.text =
                    getFormattedString(StringRes.calibrated_days_tip, diff, date)
                titleView.text = getString2(StringRes.calibrated_title)

                titleIconView.setVisible(true)
                startButton.text = getString2(StringRes.recalibrate)
            } else {
                showDefaultState()
            }
        }
    }

    /**
     * Receives the card explicitly and only calls the listener if one is set.
     */
    private fun onStartButtonClick(view: CalibrationCard) {
        view.startCalibrateCallback?.onStartCalibrate()
    }
}
