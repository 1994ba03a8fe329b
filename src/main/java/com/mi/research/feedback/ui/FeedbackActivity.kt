/*
 * Collects a feedback message and contact details, checks them, and hands them with picked image
 * attachments to the view model for upload. onCreate reads the tag labels and ids from the
 * launching intent, wires the image list, the character counter and the submit button, and
 * observes submitResult. checkAndSubmit checks the network and the input, fills the shared
 * feedbackParams, then submitFeedback either uploads at once when the contact box is checked or
 * asks through showChoiceDialog, whose buttons pass true or false to the view model. A successful
 * result closes the screen; a failure only shows a toast.
 */
package com.mi.research.feedback.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.feedback.databinding.FeedbackViewBinding
import app.process.isNetworkConnected
import app.util2.DimenUtils
import app.log.AppLogger
import app.base2.BaseBindingActivity
import androidx.lifecycle.ViewModelProvider
import app.feedback.ui.FdsDataIdDao
import viewmodel.ViewModelFactoryUtils
import app.feedback.ui.ItemSpaceDecoration
import com.mi.research.feedback.request.bean.FeedbackParams
import device.research.DeviceInfoAccessor
import device.research.instance
import feedback.FeedbackFileUtil
import feedback.FeedbackBindingIds
import feedback.FeedbackLayoutIds
import feedback.FeedbackStrings
import feedback.FeedbackThemes
import java.io.File
import reference.ActivityReference
import timepicker.BaseDialogFragment
import timepicker.DialogCallback

class FeedbackActivity : BaseBindingActivity<FeedbackViewModel, FeedbackViewBinding>(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    // Injected from the activity component; view models come from the component's factory.
    private val componentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }

    init {
        // Runs when the context becomes available inside super.onCreate, so injection is done
        // before the rest of onCreate calls getViewModel.
        addOnContextAvailableListener { (generatedComponent() as FdsDataIdDao).inject(this) }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

    private var tagsText: String? = null
    private var mainTagId = 0
    private var subTagId: Int = 0
    /**
     * Taken from the checkbox on each submit attempt and forced to true when the dialog's positive
     * button is pressed.
     */
    private var contactChecked = false // 是否选择过'联系使用者'
    private var toast: Toast? = null
    private var choiceDialog: BaseDialogFragment<*>? = null
    private var deviceModel: String? = null
    private var uploadFlag: Boolean? = false
    /**
     * One instance is reused: checkAndSubmit overwrites its fields on every attempt and the dialog
     * callback later reads the same object, so the dialog submits whatever was filled just before
     * it opened.
     */
    private var feedbackParams = FeedbackParams()
    /**
     * Blocks a second picker launch while one is open; the picker callback clears it.
     */
    private var isPickingImage = false
    /**
     * Both limits apply to the trimmed content, so "  abc  " counts as 3 characters.
     */
    private val MAX_LENGTH = 500 //最大字数
    private val MIN_LENGTH = 10 // 最少字数
    private val TAG = "FeedActivity"

    @SuppressLint("InflateParams")
    private fun showChoiceDialog() {
        // A second tap while the dialog is visible neither shows it twice nor stacks another
        // callback.
        if (choiceDialog?.isShowing2() == true) return
        if (choiceDialog == null) {
            choiceDialog =
                BaseDialogFragment.Builder("choice").setTitleRes(FeedbackStrings.CHOICE_DIALOG_TITLE)
                    .setMessageRes(FeedbackStrings.CHOICE_DIALOG_MESSAGE)
                    .setNegativeButtonRes(FeedbackStrings.CHOICE_DIALOG_NEGATIVE)
                    .setPositiveButtonRes(FeedbackStrings.CHOICE_DIALOG_POSITIVE).setBackDismissible(false)
                    .setCancelable(false).create()
        }
        // The dialog is dropped after any button, so each opening builds a new dialog and attaches
        // a new callback to it.
        choiceDialog?.addCallback<BaseDialogFragment<*>>(object : DialogCallback() {
            override fun onButtonClick(tag: String?, dialog: DialogInterface?, which: Int) {
                super.onButtonClick(tag, dialog, which)
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> { // 是
                        contactChecked = true
                        // Both buttons submit the same params and storage path; only the boolean
                        // differs, true here and false for the negative button.
                        getViewModel().submitFeedback(true, feedbackParams, getStoragePath())
                    }
                    DialogInterface.BUTTON_NEGATIVE -> { // 否
                        getViewModel().submitFeedback(false, feedbackParams, getStoragePath())
                    }
                    else -> {}
                }
                choiceDialog?.dismiss()
                // Clearing the field makes the next showChoiceDialog build a fresh dialog.
                choiceDialog = null
            }
        })
        choiceDialog?.show(supportFragmentManager)
    }

    private fun getStoragePath(): String {
        // getExternalFilesDir returns null when external storage is unavailable; the fallback then
        // joins the same directory name onto the internal filesDir path. Only the path string is
        // built here, no directory is created.
        val logDir = application.getExternalFilesDir(FeedbackFileUtil.getLogDirName())
        return logDir?.absolutePath ?: (application.filesDir.absolutePath + File.separator + FeedbackFileUtil.getLogDirName())
    }

    /**
     * One Toast is reused, so rapid messages replace the visible text instead of queueing; a
     * resource that resolves to empty text shows nothing.
     */
    private fun showToast(resId: Int) {
        val text = getString(resId)
        if (TextUtils.isEmpty(text)) return
        if (toast == null) {
            toast = Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).also { it.show() }
        } else {
            toast?.apply {
                setText(getString(resId))
                setDuration(Toast.LENGTH_SHORT)
                show()
            }
        }
    }

    override fun getCount() = FeedbackLayoutIds.FEEDBACK_ACTIVITY

    override fun getLayoutId() = FeedbackBindingIds.viewModel

    /**
     * onUploadResult also calls this to close the screen after a successful upload.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n", "RtlHardcoded")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(FeedbackStrings.TITLE)
        setTheme(FeedbackThemes.DEFAULT)
        val selectType = intent.getStringExtra("selected_type")
        val showContentType = intent.getStringExtra("showContent_type")
        deviceModel = intent.getStringExtra("device_model")
        AppLogger.logVerbose(TAG, "selectType is " + selectType + " showContent is " + showContentType)
        // Both labels present gives "A - B"; only one present gives that one alone; neither gives
        // "". The result is never null, so tagsText holds a string for checkAndSubmit.
        val text = when {
            selectType.isNullOrEmpty() -> if (showContentType.isNullOrEmpty()) "" else showContentType
            showContentType.isNullOrEmpty() -> selectType
            else -> "$selectType - $showContentType"
        }
        mBinding.secondText.text = text
        tagsText = text
        // Missing extras, or extras stored with a null value, read as 0.
        mainTagId = intent.getIntExtra("main_tag_id", 0)
        subTagId = intent.getIntExtra("sub_tag_id", 0)
        AppLogger.logVerbose(TAG, "onCreate mMainTagID is $mainTagId, mSubTagID is $subTagId")
        // Pans the window so the focused input stays above the keyboard without resizing the
        // layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.imageList.layoutManager = layoutManager
        mBinding.imageList.addItemDecoration(ItemSpaceDecoration.setSpace(DimenUtils.dpToPx(10f)))
        getViewModel().fileHelper.setItemClickListener { item, _, _ ->
            // type 1 is the "add image" item
            if (item.type == 1) {
                openImagePicker()
            }
        }
        // Tapping a child view of an attachment removes the attachment at that adapter position.
        getViewModel().fileHelper.setChildClickListener { _, pos, _ ->
            getViewModel().removeAttachment(pos)
        }
        mBinding.firstInput.addTextChangedListener(CharCountWatcher(this))
        mBinding.eighthText.setOnClickListener { checkAndSubmit() }
        // The checkbox state set here is what checkAndSubmit and submitFeedback read.
        mBinding.checkedText.setOnClickListener { mBinding.checkedText.toggle() }
        // Tapping the tag label closes the screen, going back to the tag list.
        mBinding.secondText.setOnClickListener {
            finish()
        }
        // Observed with this activity as lifecycle owner, so results arrive only while it is
        // active.
        getViewModel().submitResult.observe(this) {
            Log.e("FeedbackActivity", "uploadResult: $it")
            onUploadResult(it)
        }
    }

    /**
     * Reaches the activity only through the ActivityReference delegate, and every access is
     * null-checked before the count label is updated. The count is the raw untrimmed length, so it
     * can differ from the length that validation measures.
     */
    class CharCountWatcher(activity: FeedbackActivity) : TextWatcher {
        private var act by ActivityReference<FeedbackActivity>()

        init {
            this.act = activity
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            editable!!.length.let { length ->
                act?.mBinding?.thirdText?.text = act?.getString(FeedbackStrings.CHAR_COUNT_FORMAT, length)
            }
        }
    }

    // 检查反馈内容
    private fun checkAndSubmit() {
        // The network is checked first, so no input toasts appear while offline.
        if (!isNetworkConnected()) { // 无网络
            showToast(FeedbackStrings.NETWORK_ERROR)
            return
        }

        // The trim lambda strips spaces and control characters from both ends, like Java's
        // String.trim.
        val requestContent = mBinding.firstInput.text.toString().trim { it <= ' ' }
        val requestPhone = mBinding.secondInput.text.toString().trim { it <= ' ' }
        val username = mBinding.thirdInput.text.toString().trim { it <= ' ' }
        contactChecked = mBinding.checkedText.isChecked
        // Branches are tested in order and only the first failure shows a toast: 5 characters with
        // no contact shows only the too-short message, and 501 characters fails the length check.
        // The contact check passes if either the phone or the name is filled.
        when {
            TextUtils.isEmpty(requestContent) -> { // 是否空或不足10个字
                showToast(FeedbackStrings.EMPTY_CONTENT)
                return
            }
            requestContent.length < MIN_LENGTH -> {
                showToast(FeedbackStrings.CONTENT_TOO_SHORT)
                return
            }
            requestContent.length > MAX_LENGTH -> { // 是否超过限定字数
                showToast(FeedbackStrings.CONTENT_TOO_LONG)
                return
            }
            TextUtils.isEmpty(requestPhone) && TextUtils.isEmpty(username) -> { // 是否未填写联系方式
                showToast(FeedbackStrings.EMPTY_CONTACT)
                return
            }
        }
        // 缓存提交参数
        feedbackParams.run {
            content = requestContent
            wideTagId = mainTagId
            tagId = subTagId
            contact = FeedbackParams.UserContact(requestPhone, "", username)
            tags = arrayOf(tagsText!!)
            // Device fields are set only when device info is available; otherwise the params keep
            // their earlier values.
            val did = DeviceInfoAccessor.instance.deviceInfo
            if (did != null) {
                this.did = did.did
                model = did.deviceInfo.model
                fwVersion = did.deviceInfo.firmwareVersion
            }
        }
        // 提交
        submitFeedback()
    }

    private fun submitFeedback() {
        // A checked box uploads with contact allowed and skips the dialog; an unchecked box lets
        // the user decide in the dialog.
        if (mBinding.checkedText.isChecked) {
            getViewModel().submitFeedback(true, feedbackParams, getStoragePath())
        } else {
            showChoiceDialog()
        }
    }

    private fun onUploadResult(success: Boolean) {
        // Success closes the screen through onBackPressed; failure keeps the input so the user can
        // retry.
        if (success) {
            showToast(FeedbackStrings.SUBMIT_SUCCESS)
            onBackPressed()
        } else {
            showToast(FeedbackStrings.SUBMIT_FAILED)
        }
    }

    private fun openImagePicker() {
        if (isPickingImage) return
        isPickingImage = true
        // The callback clears the flag whatever the outcome; resultCode is not checked, so only a
        // non-null uri adds an attachment, and a cancelled pick just returns.
        startActivityWithCallback(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) { resultCode, data ->
            isPickingImage = false
            val uri = data?.data
            AppLogger.logVerbose(TAG, "uri: $uri >> $data >> ${data?.data}")
            if (uri == null) return@startActivityWithCallback
            getViewModel().addAttachment(uri)
            AppLogger.logVerbose(TAG, "connectDevice: " + resultCode + " >> " + data + " >> " + resultCode)
        }
    }
}
