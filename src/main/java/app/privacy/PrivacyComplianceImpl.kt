/*
 * Implements the PrivacyNavigator contract over the PrivacyPrefs flags and the PrivacyRequest
 * server calls. The is/has getters each read one stored flag, while checkChange asks the server
 * whether the stored privacy version has changed and, through handlePopupInfo, shows a
 * PrivacyDialog or updates silently depending on popType. Accepting a change stores the new
 * version and agree time, then reportPendingConfirmation sends a type-1 confirmation and zeroes
 * the time, so the same acceptance is not sent twice. Network work runs in coroutines tied to the
 * host activity's lifecycle, and checkPrivacyWithCallback separately builds a bottom-aligned
 * dialog whose result goes to a callback.
 */
package app.privacy

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.log.AppLogger
import app.process.isNetworkConnected
import app.res.LayoutRes
import app.res.StringRes
import app.util.launchWithLifecycle
import app.util2.AppUtil
import app.util2.ToastUtil
import com.mi.research.privacy.net.PrivacyConfirmationInfo
import com.mi.research.privacy.net.PrivacyInfo
import com.mi.research.privacy.net.PrivacyRequest
import health.onboarding.PrivacyNavigator
import reference.ActivityReference
import lifecycle.AppManager
import timepicker.DialogCallback
import ui.ext.navigate

/**
 * The activity is both the lifecycle owner for the coroutines in requestPrivacyResult and
 * checkChange, and the host whose fragment manager shows the change dialog.
 */
class PrivacyComplianceImpl(private val mActivity: FragmentActivity) : PrivacyNavigator {

    companion object {
        /**
         * Decline handler for the bottom dialog: it clears privacyOpenHealth, reports false and
         * closes the dialog; the button index is not used.
         */
        private fun onDeclineClicked(callback: ((Boolean) -> Unit)?, di: DialogInterface, i: Int) {
            PrivacyPrefs.privacyOpenHealth = false
            callback?.invoke(false)
            di.dismiss()
        }

        /**
         * Runs in place of the positive button's default handler, so the dialog stays open and
         * only a toast appears while the box is unchecked; with the box checked it reports true,
         * navigates to the fixed route and then dismisses.
         */
        private fun onAgreeClicked(checkBox: CheckBox, callback: ((Boolean) -> Unit)?, context: Context, dialog: AlertDialog, view: View) {
            val checked = checkBox.isChecked
            AppLogger.logVerbose("NotificationPermission", "打开示例健身勾选状态$checked")
            if (checked) {
                callback?.invoke(true)
                context.navigate("/valdatro/activity")
                dialog.dismiss()
            } else {
                ToastUtil.showShortMessage("请勾选始终允许打开")
            }
        }

    }

    /**
     * Reports the privacyAgreeBasic flag, which the onboarding screen sets when the user takes the
     * footer path.
     */
    override fun isAgreed(): Boolean {
        val isAgree = PrivacyPrefs.privacyAgreeBasic
        Log.e("PrivacyComplianceImpl", "isAgree: $isAgree")
        return isAgree
    }

    /**
     * Reports privacyAgree, which the onboarding screen sets after a full agreement.
     */
    override fun isPrivacyShown(): Boolean {
        val isAgree = PrivacyPrefs.privacyAgree
        Log.e("PrivacyComplianceImpl", "isAgree: $isAgree")
        return isAgree
    }

    /**
     * Builds the dialog in code: a vertical layout holding one checkbox, no dismissal by back or
     * outside touch, and the window anchored to the bottom.
     */
    override fun checkPrivacyWithCallback(context: Context, callback: (Boolean) -> Unit) {
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val checkBox = CheckBox(context).apply {
            text = "始终允许打开"
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Density is scaled before truncating. At density 2.75 this gives 2.75 * 32 = 88 px.
                leftMargin = (context.resources.displayMetrics.density * 32).toInt()
                topMargin = (context.resources.displayMetrics.density * 16).toInt()
            }
        }

        layout.addView(checkBox)

        val builder = AlertDialog.Builder(context).apply {
            setCancelable(false)
            setTitle("\"健康研究\"想要打开\"示例健身\"")
            setView(layout)
            // A null listener still creates the button; its real listener is attached after
            // show().
            setPositiveButton("打开", null)
            setNegativeButton(
                "取消"
            ) { di: DialogInterface, i: Int -> onDeclineClicked(callback, di, i) }
        }

        // show() must run before getButton below, because AlertDialog creates its buttons only
        // when shown and getButton would return null before that.
        val dialog = builder.create().apply {
            window?.setGravity(Gravity.BOTTOM)
            setCancelable(false)
            show()
        }

        // 设置确认按钮的点击事件
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { view ->
            onAgreeClicked(
                checkBox,
                callback,
                context,
                dialog,
                view
            )
        }
    }


    /**
     * Reads prefPrivacyExperienceTag from PrivacyPrefs; the onboarding screen writes its
     * experience tag to OnboardingPreference, not to this key.
     */
    override fun isPrivacyAccepted(): Boolean {
        val isAccepted = PrivacyPrefs.prefPrivacyExperienceTag
        Log.e("PrivacyComplianceImpl", "PREF_PRIVACY_EXPERIENCE_TAG: $isAccepted")
        return isAccepted
    }

    /**
     * Sends a type-0 confirmation stamped with the current time and the stored version. When the
     * suspending confirmPrivacy call returns true, PrivacyPrefs.clearPrefs(null) runs before the
     * callback gets true; otherwise the callback gets false and the prefs are left as they were.
     */
    override fun requestPrivacyResult(callback: (Boolean) -> Unit) {
        val privacyConfirmationInfo = buildConfirmationInfo(
            0,
            System.currentTimeMillis(),
            PrivacyPrefs.privacyVersion
        )
        mActivity.launchWithLifecycle {
            if (PrivacyRequest().confirmPrivacy(privacyConfirmationInfo)) {
                PrivacyPrefs.clearPrefs(null)
                callback?.invoke(true)
            } else {
                callback?.invoke(false)
            }
        }

    }


    /**
     * Reads privacyOpenHealth; the decline button and clearPrivacyRecord both set it to false.
     */
    override fun hasPrivacyRecord(): Boolean {
        val hasRecord = PrivacyPrefs.privacyOpenHealth
        Log.e("PrivacyComplianceImpl", "isOpenHealth: $hasRecord")
        return hasRecord
    }

    /**
     * Runs only when isNetworkConnected() holds. A dialog or silent update happens only if the
     * server returns both a version and a change log.
     */
    override fun checkChange() {
        if (isNetworkConnected()) {
            // The stored version is read before launching, so the request carries the value at
            // call time.
            val version = PrivacyPrefs.privacyVersion
            mActivity.launchWithLifecycle {
                // 开启协程，处理异步任务
                val request = PrivacyRequest()
                val privacyInfo = request.getPrivacyChangeInfo(version)
                if (privacyInfo.version.isNotEmpty() && privacyInfo.changeLog.isNotEmpty()) {
                    handlePopupInfo(mActivity, privacyInfo)
                }
            }
        }
    }

    override fun resetPrivacy() {
    }

    override fun clearPrivacyRecord() {
        PrivacyPrefs.privacyOpenHealth = false
    }

    /**
     * Converts the millisecond timestamp to whole seconds by integer division, e.g. 1,234,567 ms
     * becomes 1234, and pairs it with the app's version name and the given privacy version.
     */
    fun buildConfirmationInfo(
        type: Int,
        privacyAgreeTime: Long,
        ver: String
    ): PrivacyConfirmationInfo {
        return PrivacyConfirmationInfo().apply {
            this.type = type
            time = privacyAgreeTime / 1000
            appVersion = AppUtil.getVersionName()
            privacyVersion = ver
        }
    }

    /**
     * Runs only when an agree time is pending, that is greater than zero. It sends a type-1
     * confirmation with that stored time and the given version, and the response callback resets
     * the time to 0 without looking at its parsed argument, so later calls send nothing until
     * acceptPrivacy stores a new time.
     */
    fun reportPendingConfirmation(s: String) {
        val time = PrivacyPrefs.privacyAgreeTime
        if (time > 0) {
            val info = buildConfirmationInfo(1, time, s)
            PrivacyRequest().confirmPrivacy(info) { parsed ->
                PrivacyPrefs.privacyAgreeTime = 0
            }
        }
    }


    /**
     * Order matters: the version and time are stored first because reportPendingConfirmation reads
     * the time back from PrivacyPrefs and skips the report while it is 0.
     */
    private fun acceptPrivacy(version: String) {
        PrivacyPrefs.privacyVersion = version
        PrivacyPrefs.privacyAgreeTime = System.currentTimeMillis()
        reportPendingConfirmation(version)
    }

    private fun handlePopupInfo(activity: FragmentActivity, info: PrivacyInfo) {
        // The coroutine may resume after the activity has begun finishing; no dialog is shown
        // then.
        if (activity.isFinishing) return
        // popType 1 shows the change log with a single confirm button, 2 adds a disagree button
        // that exits the app, and any other value stores the version with no dialog.
        when (info.popType) {
            1 -> {
                showPrivacyFragment(
                    activity,
                    info.changeLog,
                    StringRes.privacyChangeConfirm,
                    callback = object : DialogCallback() {
                        // Only the positive button accepts the new version; any other button
                        // stores nothing here.
                        override fun onButtonClick(tag: String, dialog: DialogInterface, which: Int) {
                            super.onButtonClick(tag, dialog, which)
                            when (which) {
                                DialogInterface.BUTTON_POSITIVE -> if (DialogInterface.BUTTON_POSITIVE == which) {
                                    acceptPrivacy(info.version)
                                }
                            }
                        }
                    },
                )
            }

            2 -> {
                // 2.弹窗，隐私协议有变化，强提醒
                showPrivacyFragment(
                    activity,
                    info.changeLog,
                    StringRes.privacyChangeAgree,
                    StringRes.privacyDisagree,
                    object : DialogCallback() {
                        override fun onButtonClick(tag: String, dialog: DialogInterface, which: Int) {
                            super.onButtonClick(tag, dialog, which)
                            when (which) {
                                DialogInterface.BUTTON_NEGATIVE -> {
                                    // Declining a type-2 change exits the whole app instead of
                                    // keeping the old version.
                                    AppManager.getInstance().exitApp()
                                }
                                DialogInterface.BUTTON_POSITIVE -> if (DialogInterface.BUTTON_POSITIVE == which) {
                                    acceptPrivacy(info.version)
                                }
                            }
                        }
                    }
                )
            }

            else -> {
                // No agree time is stored on this path, so the report below goes out only if an
                // earlier time is still pending.
                PrivacyPrefs.privacyVersion = info.version
                reportPendingConfirmation(info.version)
            }
        }
    }

    /**
     * Reuses a dialog already registered under the "privacyDialog" tag, so a repeated change check
     * adds the callback to the existing fragment instead of creating a second one. A
     * negativeButtonRes of 0 leaves the negative button unset, which is how popType 1 gets a
     * single button.
     */
    fun showPrivacyFragment(
        activity: FragmentActivity, log: String,
        positiveButtonRes: Int,
        negativeButtonRes: Int = 0,
        callback: DialogCallback
    ) {
        var act: FragmentActivity? by ActivityReference<FragmentActivity>()
        act = activity
        var fragment = act?.supportFragmentManager?.findFragmentByTag(
            "privacyDialog"
        ) as PrivacyDialog?
        if (fragment == null) {
            val builder = PrivacyDialog.Builder("privacyDialog")
                .setCustomViewLayout(LayoutRes.privacyDialog)
                .setLog(log)
                .setPositiveButtonRes(positiveButtonRes)
                .setCancelable(false)
            if (negativeButtonRes != 0) {
                builder.setNegativeButtonRes(negativeButtonRes)
            }
            fragment = builder.create() as PrivacyDialog
        }
        // fragment is non-null here: it was either found by tag or just created.
        fragment!!.addCallback<PrivacyDialog>(callback)
        fragment.show(act?.supportFragmentManager)

    }
}
