/*
 * Lets the user view and edit gender, birthday, height, weight and phone number, then submits them
 * as a profile update. Observing userProfileLiveData fills the activity fields and card labels
 * through applyUserProfile; on a first visit with no gender, applyMiHealthProfile fills them from
 * the MiHealthUserProfile instead. Each picker dialog writes into its field and card label.
 * onSaveClicked checks the labels, copies the fields into MinePreferences, reads them back onto
 * the view model's profile and calls updateUserProfile with the device id captured when the
 * service connection reports in.
 */
package com.mi.research.mine.activity

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import app.provider.ProviderContract
import app.log.AppLogger
import app.mine.IdRes
import app.mine.LayoutRes
import app.mine.MineConstants
import app.mine.ColorRes
import app.mine.DrawableRes
import app.mine.StringRes
import app.mine2.MinePreferences
import app.remote.ServiceConnector
import app.ui.databinding.PersonInfoBinding
import app.util2.DateUtils
import app.util2.ToastUtil
import com.health.userinfo.export.entity.IUpdateUserProfileResult
import com.health.userinfo.export.entity.MiHealthUserProfile
import com.health.userinfo.export.entity.UserProfile
import com.mi.research.mine.viewmodel.PersonInfoViewModel
import com.xiaomi.fitness.baseui.widget.NumberPickerView
import device.research.DeviceInfoAccessor
import device.research.instance
import fitness.service.HealthService
import lifecycle.AppManager
import miuix.androidbasewidget.widget.EditText
import miuix.appcompat.app.AlertDialog
import miuix.appcompat.app.DatePickerDialog as MiuixDatePickerDialog
import miuix.pickerwidget.widget.DatePicker
import mine.injection.BaseViewModelActivity
import org.joda.time.LocalDate
import java.text.SimpleDateFormat
import java.util.Date

class PersonInfomationActivity : BaseViewModelActivity<PersonInfoViewModel, PersonInfoBinding>() {

    /**
     * Read from the is_first extra; on a first visit, a profile without gender leaves the editable
     * cards for applyMiHealthProfile to fill.
     */
    var isFirst = false
    /**
     * Set from the is_from_sport extra; when true, a save also starts the sport risk page before
     * this screen finishes.
     */
    var isFromSport = false
    /**
     * Set from the is_guide extra; it only swaps the title text in initClickListeners.
     */
    var isGuide = false

    /**
     * Holds the displayed male or female string, not the stored key; onSaveClicked maps anything
     * other than the male string to "female".
     */
    private var gender: String = ""
    /**
     * Birthday parts with a 1-based month, zero until a profile birth or the date picker sets
     * them; a year of zero makes the saved birth null.
     */
    private var birthdayYear: Int = 0
    private var birthdayMonth: Int = 0
    private var birthdayDay: Int = 0
    /**
     * Whole-unit values as shown in the pickers; initViewModelObservers seeds weight 60 and height
     * 170 before any profile arrives.
     */
    private var weight: Int = 0
    private var height: Int = 0
    /**
     * Empty until checkDeviceState finds a device record with a non-empty did; passed as did when
     * saving.
     */
    private var deviceId: String = ""
    private var deviceState: ProviderContract? = null
    private var datePickerDialog: MiuixDatePickerDialog? = null

    /**
     * Created lazily once, so the same instance is added in onStart and removed in onStop.
     */
    private val serviceConnection by lazy { ServiceConnectionImpl() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flags are read before initClickListeners and initViewModelObservers because those
        // check isGuide and isFirst.
        isFirst = intent.getBooleanExtra("is_first", false)
        isFromSport = intent.getBooleanExtra("is_from_sport", false)
        isGuide = intent.getBooleanExtra("is_guide", false)

        setActionBarSecondaryTitle("")
        setActionBarExpandState(1)
        setActionBarResizable(false)
        setActionBarBackgroundColorRes(ColorRes.color_button_enabled)

        initClickListeners()
        initViewModelObservers()
    }

    override fun onStart() {
        super.onStart()
        // Initialises the health service only when no connection exists yet, then registers the
        // connection so onServiceConnected can run checkDeviceState.
        if (!ServiceConnector.getInstance().isConnected()) {
            HealthService.getInstance().init(this)
        }
        ServiceConnector.getInstance().addConnection(serviceConnection)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the add in onStart, so each start and stop cycle leaves no registration
        // behind.
        ServiceConnector.getInstance().removeConnection(serviceConnection)
    }

    override fun getLayoutId(): Int = MineConstants.spacingMedium

    override fun getCount(): Int = LayoutRes.activity_person_info

    // ============================================================
    // 初始化
    // ============================================================

    private fun initClickListeners() {
        if (isGuide) {
            findViewById<TextView>(IdRes.title).text = getString(StringRes.mine_guide_title)
        }
        mBinding.cardGenderPicker.setOnClickListener { showGenderDialog() }
        mBinding.cardBirthdayPicker.setOnClickListener { showBirthdayPicker() }
        mBinding.cardHeightPicker.setOnClickListener { showHeightPicker() }
        mBinding.cardWeightPicker.setOnClickListener { showWeightPicker() }
        mBinding.cardPhone.setOnClickListener { showPhoneDialog() }
        mBinding.saveButton.setOnClickListener { onSaveClicked() }
    }

    private fun initViewModelObservers() {
        // Defaults are set before observing, so the pickers have start values even if no profile
        // arrives; a loaded profile overwrites them.
        gender = getString(StringRes.mine_dialog_male)
        weight = 60
        height = 170
        // A null emission asks the view model to refresh instead of drawing anything.
        getViewModel().userProfileLiveData.observe(this) { profile ->
            if (profile != null) {
                applyUserProfile(profile)
                // applyUserProfile returns early in this same case, so the MiHealth profile is the
                // only source for these cards; if it is null, only the male gender label and key
                // are set.
                if (isFirst && profile.gender == null) {
                    getViewModel().miHealthProfileLiveData.observe(this) { miHealthProfile ->
                        if (miHealthProfile == null) {
                            mBinding.cardGenderPicker.setDes(getString(StringRes.mine_dialog_male))
                            MinePreferences.put("KEY_GENDER", "male")
                        } else {
                            applyMiHealthProfile(miHealthProfile)
                        }
                    }
                }
            } else {
                getViewModel().refreshUserProfile()
            }
        }
    }

    /**
     * Only the connect callback does work: it records the device id that the save later sends.
     */
    private inner class ServiceConnectionImpl : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            Log.e("BaseFragment", "onServiceConnected: $componentName")
            checkDeviceState()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            Log.e("BaseFragment", "onServiceDisconnected: $componentName")
        }
    }

    // ============================================================
    // 保存流程
    // ============================================================

    private fun onSaveClicked() {
        // Without a loaded profile there is nothing to update, so a dialog explains and the screen
        // stays open.
        val currentProfile = getViewModel().userProfile
        if (currentProfile == null) {
            showCancelDialog()
            return
        }

        // 性别校验
        val genderText = mBinding.cardGenderPicker.findViewById<TextView>(IdRes.card_set_des_tv).text
        if (genderText.isEmpty()) {
            ToastUtil.showShortMessage(getString(StringRes.mine_please_input, getString(StringRes.mine_gender)))
            return
        }
        // Example: gender holding the female string yields "female"; only an exact match with the
        // male string yields "male".
        val genderValue = when {
            !TextUtils.equals(gender, getString(StringRes.mine_dialog_male)) -> "female"
            else -> "male"
        }
        MinePreferences.put("KEY_GENDER", genderValue)

        // 生日校验
        val birthText = mBinding.cardBirthdayPicker.findViewById<TextView>(IdRes.card_set_des_tv).text
        if (birthText.isEmpty()) {
            ToastUtil.showShortMessage(getString(StringRes.mine_please_input, getString(StringRes.mine_birthday)))
            return
        }
        // The birthday parts are written to preferences and read straight back, so the birth
        // string built later comes from the stored values.
        MinePreferences.put("KEY_BIRTHDAY_YEAR", birthdayYear)
        MinePreferences.put("KEY_BIRTHDAY_MONTH", birthdayMonth)
        MinePreferences.put("KEY_BIRTHDAY_DAY", birthdayDay)
        val birthYear = MinePreferences.get("KEY_BIRTHDAY_YEAR", 0)
        val birthMonth = MinePreferences.get("KEY_BIRTHDAY_MONTH", 0)
        val birthDay = MinePreferences.get("KEY_BIRTHDAY_DAY", 0)
        // Month 3 and day 7 become "03" and "07" for the birth string.
        val formattedMonth = formatTwoDigits(birthMonth)
        val formattedDay = formatTwoDigits(birthDay)

        // 身高校验
        val heightText = mBinding.cardHeightPicker.findViewById<TextView>(IdRes.card_set_des_tv).text
        if (heightText.isEmpty()) {
            ToastUtil.showShortMessage(getString(StringRes.mine_please_input, getString(StringRes.mine_height)))
            return
        }
        MinePreferences.put("KEY_HEIGHT", height.toFloat())

        // 体重校验
        val weightText = mBinding.cardWeightPicker.findViewById<TextView>(IdRes.card_set_des_tv).text.toString()
        // Weight is compared with the placeholder text rather than checked for emptiness, because
        // both profile loaders show that placeholder when the weight is zero.
        if (weightText == getString(StringRes.mine_phone_non_input)) {
            ToastUtil.showShortMessage(getString(StringRes.mine_please_input, getString(StringRes.mine_weight)))
            return
        }
        MinePreferences.put("KEY_WEIGHT", weight.toFloat())

        // 年龄校验 (>= 18)
        val age = getViewModel().userProfile?.getAge() ?: 0
        if (age < 18) {
            showSaveFailedDialog()
            return
        }

        // 更新本地 Profile 对象
        getViewModel().userProfile?.apply {
            gender = MinePreferences.get("KEY_GENDER", "male")
            val hasBirth = birthYear > 0
            // Example: year 1990, month 3 and day 7 give "1990-03-07"; a stored year of 0 gives
            // null.
            birth = if (hasBirth) {
                "${MinePreferences.get("KEY_BIRTHDAY_YEAR", 0)}-$formattedMonth-$formattedDay"
            } else {
                null
            }
            this.height = MinePreferences.get("KEY_HEIGHT", 170f)
            // A stored weight of 0 is sent as null, so an unset weight clears the field instead of
            // saving zero.
            this.weight = if (MinePreferences.get("KEY_WEIGHT", 0f) != 0f) {
                MinePreferences.get("KEY_WEIGHT", 0f)
            } else {
                null
            }
            AppLogger.logVerbose(
                "PersonInfomationActivity",
                ">>>>>>>> weight:${this@PersonInfomationActivity.weight}"
            )
            val phone = MinePreferences.get("KEY_PHONE", "")
            // An empty stored phone is sent as null.
            phoneNum = if (!TextUtils.isEmpty(phone)) phone else null
        }

        // 提交更新
        if (getViewModel().userProfile != null) {
            getViewModel().updateUserProfile(
                getViewModel().userProfile!!,
                did = deviceId,
                callback = ProfileUpdateCallback()
            )
        }

        // 跳转到运动风险问卷
        if (isFromSport) {
            val intent = Intent().apply {
                component = ComponentName(
                    "com.mi.healthresearch",
                    "com.mi.zenvetor.sport.activity.SportRiskWebViewActivity"
                )
                putExtra("URL", "https://health-survey.example/research-survey.html?topic=INJURY")
            }
            startActivity(intent)
        }
        finish()
    }

    /**
     * Pads single digits, e.g. 5 becomes "05" while 12 stays "12".
     */
    private fun formatTwoDigits(value: Int) = if (value < 10) "0$value" else "$value"

    /**
     * Result 0 toasts success and 1 toasts failure; any other code shows nothing. The device sync
     * result is only logged.
     */
    private inner class ProfileUpdateCallback : IUpdateUserProfileResult {
        override fun updateToServerAndDbResult(result: Int, error: String?) {
            if (result == 0) {
                ToastUtil.showShortMessage(getString(StringRes.mine_save_success))
            }
            if (result == 1) {
                ToastUtil.showShortMessage(getString(StringRes.mine_save_failed))
            }
        }

        override fun syncDeviceResult(device: String?, result: Int) {
            Log.e("PersonInfoViewModel", "syncDeviceResult did:$device;code:$result")
        }
    }

    // ============================================================
    // 对话框显示方法
    // ============================================================

    private fun showGenderDialog() {
        val alertBuilder = AlertDialog.Builder(this)
        val dialogView = LayoutInflater.from(this).inflate(LayoutRes.dialog_gender, null)
        alertBuilder.setView(dialogView)

        val maleBtn = dialogView.findViewById<TextView>(IdRes.gender_male)
        val femaleBtn = dialogView.findViewById<TextView>(IdRes.gender_female)
        val dialog = alertBuilder.create()

        // Highlights male when the card shows the male string, otherwise female, including when
        // the card is still empty.
        if (mBinding.cardGenderPicker.findViewById<TextView>(IdRes.card_set_des_tv).text == getString(StringRes.mine_dialog_male)) {
            maleBtn.setBackgroundResource(DrawableRes.bg_gender_selected)
            maleBtn.setTextColor(getColor(ColorRes.color_gender_selected))
        } else {
            femaleBtn.setBackgroundResource(DrawableRes.bg_gender_selected)
            femaleBtn.setTextColor(getColor(ColorRes.color_gender_selected))
        }

        // Each choice updates the field and label only; nothing reaches preferences until save.
        dialogView.findViewById<TextView>(IdRes.gender_male).setOnClickListener { onMaleSelected(dialog) }
        dialogView.findViewById<TextView>(IdRes.gender_female).setOnClickListener { onFemaleSelected(dialog) }
        dialogView.findViewById<TextView>(IdRes.gender_cancel).setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun onMaleSelected(dialog: AlertDialog) {
        gender = getString(StringRes.mine_dialog_male)
        mBinding.cardGenderPicker.setDes(gender)
        dialog.dismiss()
    }

    private fun onFemaleSelected(dialog: AlertDialog) {
        gender = getString(StringRes.mine_dialog_female)
        mBinding.cardGenderPicker.setDes(gender)
        dialog.dismiss()
    }

    private fun showBirthdayPicker() {
        getLayoutInflater().inflate(LayoutRes.dialog_date_picker, null)
        // The picker opens on the profile's birth date as parsed by the view model; Joda months
        // are 1-based while the dialog takes 0-based months, hence the minus one.
        val localDate = LocalDate(getViewModel().parseBirthMillis(getViewModel().userProfile))
        val dialog = MiuixDatePickerDialog(
            this,
            { view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                onBirthdaySet(view, year, monthOfYear, dayOfMonth)
            },
            localDate.year,
            localDate.monthOfYear - 1,
            localDate.dayOfMonth
        )
        val datePicker = dialog.datePicker
        dialog.setTitle(StringRes.mine_birthday)
        // birthDateRange supplies the minimum and maximum selectable dates in its first two slots.
        datePicker.setMinDate(getViewModel().birthDateRange[0])
        datePicker.setMaxDate(getViewModel().birthDateRange[1])
        datePickerDialog = dialog
        dialog.J(false)
        datePickerDialog?.show()
    }

    private fun onBirthdaySet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The dialog's month is 0-based, so monthOfYear 2 becomes month 3. toMillis scales the
        // DateUtils value by 1000 before formatting.
        val month = monthOfYear + 1
        val date = formatDate(
            LocalDate(year, month, dayOfMonth).toMillis(),
            "yyyy-MM-dd"
        )
        birthdayYear = year
        birthdayMonth = month
        birthdayDay = dayOfMonth
        mBinding.cardBirthdayPicker.setDes(date)
        // The profile's birth is updated at once, before any save, as well as the local fields.
        getViewModel().userProfile?.birth = date
    }

    private fun showHeightPicker() {
        val dialogView = getLayoutInflater().inflate(LayoutRes.dialog_height, null)
        val picker = dialogView.findViewById<NumberPickerView>(IdRes.number_picker)
        // Range 20 to 250, seeded with the current height. Each scroll writes height at once;
        // confirm only refreshes the label, and cancel does not restore the earlier value.
        picker.minValue = 20
        picker.maxValue = 250
        picker.value = height

        val alertBuilder = AlertDialog.Builder(this)
        picker.setOnValueChangedListener { view, oldVal, newVal ->
            height = newVal
        }

        alertBuilder.setView(dialogView)
            .setPositiveButton(getString(StringRes.mine_confirm)) { _, _ ->
                mBinding.cardHeightPicker.setDes(height.toString() + getString(StringRes.mine_height_unit))
            }
            .setNegativeButton(getString(StringRes.mine_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showWeightPicker() {
        val dialogView = getLayoutInflater().inflate(LayoutRes.dialog_weight, null)
        val picker = dialogView.findViewById<NumberPickerView>(IdRes.number_picker)
        picker.minValue = 20
        picker.maxValue = 250
        // A weight of 0 seeds the picker at its minimum of 20. As with height, scrolling writes
        // the field at once.
        picker.value = if (weight != 0) weight else 20

        val alertBuilder = AlertDialog.Builder(this)
        picker.setOnValueChangedListener { view, oldVal, newVal ->
            weight = newVal
            AppLogger.logVerbose("PersonInfomationActivity", "weight:$newVal , newVal:$newVal")
        }

        alertBuilder.setView(dialogView)
            .setPositiveButton(getString(StringRes.mine_confirm)) { _, _ ->
                mBinding.cardWeightPicker.setDes(weight.toString() + getString(StringRes.mine_weight_unit))
            }
            .setNegativeButton(getString(StringRes.mine_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showPhoneDialog() {
        val dialogView = getLayoutInflater().inflate(LayoutRes.dialog_phone, null)
        val phoneEt = dialogView.findViewById<EditText>(IdRes.phone_et)
        val cancelBtn = dialogView.findViewById<TextView>(IdRes.phone_cancel)
        val confirmBtn = dialogView.findViewById<TextView>(IdRes.phone_confirm)

        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        confirmBtn.setOnClickListener { onPhoneConfirmed(phoneEt, dialog) }
        cancelBtn.setOnClickListener { dialog.dismiss() }

        // The watcher both filters keystrokes and toggles the custom confirm button.
        phoneEt.addTextChangedListener(PhoneTextWatcher(phoneEt, confirmBtn))

        // Runs once the dialog is shown, after setText below has already passed through the
        // watcher; with empty text it disables the positive button and greys the custom confirm
        // button.
        dialog.setOnShowListener { onPhoneDialogShown(phoneEt, dialog, confirmBtn) }

        // Prefills from the card label, which may be the placeholder text, and the watcher filters
        // it like typed input.
        phoneEt.setText(mBinding.cardPhone.findViewById<TextView>(IdRes.card_set_des_tv).text.toString())

        dialog.show()
    }

    private fun onPhoneConfirmed(phoneEt: EditText, dialog: AlertDialog) {
        // The phone goes to preferences right away, independent of the save button.
        mBinding.cardPhone.setDes(phoneEt.text.toString())
        MinePreferences.put("KEY_PHONE", phoneEt.text.toString())
        dialog.dismiss()
    }

    private fun onPhoneDialogShown(phoneEt: EditText, dialog: AlertDialog, confirmBtn: TextView) {
        if (phoneEt.text.isNullOrEmpty()) {
            val positiveButton = dialog.getButton(-1)
            positiveButton?.isEnabled = false
            confirmBtn.setBackgroundResource(DrawableRes.bg_button_disabled)
            confirmBtn.setTextColor(getColor(ColorRes.color_button_disabled))
        }
    }

    private inner class PhoneTextWatcher(
        private val phoneEt: EditText,
        private val confirmBtn: TextView
    ) : TextWatcher {

        /**
         * Last text that passed the filter; restored when a new edit fails it.
         */
        private var lastText = ""
        /**
         * Requires a leading 1, then one of 3 to 9, then at most nine more digits, so at most 11
         * characters.
         */
        private val phonePattern = Regex("^1[3456789]\\d{0,9}$")

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val text = s?.toString() ?: ""
            // Reject input that is not a valid mobile number prefix by restoring the last accepted text
            if (!phonePattern.matches(text) && text.length > 1) {
                // setText re-enters onTextChanged with lastText, which passes again. A single
                // character is always accepted because the length check skips it. Example: "12"
                // fails and reverts to "1".
                phoneEt.setText(lastText)
                phoneEt.setSelection(lastText.length)
            } else {
                lastText = text
            }
        }

        override fun afterTextChanged(s: Editable) {
            val text = s.toString()
            // Eleven or more characters enable the button; the filter caps input at 11, so only a
            // full 11-character number enables it.
            val isValid = text.length >= 11
            confirmBtn.setEnabled(isValid)
            if (text.isEmpty() || text == getString(StringRes.mine_phone_non_input) || text.length < 11) {
                confirmBtn.setBackgroundResource(DrawableRes.bg_button_disabled)
                confirmBtn.setTextColor(getColor(ColorRes.color_button_disabled))
            } else {
                confirmBtn.setBackgroundResource(DrawableRes.bg_button_enabled)
                confirmBtn.setTextColor(getColor(ColorRes.color_button_enabled))
            }
        }
    }

    /**
     * Confirming only closes the dialog; the activity stays open.
     */
    private fun showCancelDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(StringRes.mine_dialog_title))
            .setMessage(getString(StringRes.mine_profile_empty))
            .setPositiveButton(getString(StringRes.mine_dialog_ok)) { dialog, _ ->
                onCancelDialogDismissed(dialog)
            }
            .show()
    }

    private fun onCancelDialogDismissed(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * The positive button just closes the dialog, while the negative one exits the whole app
     * through AppManager.
     */
    private fun showSaveFailedDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(StringRes.mine_dialog_title))
            .setMessage(getString(StringRes.mine_age_under_18))
            .setPositiveButton(getString(StringRes.mine_dialog_known)) { dialog, _ ->
                onSaveFailedDismissed(dialog)
            }
            .setNegativeButton(getString(StringRes.mine_exit)) { dialog, _ ->
                onLogoutConfirmed()
            }
            .show()
    }

    private fun onSaveFailedDismissed(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun onLogoutConfirmed() {
        AppManager.getInstance().exitApp()
    }

    // ============================================================
    // 辅助方法
    // ============================================================

    private fun applyMiHealthProfile(profile: MiHealthUserProfile) {
        // Any non-empty sex other than "male" counts as female, while null or empty falls back to
        // male. The raw sex value, not the mapped key, is copied onto the profile.
        val gender = if (profile.sex != null && profile.sex!!.isNotEmpty() &&
            !TextUtils.equals(profile.sex, "male")
        ) {
            MinePreferences.put("KEY_GENDER", "female")
            getString(StringRes.mine_dialog_female)
        } else {
            MinePreferences.put("KEY_GENDER", "male")
            getString(StringRes.mine_dialog_male)
        }
        this.gender = gender
        getViewModel().userProfile?.gender = profile.sex
        mBinding.cardGenderPicker.setDes(this.gender)

        // Only a birth with exactly three dash-separated parts is used, and toInt throws on a
        // non-numeric part. Example: "1990-03-07" gives year 1990, month 3, day 7.
        profile.birth?.let { birth ->
            if (birth.split("-").size == 3) {
                val dateParts = birth.split("-")
                mBinding.cardBirthdayPicker.setDes(birth)
                birthdayDay = dateParts[2].toInt()
                birthdayMonth = dateParts[1].toInt()
                birthdayYear = dateParts[0].toInt()
                MinePreferences.put("KEY_BIRTHDAY_YEAR", dateParts[0].toInt())
                MinePreferences.put("KEY_BIRTHDAY_MONTH", dateParts[1].toInt())
                MinePreferences.put("KEY_BIRTHDAY_DAY", dateParts[2].toInt())
            }
        }

        // A null or zero height becomes 170 locally, but the profile receives the raw value below.
        this.height = if (profile.height != null && profile.height != 0f) {
            profile.height!!.toInt()
        } else {
            170
        }
        getViewModel().userProfile?.birth = profile.birth
        getViewModel().userProfile?.height = profile.height
        mBinding.cardHeightPicker.setDes(this.height.toString() + getString(StringRes.mine_height_unit))
        MinePreferences.put("KEY_HEIGHT", this.height.toFloat())

        // A missing weight stays 0 here, so the label shows the placeholder and save rejects it
        // until a weight is picked.
        this.weight = if (profile.weight != null) profile.weight!!.toInt() else 0
        getViewModel().userProfile?.weight = profile.weight
        MinePreferences.put("KEY_WEIGHT", this.weight.toFloat())
        mBinding.cardWeightPicker.setDes(
            if (this.weight == 0) getString(StringRes.mine_phone_non_input)
            else this.weight.toString() + getString(StringRes.mine_weight_unit)
        )
        AppLogger.logVerbose("PersonInfomationActivity", "updateUserProfileToServerAndDb " + getViewModel().userProfile)
    }

    private fun applyUserProfile(profile: UserProfile) {
        // Storing the profile first makes it the object that onSaveClicked later edits and
        // submits; the id and name cards are filled even on the early return below.
        getViewModel().userProfile = profile
        mBinding.cardBloodType.setDes((profile.userId ?: 0L).toString())
        mBinding.cardName.setDes(profile.userName ?: "")

        // The remaining cards are left for applyMiHealthProfile in this case.
        if (isFirst && profile.gender == null) return

        // Null or "male" map to male; any other value, including an empty string, maps to female,
        // the reverse of applyMiHealthProfile's empty handling.
        val gender = if (profile.gender == null || TextUtils.equals(profile.gender, "male")) {
            MinePreferences.put("KEY_GENDER", "male")
            getString(StringRes.mine_dialog_male)
        } else {
            MinePreferences.put("KEY_GENDER", "female")
            getString(StringRes.mine_dialog_female)
        }
        this.gender = gender
        mBinding.cardGenderPicker.setDes(gender)

        profile.birth?.let { birth ->
            if (birth.split("-").size == 3) {
                val dateParts = birth.split("-")
                mBinding.cardBirthdayPicker.setDes(birth)
                birthdayYear = dateParts[0].toInt()
                birthdayMonth = dateParts[1].toInt()
                birthdayDay = dateParts[2].toInt()
                MinePreferences.put("KEY_BIRTHDAY_YEAR", dateParts[0].toInt())
                MinePreferences.put("KEY_BIRTHDAY_MONTH", dateParts[1].toInt())
                MinePreferences.put("KEY_BIRTHDAY_DAY", dateParts[2].toInt())
            }
        }

        val heightVal = if (profile.height != null && profile.height != 0f) {
            profile.height!!
        } else {
            170f
        }
        this.height = heightVal.toInt()
        MinePreferences.put("KEY_HEIGHT", heightVal)
        mBinding.cardHeightPicker.setDes(heightVal.toInt().toString() + getString(StringRes.mine_height_unit))

        // A missing or zero weight seeds the picker at 60 but stores 0 and shows the placeholder,
        // so the save check still asks for a weight.
        val weightVal = profile.weight ?: 0f
        this.weight = if (weightVal.toInt() == 0) 60 else weightVal.toInt()
        MinePreferences.put("KEY_WEIGHT", weightVal)
        mBinding.cardWeightPicker.setDes(
            if (weightVal == 0f) getString(StringRes.mine_phone_non_input)
            else weightVal.toInt().toString() + getString(StringRes.mine_weight_unit)
        )

        // Only a non-null phone is written to preferences; otherwise the card shows the
        // placeholder and KEY_PHONE keeps its earlier value.
        val phoneNum = if (profile.phoneNum == null) {
            getString(StringRes.mine_phone_non_input)
        } else {
            MinePreferences.put("KEY_PHONE", profile.phoneNum!!)
            profile.phoneNum!!
        }
        mBinding.cardPhone.setDes(phoneNum)
    }

    /**
     * SimpleDateFormat built with only a pattern uses the default locale and time zone.
     */
    private fun formatDate(milSecond: Long, pattern: String): String {
        val date = Date(milSecond)
        val sdf = SimpleDateFormat(pattern)
        return sdf.format(date)
    }

    /**
     * Multiplies the DateUtils result by 1000 before it is handed to Date in formatDate.
     */
    private fun LocalDate.toMillis(): Long = DateUtils.toMillis(this) * 1000

    /**
     * Reads the current device record, logs its connection state and keeps its did as deviceId, or
     * an empty string when the record or did is missing; returns true only when an id was found.
     */
    private fun checkDeviceState(): Boolean {
        deviceState = DeviceInfoAccessor.instance.deviceInfo
        deviceState?.isConnected()
        val connected = deviceState?.isConnected()
        Log.e("BaseFragment", "checkDeviceState: $deviceState>>$connected")
        deviceId = if (!TextUtils.isEmpty(deviceState?.did)) deviceState!!.did else ""
        return !TextUtils.isEmpty(deviceId)
    }

    companion object
}
