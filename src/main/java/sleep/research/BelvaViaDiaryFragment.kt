/*
 * Lets a user review and correct one sleep-diary report that arrives in the fragment arguments
 * under "model". Clicking a row opens a date-time, time or count picker that carries a request
 * code. onResult turns the picked value into seconds or a count, writes it into the report,
 * appends the field name to modifycolumn, sets modified and redraws the rows. confirmPreparedData
 * checks the times and awake figures, saves through the view model, sends a tracking event and
 * closes the activity. While modified is set, interceptsBack offers to save or discard. The
 * pickers and the save path all read and change the same report object.
 */
package sleep.research

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.log.AppLogger
import app.sleep.binding.SleepScrollBindingBase
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.DateUtils
import app.util2.ToastUtil
import com.mi.fitness.data.export.data.item.BelvaViaReport
import com.mi.sleep_research.viewmodel.SleepViewModel
import com.xiaomi.fitness.baseui.dialog.DateTimePickerDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import belvavia.LayoutRes
import belvavia.StringRes
import timepicker.BaseDialogFragment
import timepicker.DialogCallback
import timepicker.DialogParams
import timepicker.ResultListener
import timepicker.TimePickerFragment
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * onResult dispatches on the same request codes that the show methods give their dialogs, so a
 * code must match on both sides.
 */
class BelvaViaDiaryFragment : AbsBaseFragment<SleepViewModel, SleepScrollBindingBase>(),
    ResultListener {
    companion object {
        private const val TAG = "BelvaViaFragment"
        /**
         * Holds the sixty values 0 to 59. Pickers get it as their minute wheel, and
         * showCountPicker uses it as its count range, so counts above 59 cannot be picked.
         */
        val MINUTE_VALUES = IntArray(60) { it }
    }

    /**
     * Stays null until onViewCreated reads the arguments, and stays null if the argument is
     * missing or is not a BelvaViaReport. In that case refreshTimeViews does nothing, saving shows
     * reportEmpty and showDatePicker throws.
     */
    private var report: BelvaViaReport? = null
    /**
     * Set by every non-empty picker result and cleared only by a successful save. interceptsBack
     * uses it to decide whether back is held for the save dialog.
     */
    private var modified = false
    override fun getCount(): Int = LayoutRes.sleepDiaryFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Checks the rules in this order, and the first one that fails shows its toast and stops. When
     * a check fails nothing is saved and modified stays true, but the in-memory report keeps its
     * edits.
     */
    fun confirmPreparedData() {
        report?.let {
            if (it.prepareBedTime > it.deviceBedTime) {
                ToastUtil.showShortToast(getString(StringRes.prepareTimeInvalid))
            } else if (it.prepareBedTime > it.deviceWakeupTime) {
                ToastUtil.showShortToast(getString(StringRes.prepareTimeInvalid))
            } else if (it.deviceBedTime > it.deviceWakeupTime) {
                ToastUtil.showShortToast(getString(StringRes.bedTimeInvalid))
            } else if (it.nightAwakeDuration > it.sleepDuration) {
                ToastUtil.showShortToast(getString(StringRes.awakeDurationInvalid))
            } else if (it.nightAwakeCount == 0 && it.nightAwakeDuration != 0) {
                ToastUtil.showShortToast(getString(StringRes.awakeCountMismatch))
            } else if (it.nightAwakeCount != 0 && it.nightAwakeDuration == 0) {
                ToastUtil.showShortToast(getString(StringRes.awakeCountMismatch))
            } else {
                AppLogger.logVerbose(TAG, "prepareBedTime222:" + it.prepareBedTime)
                // After saving, the tracking call below turns the concatenated modifycolumn into
                // paths. For example "prepareBedTimenightAwakeCount" becomes
                // "/pre_sleep_correct/awake_count_correct", while names with no mapping, such as
                // sleepCount, pass through unchanged.
                getViewModel().updateResearchReport(it)
                // Map the names of the edited fields to their tracking paths
                OneTrackApi.getOneTrack().trackStat(OneTrackStatBean("event_v3", "1548.0.0.0.44031") , "name" , "data_correct","correct_sum",
                    it.modifycolumn
                        .replace("prepareBedTime", "/pre_sleep_correct")
                        .replace("deviceBedTime", "/sleep_time_corre")
                        .replace("deviceWakeupTime", "/wakeup_time_correct")
                        .replace("nightAwakeCount", "/awake_count_correct")
                        .replace("nightAwakeDuration", "/awake_duration_correct"))
                ToastUtil.showShortToast(getString(StringRes.saveSuccess))
                // Cleared before the delayed finish so that a back press during the wait is not
                // held for the save dialog.
                modified = false
                requireActivity().setResult(Activity.RESULT_OK)
                // The coroutine runs on lifecycleScope, so the finish is cancelled if the
                // fragment's lifecycle is destroyed within the second.
                lifecycleScope.launch {
                    delay(1000L)
                    finishActivity()
                }
            }
        } ?: run {
            ToastUtil.showShortToast(getString(StringRes.reportEmpty))
        }
    }

    /**
     * Writes every row from the report and does nothing when the report is null. The wake-up row
     * shows only hour and minute, while the two bed-time rows also show month and day.
     */
    fun refreshTimeViews() {
        report?.let {
            mBinding.textFirst.text =
                DateUtils.format(it.timestamp, "yyyy/M/d", Locale.getDefault())
            mBinding.textThird.text =
                DateUtils.format(it.prepareBedTime, "M/d HH:mm", Locale.getDefault())
            mBinding.textFourth.text =
                DateUtils.format(it.deviceBedTime, "M/d HH:mm", Locale.getDefault())
            mBinding.textSecond.text =
                DateUtils.format(it.deviceWakeupTime, "HH:mm", Locale.getDefault())
            mBinding.textSixth.text = context?.getString(StringRes.awakeCountFormat, it.nightAwakeCount)
            mBinding.textFifth.text = formatDuration(it.nightAwakeDuration.toLong())
        }
    }

    /**
     * Type 1 edits prepareBedTime and type 2 edits deviceBedTime. Any other type builds a dialog
     * with an empty tag, title and layout of -1 and a selected time of 0. A non-null report is
     * required, because wakeUpTime!! throws otherwise.
     */
    fun showDatePicker(type: Int) {
        // wakeUpTime is held in seconds, so it is multiplied by 1000 to get milliseconds before
        // the start of its day is taken.
        val dayStart = DateUtils.startOfDay(
            DateUtils.startOfDay(
                report?.wakeUpTime!! * 1000L
            )
        )
        // The last millisecond of the wake-up day. For a wake-up at 07:00 on day D, the picker
        // allows D-1 00:00 through D 23:59:59.999.
        val maxTime = dayStart + 86400000L - 1
        var time =
            0L
        val dialogTag: String
        var titleRes = -1
        var n = -1
        var requestCode = 0
        when (type) {
            1 -> {
                dialogTag = "hm"
                requestCode = 1
                titleRes = StringRes.prepareBedTimeTitle
                // The report holds seconds and the dialog takes milliseconds.
                time = report!!.prepareBedTime * 1000L
                n = LayoutRes.dateTimePickerLayout
            }

            2 -> {
                dialogTag = "hm"
                requestCode = 2
                titleRes = StringRes.bedTimeTitle
                time = report!!.deviceBedTime * 1000L
                n = LayoutRes.dateTimePickerLayout
            }

            else -> dialogTag = ""
        }
        val dialog = DateTimePickerDialog.Builder(dialogTag)
            .setCustomViewLayout(n)
            .setTitleRes(titleRes)
            .setPositiveButtonRes(StringRes.confirm)
            .setNegativeButtonRes(StringRes.cancel)
            .setAnimated(false)
            .setCancelable(false)
            .create() as DateTimePickerDialog
        dialog.setSelectedTime(time)
        dialog.setMaxTime(maxTime)
        // The selectable window starts at the beginning of the day before the wake-up day, so a
        // previous-evening time can be chosen.
        dialog.setMinTime(dayStart - 86400000L)
        dialog.setRequestCode(requestCode)
        dialog.show(childFragmentManager)
    }

    /**
     * Types 1 to 3 take their starting hour and minute from the row's current text split at ":",
     * and toInt throws if either part is not a plain integer. Types 4 to 6 derive them from a
     * stored duration in seconds.
     */
    fun showTimePicker(type: Int) {
        val dialogTag: String
        var hourRange = IntArray(0)
        var n = -1
        var hour = 0
        var minute = 0
        var loopMinutes = false
        var requestCode = 0
        val titleRes = when (type) {
            1 -> {
                dialogTag = "hm"
                requestCode = 1
                val parts = mBinding.textThird.text.split(":")
                hour = parts[0].toInt()
                minute = parts[1].toInt()
                hourRange = IntArray(2).also {
                    it[0] = 0
                    it[1] = 23
                    it
                }
                n = LayoutRes.timePickerLayout
                loopMinutes = true
                StringRes.prepareBedTimeTitle
            }

            2 -> {
                dialogTag = "hm"
                requestCode = 2
                val parts = mBinding.textFourth.text.split(":")
                hour = parts[0].toInt()
                minute = parts[1].toInt()
                hourRange = IntArray(2).also {
                    it[0] = 0
                    it[1] = 23
                    it
                }
                n = LayoutRes.timePickerLayout
                loopMinutes = true
                StringRes.bedTimeTitle
            }

            3 -> {
                dialogTag = "hm"
                requestCode = 3
                val parts = mBinding.textSecond.text.split(":")
                hour = parts[0].toInt()
                minute = parts[1].toInt()
                hourRange = IntArray(2).also {
                    it[0] = 0
                    it[1] = 23
                    it
                }
                n = LayoutRes.timePickerLayout
                loopMinutes = true
                StringRes.wakeupTimeTitle
            }

            4 -> {
                dialogTag = "hm"
                requestCode = 4
                hourRange = IntArray(2).also {
                    it[0] = 0
                    it[1] = 23
                    it
                }
                // For example, a bedTimeDuration of 5400 s becomes 5,400,000 ms, which gives 1
                // hour and 90 % 60 = 30 minutes.
                hour = TimeUnit.MILLISECONDS.toHours(report?.bedTimeDuration?.times(1000)?:0L).toInt()
                minute = (TimeUnit.MILLISECONDS.toMinutes(report?.bedTimeDuration?.times(1000)?:0L) % 60).toInt()
                n = LayoutRes.timePickerLayout
                loopMinutes = false
                StringRes.bedTimeDurationTitle
            }

            5 -> {
                dialogTag = "hm"
                requestCode = 5
                hourRange = IntArray(2).also {
                    it[0] = 0
                    it[1] = 23
                    it
                }
                hour = TimeUnit.MILLISECONDS.toHours(report?.sleepDuration?.times(1000)?:0L).toInt()
                minute = (TimeUnit.MILLISECONDS.toMinutes(report?.sleepDuration?.times(1000)?:0L) % 60).toInt()
                n = LayoutRes.timePickerLayout
                AppLogger.logVerbose(TAG, "time1:" + (report?.sleepDuration ?: 0L))
                loopMinutes = false
                StringRes.sleepDurationTitle
            }

            6 -> {
                dialogTag = "hm"
                // Type 6 deliberately uses request code 8, which onResult maps to
                // nightAwakeDuration, because codes 6 and 7 are taken by showCountPicker.
                requestCode = 8
                hourRange = IntArray(2).also {
                    it[0] = 0
                    it[1] = 23
                    it
                }
                hour = TimeUnit.MILLISECONDS.toHours(report?.nightAwakeDuration?.times(1000L)?:0L).toInt()
                minute = (TimeUnit.MILLISECONDS.toMinutes(report?.nightAwakeDuration?.times(1000L)?:0L) % 60).toInt()
                n = LayoutRes.timePickerLayout
                AppLogger.logVerbose(TAG, "time1:" + (report?.nightAwakeDuration ?: 0))
                loopMinutes = true
                StringRes.awakeDurationTitle
            }

            else -> {
                // An unknown type leaves layout -1, hour and minute 0, request code 0 and title
                // -1.
                dialogTag = ""
                -1
            }
        }

        val dialog = TimePickerFragment.Builder(dialogTag)
            .setCustomViewLayout(n)
            .setTitleRes(titleRes)
            .setPositiveButtonRes(StringRes.confirm)
            .setNegativeButtonRes(StringRes.cancel)
            .setAnimated(false)
            .setCancelable(false)
            .create() as TimePickerFragment

        // The hour range is passed as the pair 0 and 23, whereas the minute range gets all sixty
        // values.
        dialog.setHourRange(hourRange)
        dialog.setLoopMinutes(loopMinutes)
        dialog.setMinuteRange(MINUTE_VALUES)

        dialog.setTime(hour, minute)
        dialog.setRequestCode(requestCode)
        dialog.show(childFragmentManager)
    }

    /**
     * Reuses the time picker for counts: the count goes in the minute slot with hour 0, and
     * onResult reads it back from key_select_minute. Type 1 edits nightAwakeCount (code 6) and
     * type 2 edits sleepCount (code 7).
     */
    fun showCountPicker(type: Int) {
        val dialogTag: String
        var hourRange = IntArray(0)
        var n = -1
        var hour = 0
        var minute = 0
        var loopMinutes = false
        var requestCode = 0
        val titleRes = when (type) {
            1 -> {
                dialogTag = "hm"
                requestCode = 6
                hourRange = IntArray(2).also {
                    it[0] = 0
                    it[1] = 23
                    it
                }
                minute = report?.nightAwakeCount?:0
                n = LayoutRes.countPickerLayout
                loopMinutes = true
                StringRes.awakeCountTitle
            }

            2 -> {
                dialogTag = "hm"
                requestCode = 7
                hourRange = IntArray(2).also {
                    it[0] = 0
                    it[1] = 23
                    it
                }
                minute = report?.sleepCount?:0
                n = LayoutRes.countPickerLayout
                loopMinutes = false
                StringRes.sleepCountTitle
            }

            else -> {
                dialogTag = ""
                -1
            }
        }

        val dialog = TimePickerFragment.Builder(dialogTag)
            .setCustomViewLayout(n)
            .setTitleRes(titleRes)
            .setPositiveButtonRes(StringRes.confirm)
            .setNegativeButtonRes(StringRes.cancel)
            .setAnimated(false)
            .setCancelable(false)
            .create() as TimePickerFragment

        dialog.setHourRange(hourRange)
        dialog.setLoopMinutes(loopMinutes)
        dialog.setMinuteRange(MINUTE_VALUES)

        dialog.setTime(hour, minute)
        dialog.setRequestCode(requestCode)
        dialog.show(childFragmentManager)
    }

    /**
     * Returning true consumes the back press and shows the save dialog. When nothing was edited it
     * returns false and back proceeds normally.
     */
    override fun interceptsBack(): Boolean {
        if (modified) {
            BaseDialogFragment.Builder("belvavia.savediarydialog").apply {
                setTitleRes(StringRes.dialog_tip_title)
                setMessageProvider(DialogParams.FormattedText(getString(StringRes.saveDiaryMessage)))
                setPositiveButtonText("保存")
                setNegativeButtonText("退出")
            }.create().apply {
                addCallback(object : DialogCallback() {
                    override fun onButtonClick(tag: String?, dialog: DialogInterface?, which: Int) {
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                // If validation fails here, the toast shows, the dialog is still
                                // dismissed below, and the user stays on the screen with modified
                                // still true.
                                confirmPreparedData()
                            }

                            DialogInterface.BUTTON_NEGATIVE -> {
                                // The coroutine is qualified to the fragment so that it is tied to
                                // this fragment's lifecycle. It finishes without passing the edits
                                // to the view model.
                                this@BelvaViaDiaryFragment.lifecycleScope.launch {
                                    delay(100L)
                                    finishActivity()
                                }
                            }
                        }
                        dialog?.dismiss()
                    }
                })
                // The dialog is shown on the activity's fragment manager, so a detached fragment
                // passes null here.
                show(this@BelvaViaDiaryFragment.activity?.supportFragmentManager)
            }
        }
        return modified
    }

    /**
     * An empty bundle is ignored and does not set modified. Any other result sets modified, even
     * for an unknown code or an unchanged value.
     */
    override fun onResult(requestCode: Int, resultCode: Int, data: Bundle) {
        if (data.isEmpty) {
            return
        }
        val hour = data.getInt("key_select_hour", 0)
        val minute = data.getInt("key_select_minute", 0)
        var mills = data.getLong("key_select_mills", 0)
        // The picker returns milliseconds, the report keeps seconds
        mills = mills / 1000
        AppLogger.logVerboseDefault("所选时间 ${data.getLong("key_select_mills", 0)} ${(DateUtils.format(mills,"yyyy-MM-dd HH:mm:ss"))}")
        modified = true
        when (requestCode) {
            // Codes 1 and 2 store the full picked date-time, converted to seconds.
            1 -> {
                report?.prepareBedTime = mills
                // The contains check keeps each field name in modifycolumn only once. Names are
                // appended with no separator, and confirmPreparedData later turns them into
                // "/"-prefixed paths.
                if(report?.modifycolumn?.contains("prepareBedTime") != true) {
                    report?.modifycolumn += "prepareBedTime"
                }
                refreshTimeViews()
            }

            2 -> {
                report?.deviceBedTime = mills
                if(report?.modifycolumn?.contains("deviceBedTime") != true) {
                    report?.modifycolumn += "deviceBedTime"
                }
                refreshTimeViews()
            }

            3 -> {
                // Keeps the local calendar date of the current wake-up time and replaces only the
                // hour and minute. For example, a wake-up on day D at 06:10 with a pick of 07:30
                // gives D 07:30, stored in seconds.
                val (year, month, day) = splitDate((report?.deviceWakeupTime?:0L) * 1000L)
                mills = toMillis(year, month, day, hour, minute)
                mills /= 1000
                report?.deviceWakeupTime = mills
                if(report?.modifycolumn?.contains("deviceWakeupTime") != true) {
                    report?.modifycolumn += "deviceWakeupTime"
                }
                refreshTimeViews()
            }
            4 -> {
                AppLogger.logVerbose(TAG , "time1:" + (report?.bedTimeDuration))
                // Durations are stored in seconds. For example, 7 h 45 min gives 7*3600 + 45*60 =
                // 27900.
                val mills = hour * 60 * 60 + minute * 60 + 0
                report?.bedTimeDuration = mills.toLong()
                AppLogger.logVerbose(TAG , "time2:" + (report?.bedTimeDuration))
                if(report?.modifycolumn?.contains("bedTimeDuration") != true) {
                    report?.modifycolumn += "bedTimeDuration"
                }
                refreshTimeViews()
            }
            5 -> {
                AppLogger.logVerbose(TAG , "time1:" + (report?.sleepDuration))
                val mills = hour * 60 * 60 + minute * 60 + 0
                report?.sleepDuration = mills.toLong()
                AppLogger.logVerbose(TAG , "time2:" + (report?.sleepDuration))
                if(report?.modifycolumn?.contains("sleepDuration") != true) {
                    report?.modifycolumn += "sleepDuration"
                }
                refreshTimeViews()
            }
            6 -> {
                // Counts come back in the minute slot because showCountPicker put them there.
                report?.nightAwakeCount = minute
                if(report?.modifycolumn?.contains("nightAwakeCount") != true) {
                    report?.modifycolumn += "nightAwakeCount"
                }
                refreshTimeViews()
            }
            7 -> {
                report?.sleepCount = minute
                if(report?.modifycolumn?.contains("sleepCount") != true) {
                    report?.modifycolumn += "sleepCount"
                }
                refreshTimeViews()
            }
            8 -> {
                val mills = hour * 60 * 60 + minute * 60 + 0
                // Same conversion to seconds as codes 4 and 5, stored as an Int without toLong.
                report?.nightAwakeDuration = mills
                if(report?.modifycolumn?.contains("nightAwakeDuration") != true) {
                    report?.modifycolumn += "nightAwakeDuration"
                }
                refreshTimeViews()
            }
        }
    }

    /**
     * Divides by 3600 and then 60, so the argument is counted in seconds. For example, 5400 gives
     * "1小时30分钟" and 2700 gives "45分钟". Hours are omitted when zero, and leftover seconds are
     * dropped, so 59 gives "0分钟".
     */
    fun formatDuration(ms: Long): String {
        val hours = ms / 3600
        val minutes = ms % 3600 / 60
        return if (hours > 0) {
            "${hours}小时${minutes}分钟"
        } else "${minutes}分钟"
    }

    /**
     * Uses the default time zone. Calendar months start at 0, hence the +1, so the result is a
     * 1-based year, month and day.
     */
    fun splitDate(timestamp: Long): Triple<Int, Int, Int> {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = timestamp
        }
        return Triple(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * The inverse of splitDate in the default time zone: the month is shifted back to 0-based, and
     * seconds and milliseconds are zeroed.
     */
    fun toMillis(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long {
        val calendar = Calendar.getInstance().apply {
            set(year, month - 1, day, hour, minute, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.timeInMillis
    }

    fun configureToolbar() {
        setActionBarShown(true)
        setActionBarTitle(getString(StringRes.diaryTitle))
        setActionBarExpandState(1)
        setActionBarResizable(false)
    }

    /**
     * The click listeners are bound before the report is read, and the report is loaded before the
     * first refresh.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureToolbar()
        bindClickListeners()

        val arg = arguments?.getSerializable("model")
        report = arg as? BelvaViaReport
        // When the report is non-null, refreshTimeViews below overwrites this with the "yyyy/M/d"
        // format. A null report leaves this format applied to timestamp 0.
        mBinding.textFirst.text = DateUtils.format(
            report?.timestamp ?: 0L,
            "yyyy年M月d日",
            Locale.getDefault()
        )
        refreshTimeViews()
        AppLogger.logVerbose(TAG, "prepareBedTime111:$report")
    }

    /**
     * Row and text-view names do not line up. rowFourth edits the value shown in textThird,
     * rowSecond the value in textFourth, rowThird the wake-up time (code 3), rowSixth the awake
     * count (code 6) and rowFifth the awake duration (code 8).
     */
    fun bindClickListeners() {
        mBinding.rowFourth.setOnClickListener { showDatePicker(1) }
        mBinding.rowSecond.setOnClickListener { showDatePicker(2) }
        mBinding.rowThird.setOnClickListener { showTimePicker(3) }
        mBinding.rowSixth.setOnClickListener { showCountPicker(1) }
        mBinding.rowFifth.setOnClickListener { showTimePicker(6) }
        mBinding.confirmButton.setOnClickListener { confirmPreparedData() }
    }
}
