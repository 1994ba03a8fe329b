/*
 * Lets the user switch ambulatory blood pressure reminders on or off, choose morning and evening
 * reminder times and a high-pressure reminder frequency, and sends the result to the connected
 * device. Values live in AmbulatoryPressurePreference: times as "hour:minute" strings with
 * unpadded minutes, and frequency as an option index. Tapping a card first checks the device
 * connection, then opens a TimePickerFragment whose request code (100, 101 or 102) names the
 * setting. onResult maps that code back to its key, stores the choice, refreshes the card text and
 * calls syncBPSetting, which builds a BPSetting for the view model. While started, the activity
 * registers a service connection that re-initialises the health service when it drops.
 */
package com.mi.zenvetor.bloodpressure.settings

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import app.base2.BaseBindingActivity
import com.mi.command.data.BPSetting
import com.mi.command.data.Time
import com.xiaomi.fitness.widget.FeatureItemSwitchView
import com.xiaomi.fitness.widget.button.SwitchButton
import com.xiaomi.fitness.widget.view.CardStyleSetView
import app.databinding.SettingsFragmentBinding
import device.research.DeviceInfoAccessor
import device.research.instance
import fitness.service.HealthService
import bloodpressure.chart.AmbulatoryPressurePreference
import project.join.ProjectJoinManager
import app.remote.ServiceConnector
import res.BindingVariables
import res.ColorIds
import res.LayoutRes
import res.StringArrayRes
import res.StringRes
import res.ViewIds
import app.process.getStringArray2
import timepicker.ResultListener
import timepicker.TimePickerFragment
import app.util2.ToastUtil
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack

class AmbulatoryBloodPressureSettingsActivity :
    BaseBindingActivity<SettingsViewModel, SettingsFragmentBinding>(), SwitchButton.OnCheckedChangeCallback,
    ResultListener {
    companion object {
        /**
         * Holds 0 through 59, the full minute list given to every picker, including the frequency
         * picker, which reads only the hour slot.
         */
        private val MINUTES: IntArray = IntArray(60) { it }
    }

    private lateinit var ambulatorySwitch: FeatureItemSwitchView
    private lateinit var morningNoticeTime: CardStyleSetView
    private lateinit var eveningNoticeTime: CardStyleSetView
    private lateinit var highBloodpressureNoticeFrequency: CardStyleSetView
    /**
     * Written only by checkDeviceState, and parsed as a number in syncBPSetting, so every path
     * that syncs calls checkDeviceState before it (onCheckedChanged directly, onResult through the
     * earlier showSettingDialog).
     */
    private var deviceId: String = ""

    override fun getLayoutId(): Int = BindingVariables.viewModel

    /**
     * Returns true only when a device is known, reports connected and has a non-empty id;
     * otherwise it shows a toast and returns false. It also refreshes deviceId each time, clearing
     * it to "" when there is no device.
     */
    private fun checkDeviceState(): Boolean {
        val device = DeviceInfoAccessor.instance.deviceInfo
        val isConnected = device?.isConnected() ?: false
        val isBtConnected = device?.isConnected()
        Log.e("AmbulatoryBloodPressureSettingsActivity", "checkDeviceState: $device>>$isBtConnected")
        // A null device or an empty id both give "", which fails the check below.
        deviceId = device?.getDid()?.takeIf { it.isNotEmpty() } ?: ""
        if (!TextUtils.isEmpty(deviceId) && isConnected) {
            return true
        } else {
            ToastUtil.showShortToastRes(StringRes.deviceNotConnected)
            return false
        }
    }

    private fun initTitleBar() {
        setActionBarSecondaryTitle("")
        setActionBarExpandState(0)
        setActionBarResizable(false)
        setActionBarBackgroundColorRes(ColorIds.settingsBackground)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // initView reads stored values into the cards; the title bar is set up first so the bar is
        // styled before the content is filled.
        initTitleBar()
        initView()
    }

    private fun initView() {
        ambulatorySwitch = mBinding.featureSwitch
        val switchOn = AmbulatoryPressurePreference.get("KEY_AMBULATORY_SWITCH", true)
        // The stored state is applied before the callback is registered on the next line, so this
        // restore cannot reach onCheckedChanged through this listener.
        ambulatorySwitch.setSwitch(switchOn)
        ambulatorySwitch.setOnCheckedChangeCallback(this)
        morningNoticeTime = mBinding.firstCardSet
        // The card field is assigned on the line above because updateNoticeTime reads its value
        // view; calling it earlier would hit an uninitialised lateinit.
        updateNoticeTime("KEY_MORNING_NOTICE_TIME")
        morningNoticeTime.setOnClickListener(View.OnClickListener { view: View? ->
            showSettingDialog("KEY_MORNING_NOTICE_TIME")
        })
        eveningNoticeTime = mBinding.secondCardSet
        updateNoticeTime("KEY_EVENING_NOTICE_TIME")
        eveningNoticeTime.setOnClickListener(View.OnClickListener { view: View? ->
            showSettingDialog("KEY_EVENING_NOTICE_TIME")
        })
        highBloodpressureNoticeFrequency = mBinding.thirdCardSet
        updateNoticeFrequency()
        highBloodpressureNoticeFrequency.setOnClickListener(View.OnClickListener { view: View? ->
            showSettingDialog("KEY_HIGH_BLOOD_PRESSURE_NOTICE_FREQUENCY")
        })
        morningNoticeTime.findViewById<TextView>(ViewIds.cardTitle)
            .setTextSize(16.66f)
        eveningNoticeTime.findViewById<TextView>(ViewIds.cardTitle).setTextSize(16.66f)
        highBloodpressureNoticeFrequency.findViewById<TextView>(ViewIds.cardTitle)
            .setTextSize(16.66f)
        // Records an exposure event for the settings subpage each time the view is built.
        OneTrackApi.getOneTrack()
            .trackStat(
                OneTrackStatBean(
                    "expose_v3",
                    "1548.0.0.0.44123"
                ),
                "name",
                "subpage_settings_expose",
                "subpage_settings_expose",
                "pressure_settings"
            )
    }

    private fun showSettingDialog(key: String) {
        // No dialog opens without a connected device, so any later onResult runs with deviceId
        // already set.
        if (!this.checkDeviceState()) {
            return
        }
        var dialogName = "hm"
        val hour: Int
        val minute: Int
        val titleRes: Int
        val layoutRes: Int
        val hourRange: IntArray
        val requestCode: Int
        when (key) {
            "KEY_MORNING_NOTICE_TIME" -> {
                // Preselects the stored time, for example "9:5" splits into hour 9 and minute 5;
                // the defaults here match the ones onResult and syncBPSetting use.
                val time =
                    AmbulatoryPressurePreference
                        .get(key, "9:0")
                        .split(":")
                hour = time[0].toInt()
                minute = time[1].toInt()
                titleRes = StringRes.morningNoticeTitle
                layoutRes = LayoutRes.dialogTimePicker
                // Morning gets hour bounds 7 and 11, evening 20 and 23, as passed to setHourRange.
                hourRange = kotlin.intArrayOf(7, 11)
                requestCode = 100
            }

            "KEY_EVENING_NOTICE_TIME" -> {
                val time =
                    AmbulatoryPressurePreference
                        .get(key, "20:0")
                        .split(":")
                hour = time[0].toInt()
                minute = time[1].toInt()
                titleRes = StringRes.eveningNoticeTitle
                layoutRes = LayoutRes.dialogTimePicker
                hourRange = kotlin.intArrayOf(20, 23)
                requestCode = 101
            }

            "KEY_HIGH_BLOOD_PRESSURE_NOTICE_FREQUENCY" -> {
                // For frequency the picker's hour slot carries the option index (default 2, bounds
                // 0 and 4) and the minute is fixed at 0.
                hour =
                    AmbulatoryPressurePreference
                        .get("KEY_HIGH_BLOOD_PRESSURE_NOTICE_FREQUENCY", 2)
                minute = 0
                titleRes = StringRes.frequencyNoticeTitle
                layoutRes = LayoutRes.dialogFrequencyPicker
                hourRange = kotlin.intArrayOf(0, 4)
                requestCode = 102
                dialogName = "frequency"
            }

            else -> {
                // Fallback for any other key; initView's listeners pass only the three keys above.
                dialogName = ""
                hour = 0
                minute = 0
                titleRes = -1
                layoutRes = -1
                hourRange = kotlin.intArrayOf()
                requestCode = 0
            }
        }
        val timePickerFragment = TimePickerFragment.Builder(dialogName)
            .setCustomViewLayout(layoutRes)
            .setTitleRes(titleRes)
            .setPositiveButtonRes(StringRes.confirm)
            .setNegativeButtonRes(StringRes.cancel)
            .setAnimated(false)
            .setCancelable(false).create() as TimePickerFragment
        // Ranges, preselected time and request code are all set after create() and before show().
        timePickerFragment.setHourRange(hourRange)
        timePickerFragment.setMinuteRange(MINUTES)
        timePickerFragment.setTime(hour, minute)
        // onResult relies on this code alone to decide which preference to write.
        timePickerFragment.setRequestCode(requestCode)
        timePickerFragment.show(supportFragmentManager)
    }

    override fun onStart() {
        super.onStart()
        val connector = ServiceConnector.getInstance()
        // The health service is initialised only when the connector is not yet connected; the
        // connection is registered either way.
        if (!connector.isConnected()) {
            HealthService.getInstance().init(this)
        }
        connector.addConnection(serviceConnection)
    }

    override fun onStop() {
        super.onStop()
        // Unregisters in onStop so the connection is held only between onStart and onStop.
        ServiceConnector.getInstance().removeConnection(serviceConnection)
    }
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            Log.e("AmbulatoryBloodPressureSettingsActivity", "onServiceConnected: $componentName")
        }
        override fun onServiceDisconnected(componentName: ComponentName?) {
            Log.e("AmbulatoryBloodPressureSettingsActivity", "onServiceDisconnected: $componentName")
            // A dropped connection re-initialises the health service with this activity.
            HealthService.getInstance().init(this@AmbulatoryBloodPressureSettingsActivity)
        }
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Bundle) {
        // An empty bundle carries no selection, so nothing is stored or sent.
        if (data.isEmpty) {
            return
        }
        val key: String
        var defaultHour = 9
        val defaultMinute = 0
        // 101 means evening and 102 frequency; any other code, including the morning's 100, is
        // treated as morning.
        when (requestCode) {
            101 -> {
                defaultHour = 20
                key = "KEY_EVENING_NOTICE_TIME"
            }

            102 -> {
                defaultHour = 2
                key = "KEY_HIGH_BLOOD_PRESSURE_NOTICE_FREQUENCY"
            }

            else -> {
                defaultHour = 9
                key = "KEY_MORNING_NOTICE_TIME"
            }
        }
        // If the bundle lacks a key, the per-setting default is used, for example hour 20 and
        // minute 0 for the evening.
        val hour = data.getInt("key_select_hour", defaultHour)
        val minute = data.getInt("key_select_minute", defaultMinute)
        if (("KEY_HIGH_BLOOD_PRESSURE_NOTICE_FREQUENCY" == key)) {
            // Frequency is stored as the bare index; times are stored unpadded, so hour 8 and
            // minute 5 become "8:5", and updateNoticeTime pads them for display.
            AmbulatoryPressurePreference.put(key, hour)
            updateNoticeFrequency()
        } else {
            AmbulatoryPressurePreference.put(
                key,
                StringBuilder()
                    .append(hour)
                    .append(":")
                    .append(minute)
                    .toString()
            )
            updateNoticeTime(key)
        }
        // Each accepted pick is pushed with enabled true; syncBPSetting still checks the stored
        // switch, so nothing is sent while it is off.
        syncBPSetting(true)
    }

    /**
     * Sends in only two cases: switch stored on with enabled true gives the full setting, and
     * switch off with enabled false gives zeroed times. From onCheckedChanged the switch was just
     * stored as isChecked, so one case always matches; mixed cases send nothing.
     */
    private fun syncBPSetting(enabled: Boolean) {
        val preference = AmbulatoryPressurePreference
        val switchOn = preference.get("KEY_AMBULATORY_SWITCH", true)

        if (switchOn && enabled) {
            val morning =
                (preference.get("KEY_MORNING_NOTICE_TIME", "9:0").toString())
                    .split(":")
            val evening =
                (preference.get("KEY_EVENING_NOTICE_TIME", "20:0").toString())
                    .split(":")
            val frequency = preference.get("KEY_HIGH_BLOOD_PRESSURE_NOTICE_FREQUENCY", 2)
            // Each Time gets the stored hour and minute followed by two zeros.
            val time = Time(morning[0].toInt(), morning[1].toInt(), 0, 0)
            val time2 = Time(evening[0].toInt(), evening[1].toInt(), 0, 0)
            val bpSetting: BPSetting?
            val projectId = ProjectJoinManager.instance.getProjectId(102)

            // Reminder interval in minutes for the selected frequency option
            var interval = 240
            // Index 0 sends 0, 1 sends 30, 2 sends 60, 3 sends 120 and any other value keeps 240;
            // the default index 2 therefore sends 60.
            when (frequency) {
                0 -> {
                    val offInterval = 0

                    bpSetting = BPSetting(
                        projectId,
                        deviceId.toInt(),
                        time,
                        time2,
                        offInterval
                    )
                }

                1 -> {
                    interval = 30

                    bpSetting = BPSetting(
                        projectId,
                        deviceId.toInt(),
                        time,
                        time2,
                        interval
                    )
                }

                2 -> {
                    val defaultInterval = 60
                    bpSetting = BPSetting(
                        projectId,
                        deviceId.toInt(),
                        time,
                        time2,
                        defaultInterval
                    )
                }

                3 -> {
                    interval = 120
                    bpSetting = BPSetting(
                        projectId,
                        deviceId.toInt(),
                        time,
                        time2,
                        interval
                    )
                }

                else -> {
                    bpSetting = BPSetting(
                        projectId,
                        deviceId.toInt(),
                        time,
                        time2,
                        interval
                    )
                }
            }

            getViewModel().setBPResearch(deviceId, bpSetting)

        }
        // Turning the switch off sends zeroed morning and evening times with interval 0.
        if (!switchOn && !enabled) {
            getViewModel().setBPResearch(
                deviceId,
                BPSetting(
                    ProjectJoinManager.instance.getProjectId(102),
                    deviceId.toInt(),
                    Time(0, 0, 0, 0),
                    Time(0, 0, 0, 0),
                    0
                )
            )
        }
    }

    override fun onCheckedChanged(isChecked: Boolean, button: SwitchButton?) {
        if (!checkDeviceState()) {
            // Flips the button back so the display matches the preference, which stays unchanged.
            button?.setChecked(!isChecked)
            return
        }
        AmbulatoryPressurePreference.put("KEY_AMBULATORY_SWITCH", isChecked)
        syncBPSetting(isChecked)
    }

    private fun updateNoticeFrequency() {
        val frequency = AmbulatoryPressurePreference
            .get("KEY_HIGH_BLOOD_PRESSURE_NOTICE_FREQUENCY", 2)
        // The stored index picks the entry from noticeFrequencies, so the default 2 shows the
        // third entry; a missing value view is skipped.
        val valueView = highBloodpressureNoticeFrequency.findViewById<TextView>(ViewIds.cardValue)
        if (valueView != null) {
            valueView.text = getStringArray2(StringArrayRes.noticeFrequencies)[frequency]
        }
    }

    private fun updateNoticeTime(key: String) {
        val isMorning = "KEY_MORNING_NOTICE_TIME" == key
        // Any key other than the morning one reads the evening preference.
        val defaultTime = if (isMorning) "9:0" else "20:0"
        val string = AmbulatoryPressurePreference
            .get(if (isMorning) "KEY_MORNING_NOTICE_TIME" else "KEY_EVENING_NOTICE_TIME", defaultTime)
        val time = string.split(":")
        val minute: String
        // Pads only the minute, so "9:0" shows as "9:00" and "20:5" as "20:05"; the hour is shown
        // as stored.
        if (time[1].toInt() < 10) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("0")
            stringBuilder.append(time[1])
            minute = stringBuilder.toString()
        } else {
            minute = time[1]
        }
        if ("KEY_MORNING_NOTICE_TIME" == key) {
            val valueView = morningNoticeTime.findViewById<TextView>(ViewIds.cardValue)
            if (valueView != null) {
                valueView.text =
                    StringBuilder()
                        .append(time[0])
                        .append(":")
                        .append(minute)
                        .toString()
            }
        } else {
            // The second check means a key other than these two updates no card.
            if ("KEY_EVENING_NOTICE_TIME" == key) {
                val valueView = eveningNoticeTime.findViewById<TextView>(ViewIds.cardValue)
                if (valueView != null) {
                    valueView.text =
                        StringBuilder()
                            .append(time[0])
                            .append(":")
                            .append(minute)
                            .toString()
                }
            }
        }
    }

    public override fun getCount(): Int = LayoutRes.activityAmbulatorySettings

}
