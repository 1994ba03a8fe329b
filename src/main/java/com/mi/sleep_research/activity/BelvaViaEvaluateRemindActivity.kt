/*
 * Lets the user switch a sleep-evaluation reminder on or off and choose zero, one or two daily
 * reminder times. The settings are stored in BelvaViaPreferences under KEY_SWITCH_COUNT, KEY_TIME1
 * and KEY_TIME2. Taps on the three cards open a TimePickerFragment, whose choice comes back
 * through onResult. onResult writes the preferences and then calls refreshReminderTimes, which
 * redraws the cards and sends the resulting time list to the connected device through the view
 * model. Toggling the switch resets the count to 0 and refreshes the same way, and onStop reports
 * the final settings to tracking. Both the pickers and the switch first check the view model's
 * isReminderEnabled.
 */
package com.mi.sleep_research.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base2.BaseBindingActivity
import app.log.AppLogger
import app.sleep.binding.SleepEvaluateRemindBindingBase
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.StringUtil
import app.util2.ToastUtil
import com.mi.command.data.SleepEvaluateReminder
import com.mi.command.data.Time
import com.mi.sleep_research.viewmodel.BelvaViaEvaluateRemindVM
import com.xiaomi.fitness.widget.button.SwitchButton
import device.research.DeviceInfoAccessor
import device.research.instance
import sleep.research2.BelvaViaPreferences
import timepicker.TimePickerFragment

class BelvaViaEvaluateRemindActivity : BaseBindingActivity<BelvaViaEvaluateRemindVM, SleepEvaluateRemindBindingBase>(),
    SwitchButton.OnCheckedChangeCallback , timepicker.ResultListener {

    companion object {
        /**
         * These are the values 0 to 59, used as the minute range for every picker.
         */
        private val minuteValues = IntArray(60, init = { it })
        /**
         * This is companion state, so it is shared by all instances of the screen. It is written
         * when the count picker opens and again when its result arrives.
         */
        private var switchCount = 0
        private var defaultHour1 = 8
        private var defaultHour2 = 9
        /**
         * These helpers take the activity explicitly because they live in the companion object and
         * have no instance of their own.
         */
        private fun onSwitchCountClick(activity: BelvaViaEvaluateRemindActivity, view: View) {
            activity.showPickerDialog("KEY_SWITCH_COUNT")
        }

        private fun onTime1Click(activity: BelvaViaEvaluateRemindActivity, view: View) {
            activity.showPickerDialog("KEY_TIME1")
        }

        private fun onTime2Click(activity: BelvaViaEvaluateRemindActivity, view: View) {
            activity.showPickerDialog("KEY_TIME2")
        }
        /**
         * This size is applied in initViews to the switch title and to the three value texts.
         */
        private var textSize = 16.66f
    }
    private fun initTitle() {
        setActionBarSecondaryTitle("")
        setActionBarExpandState(0)
        setActionBarResizable(false)
        setActionBarBackgroundColorRes(belvavia.ChartColorRes.evaluateToolbarColor)
    }

    /**
     * These are the value TextViews inside the three cards, found in initViews. Before that they
     * are null, and the safe calls in refreshReminderTimes then leave them untouched.
     */
    private var countText: TextView?=null
    private var time1Text: TextView?=null
    private var time2Text: TextView?=null

    private fun initViews() {

        mBinding.switchView.setSwitch(BelvaViaPreferences.isDeviceRemind)
        mBinding.switchView.setOnCheckedChangeCallback(this)
        mBinding.cardFirst.setOnClickListener { onSwitchCountClick(this, it) }
        mBinding.cardSecond.setOnClickListener { onTime1Click(this, it) }
        mBinding.cardThird.setOnClickListener { onTime2Click(this, it) }

        countText = mBinding.cardFirst.findViewById(belvavia.IdRes.valueText)
        time1Text = mBinding.cardSecond.findViewById(belvavia.IdRes.valueText)
        time2Text = mBinding.cardThird.findViewById(belvavia.IdRes.valueText)
        mBinding.switchView.findViewById<TextView>(belvavia.IdRes.titleText).textSize = textSize
        countText?.textSize = textSize
        time1Text?.textSize = textSize
        time2Text?.textSize = textSize

        // The card area is shown only while the reminder flag is on, and onCheckedChanged keeps it
        // in step afterwards.
        if (!BelvaViaPreferences.isDeviceRemind) {
            mBinding.rootLayout.visibility = View.GONE
        } else {
            mBinding.rootLayout.visibility = View.VISIBLE
        }
        if (BelvaViaPreferences.get("KEY_SWITCH_COUNT", 0) <= 0) {
            BelvaViaPreferences.get("KEY_SWITCH_COUNT", 0)
        }
        // Blank times are seeded with "8:00" and "9:00", so that splitting on ':' later yields the
        // two parts that both refreshReminderTimes and showPickerDialog index into.
        if (StringUtil.isBlank(BelvaViaPreferences.get("KEY_TIME1", ""))) {
            BelvaViaPreferences.put("KEY_TIME1", "8:00")
        }
        if (StringUtil.isBlank(BelvaViaPreferences.get("KEY_TIME2", ""))) {
            BelvaViaPreferences.put("KEY_TIME2", "9:00")
        }
        // Because this refresh runs at the end of setup, the stored settings are pushed to the
        // device each time the screen is created.
        refreshReminderTimes()
    }

    /**
     * 发送手环提醒时间到设备
     */
    private fun refreshReminderTimes() {
        // Any exception thrown in this block is logged and swallowed, and the device update is
        // then skipped. One example is a time part that is not a number, which makes toInt throw.
        try {
            val timeList = mutableListOf<Time>()
            val switchCount = BelvaViaPreferences.get("KEY_SWITCH_COUNT", 0)
            val connectedDevice = DeviceInfoAccessor.instance.deviceInfo
            // When no device is connected, an empty id is still passed to updateReminder.
            val deviceId = connectedDevice?.did ?: ""
            val time1= BelvaViaPreferences.get("KEY_TIME1", "8:00")
            val time2= BelvaViaPreferences.get("KEY_TIME2", "9:00")
            // For counts 0, 1 and 2 this raw number is replaced by a label below. For any other
            // count it stays, the cards keep their previous visibility, and an empty list is sent.
            countText?.text = switchCount.toString()
            // For example, "8:05" splits into ["8", "05"] and becomes Time(8, 5, 0, 0). A string
            // that does not split into exactly two parts is left out of the list.
            val time1PartArr = time1.split(":")
            val time2PartArr = time2.split(":")
            
            when(switchCount) {
                2 -> {
                    // 设置两个提醒时间
                    mBinding.cardSecond.visibility = View.VISIBLE
                    mBinding.cardThird.visibility = View.VISIBLE
                    time1Text?.text = time1
                    time2Text?.text = time2
                    
                    // 更新文本
                    countText?.text = getString(belvavia.StringRes.twoTimesLabel)
                    
                    if (time1PartArr.size == 2) {
                        timeList.add(
                            Time(
                                time1PartArr[0].toInt(),
                                time1PartArr[1].toInt(),
                                0,
                                0
                            )
                        )
                    }
                    if (time2PartArr.size == 2) {
                        timeList.add(
                            Time(
                                time2PartArr[0].toInt(),
                                time2PartArr[1].toInt(),
                                0,
                                0
                            )
                        )
                    }
                }
                1 -> {
                    // 只设置一个提醒时间
                    mBinding.cardSecond.visibility = View.VISIBLE
                    mBinding.cardThird.visibility = View.GONE
                    countText?.text = getString(belvavia.StringRes.oneTimeLabel)
                    time1Text?.text = time1
                    if (time1PartArr.size == 2) {
                        timeList.add(
                            Time(
                                time1PartArr[0].toInt(),
                                time1PartArr[1].toInt(),
                                0,
                                0
                            )
                        )
                    }
                }
                // A count of 0 hides both time cards, leaves timeList empty, and still sends the
                // update, so the device receives an empty time list.
                0 -> {
                    mBinding.cardSecond.visibility = View.GONE
                    mBinding.cardThird.visibility = View.GONE
                    // 更新文本
                    countText?.text = getString(belvavia.StringRes.offLabel)
                }
            }
            // This call is made for every count, and the list holds the times collected above in
            // card order.
            getViewModel().updateReminder(deviceId,
                SleepEvaluateReminder(
                    105,
                    timeList
                ))
        } catch ( e: Exception) {
            AppLogger.logInfo("BelvaViaEvaluateRemindActivity", "发送手环提醒时间发生异常:${e}")
        }

    }

    private fun showPickerDialog(
        key:String,
    ) {
        // Without the view model's permission the user only sees a toast, and no picker opens.
        if (!getViewModel().isReminderEnabled()) {
            ToastUtil.showShortToastRes(belvavia.StringRes.loginRequiredToast)
            return
        }
        var title = -1
        var hour1:Int
        var minute1:Int
        var layoutId = -1
        var hourRange = IntArray(0)
        var tag = "hm"
        var requestCode = 1
        // The frequency picker reuses the hour wheel over 0..2 with request code 3. The two time
        // pickers use hours 0..23 with request codes 1 and 2, which are the codes onResult maps
        // back to each key.
        when (key) {
            "KEY_SWITCH_COUNT" -> {
                // A missing count preselects 1 here, while the other readers default the count to
                // 0.
                hour1 = BelvaViaPreferences.get(key, 1)
                // The companion switchCount is updated as soon as the picker opens, before the
                // user confirms a choice.
                switchCount = hour1
                minute1 = 0
                title = belvavia.StringRes.switchCountTitle
                layoutId = belvavia.LayoutRes.frequencyPickerLayout
                requestCode = 3
                hourRange = intArrayOf(0, 2)
                tag = "frequency"
            }
            "KEY_TIME1" -> {
                // onResult stores times as "hour:mm", so "9:30" preselects hour 9 and minute 30.
                val baseTimeList = BelvaViaPreferences.get(key, "8:00").split(":")
                hour1 = baseTimeList[0].toInt()
                minute1 = baseTimeList[1].toInt()
                title = belvavia.StringRes.time1Title
                layoutId = belvavia.LayoutRes.timePickerLayout
                hourRange = intArrayOf(0, 23)
                requestCode =1
                val switchCount = BelvaViaPreferences.get("KEY_SWITCH_COUNT" , 0)
                if (switchCount ==2) {
                    BelvaViaPreferences.get("KEY_TIME2", "9:00")
                        .split(":")
                }
            }
            "KEY_TIME2" -> {
                val baseTimeList = BelvaViaPreferences.get(key, "9:00").split(":")
                hour1 = baseTimeList[0].toInt()
                minute1 = baseTimeList[1].toInt()
                title = belvavia.StringRes.time2Title
                layoutId = belvavia.LayoutRes.timePickerLayout
                hourRange = intArrayOf(0, 23)
                requestCode =2
                val switchCount = BelvaViaPreferences.get("KEY_SWITCH_COUNT", 0)
                if (switchCount ==2) {
                    BelvaViaPreferences.get("KEY_TIME1", "8:00").split(":")
                }
            }
            else -> {
                tag = ""
                minute1 = 0
                hour1 = 0
                requestCode = 0
            }
        }
        (TimePickerFragment.Builder(
            tag
        )
            .setCustomViewLayout(layoutId)
            .setTitleRes(title)
            .setPositiveButtonRes(belvavia.StringRes.positiveButton)
            .setNegativeButtonRes(belvavia.StringRes.negativeButton)
            .setAnimated(false)
            .setCancelable(false)
            .create() as TimePickerFragment).apply {
                setHourRange(hourRange)
                setLoopMinutes(true)
                setMinuteRange(minuteValues)
                setTime(hour1, minute1)
                setRequestCode(requestCode)
            }.show(
                supportFragmentManager
            )
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        initTitle()

        // This records an exposure event for the reminder settings page when the screen is
        // created.
        OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("expose_v3", "1548.0.0.0.44123") ,"name", "subpage_settings_expose", "subpage_settings_expose","sleep_assessment_reminder_settings")
        initViews()

    }

    /**
     * This runs on every stop, not only when the user leaves for good. A count of 2 logs both
     * times, 1 logs only the first, and any other value logs an empty list.
     */
    override fun onStop() {
        val switchCount = BelvaViaPreferences.get("KEY_SWITCH_COUNT", 0)
        val time1= BelvaViaPreferences.get("KEY_TIME1", "8:00")
        val time2= BelvaViaPreferences.get("KEY_TIME2", "9:00")
        val timeList = ArrayList<String>()
        when(switchCount) {
            2 -> {
                // 记录两个提醒时间
                timeList.add(time1)
                timeList.add(time2)
            }
            1 -> {
                // 只记录第一个提醒时间
                timeList.add(time1)
            }
        }
        AppLogger.logVerboseDefault("设置时间 $time1 ," + "$time2")
        val trackParams = mapOf(
            "name" to "sleep_assessment_reminder_settings",
            "reminder_times" to timeList,
            "reminder_settings" to BelvaViaPreferences.isDeviceRemind,
            "reminder_frequency" to if (switchCount > 0) switchCount else "none",
            "tip" to "1548.0.0.0.44124"
        )
        AppLogger.logVerboseDefault("上传时间设置track日志:${trackParams}")
        OneTrackApi.getOneTrack().trackEventWith(
            "event_v3", trackParams)
        super.onStop()
    }
    override fun onCheckedChanged(isChecked: Boolean, callback: SwitchButton?) {
        // When reminders are not allowed, the switch is flipped back by setting the inverse state,
        // and the method returns before anything is saved.
        if (!getViewModel().isReminderEnabled()) {
            ToastUtil.showShortToastRes(belvavia.StringRes.loginRequiredToast)
            callback?.isChecked = !isChecked
            return
        }
        BelvaViaPreferences.isDeviceRemind = isChecked
        if (!isChecked) {
            mBinding.rootLayout.visibility = View.GONE
        } else {
            mBinding.rootLayout.visibility = View.VISIBLE
        }
        // Every toggle resets the count to 0. The refresh then hides the time cards and sends an
        // empty list, so the user has to pick a frequency again.
        BelvaViaPreferences.put("KEY_SWITCH_COUNT", 0)
        refreshReminderTimes()
    }
    override fun getCount(): Int {
        return belvavia.LayoutRes.sleepEvaluateRemindLayout
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Bundle) {
        // An empty result bundle leaves every preference unchanged.
        if (data.isEmpty) return
        // Request code 3, like any code other than 1 or 2, maps to KEY_SWITCH_COUNT.
        val key = when(requestCode) {
            1 -> { "KEY_TIME1" }
            2 -> { "KEY_TIME2" }
            else -> { "KEY_SWITCH_COUNT" }
        }
        val hour = data.getInt("key_select_hour", 0)
        // Only the minute is zero-padded, so hour 8 and minute 5 are stored as "8:05".
        val minute = data.getInt("key_select_minute", 0).toString().padStart(2, '0')
        // For the frequency picker, the selected "hour" value is the count itself, from 0 to 2.
        if (requestCode ==3) {
            BelvaViaPreferences.put(key, hour)
            switchCount = hour
            BelvaViaPreferences.put("KEY_SWITCH_COUNT", switchCount)
        } else {
            BelvaViaPreferences.put(key, "${hour}:$minute")
        }
        refreshReminderTimes()

    }
}
