/*
 * Shows the research app's About screen: cards that open legal and privacy pages in a web view,
 * the version label, a switch that ties the experience-improvement preference to event tracking,
 * and a hidden tap gesture on the version icon that offers a research log export. Leaving the
 * research takes two dialogs. The first keeps OK disabled for ten seconds under a CountDownTimer
 * held in a field, and the second asks again. Only then are the network, the privacy result and
 * the project join state checked before preferences are cleared, the profile refreshed and the app
 * exited. onDestroy cancels the timer field so it stops updating a button after the screen is
 * gone.
 */
package com.mi.research.mine.activity

import android.Manifest
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.xiaomi.fitness.widget.FeatureItemSwitchView
import com.xiaomi.fitness.widget.view.CardStyleSetView
import mine.injection.BaseAboutActivity
import lifecycle.AppManager
import logexport.LogExporter
import app.mine2.MinePreferences
import mineres.R
import miuix.appcompat.app.AlertDialog
import health.onboarding.OnboardingPreference
import health.onboarding.PrivacyNavigator
import health.onboarding.getPrivacyNavigatorForActivity
import app.log.AppLogger
import app.process.fromHtmlWithLinks
import app.process.hasAllPermissions
import app.process.requestPermission
import project.join.ProjectJoinManager
import timepicker.BaseDialogFragment
import timepicker.DialogCallback
import timepicker.DialogParams
import app.track.api.OneTrackApi
import app.track.api.getOneTrack
import app.userprofile2.UserProfileSource
import app.util2.AppUtil
import app.util2.NetworkUtils
import app.util2.ToastUtil
import app.webview.openWebView

class AboutActivity : BaseAboutActivity() {

    /**
     * Counts taps on the version icon that land within one second of lastTapTime; the export
     * dialog opens when it reaches exactly 5.
     */
    private var tapCount = 0
    private var dialog: BaseDialogFragment<*>? = null
    /**
     * Time of the first tap in the current burst, in epoch milliseconds; it only moves when a tap
     * comes 1000 ms or more after it.
     */
    private var lastTapTime: Long = 0

    /**
     * Reuses a dialog already attached under the tag "repeat", or builds one whose message is
     * formatted with the log directory path. OK exports at once on API level 29 and above, or when
     * write-storage permission is already held. Otherwise it asks for the permission and exports
     * only if it is granted; a denial does nothing. Cancel only closes the dialog.
     */
    fun showRepeatDialog(){
        var dialog = supportFragmentManager.findFragmentByTag("repeat") as BaseDialogFragment<*>?
        if (dialog == null) {
            dialog = BaseDialogFragment.Builder(
                "repeat"
            ).setMessageProvider(DialogParams.FormattedText(R.string.research_log_repeat, LogExporter.getLogDirectory()))
                .setPositiveButtonRes(R.string.button_ok)
                .setNegativeButtonRes(R.string.cancel)
                .create()
        }
        dialog!!.addCallback<BaseDialogFragment<*>>(object : DialogCallback(){
            override fun onButtonClick(dialogName: String, dialog: DialogInterface, which: Int) {
                super.onButtonClick(dialogName, dialog, which)
                if (which == DialogInterface.BUTTON_POSITIVE){
                    if (Build.VERSION.SDK_INT >= 29 ||
                        this@AboutActivity.hasAllPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        exportResearchData()
                    }else{
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage)){
                            onDenied {
                            }
                            onGranted {
                                exportResearchData()
                            }
                        }
                    }
                }
            }

            override fun onMultiChoiceClick(
                dialogName: String,
                which: Int,
                isChecked: Boolean
            ) {
                super.onMultiChoiceClick(dialogName, which, isChecked)
            }
        })
        dialog.show(
            this@AboutActivity.supportFragmentManager
        )
    }

    /**
     * Holds the timer started by the latest exit dialog so onDestroy can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null


    /**
     * Must be assigned before a successful exit runs, since the success callback calls refresh on
     * it and reading an unset lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var userInfoManager: UserProfileSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setActionBarTitle(getString(R.string.personal_about))
        setActionBarExpandState(1)
        setActionBarResizable(false)
        setContentMarginRes(R.dimen.margin)
        // Each card opens a privacy page in a web view, titled with the matching string resource;
        // only the page type in the query differs between them.
        findViewById<CardStyleSetView>(R.id.card_license).setOnClickListener {
            openWebView(
                "https://privacy.example/html/privacy/index.html?type=research_user_license",
                getString(R.string.research_rule_license)
            )
        }

        findViewById<CardStyleSetView>(R.id.card_privacy_policy).setOnClickListener {
            openWebView(
                "https://privacy.example/html/privacy/index.html?type=research_privacy_policy",
                getString(R.string.research_privacy_policy)
            )
        }
        findViewById<CardStyleSetView>(R.id.card_privacy_policy_abstract).setOnClickListener {
            openWebView(
                "https://privacy.example/html/privacy/index.html?type=research_privacy_policy_abstract",
                getString(R.string.research_privacy_policy_digest)
            )
        }
        findViewById<CardStyleSetView>(R.id.card_user_experience).setOnClickListener {
            openWebView(
                "https://privacy.example/html/privacy/index.html?type=research_user_exp",
                getString(R.string.research_user_experience)
            )
        }
        findViewById<CardStyleSetView>(R.id.card_data_collected).setOnClickListener {
            openWebView(
                "https://privacy.example/html/privacy/index.html?type=research_user_data_collected",
                getString(R.string.research_data_collected)
            )
        }
        findViewById<CardStyleSetView>(R.id.card_data_share).setOnClickListener {
            openWebView(
                "https://privacy.example/html/privacy/index.html?type=research_data_share",
                getString(R.string.research_data_share)
            )
        }

        findViewById<CardStyleSetView>(R.id.card_exit_research).setOnClickListener {
            showExitDialog()
        }
        findViewById<TextView>(R.id.tv_version_name).text =
            getString(R.string.about_version) + AppUtil.getVersionName()

        // The switch starts from the stored preference, and each change both writes the preference
        // and turns tracking on or off, so the two stay equal.
        findViewById<FeatureItemSwitchView>(R.id.switch_user_exp_improvement).run {
            this.setSwitch(OnboardingPreference.privacyExperienceTag)
            this.setOnCheckedChangeCallback { isChecked, switchButton ->
                OnboardingPreference.privacyExperienceTag = isChecked
                OneTrackApi.getOneTrack().setTrackingEnabled(isChecked)
            }
        }

        // Five quick taps on the version icon open the log export dialog
        findViewById<ImageView>(R.id.im_version).setOnClickListener {
            if (dialog?.isShowing2() == true) {
                return@setOnClickListener
            }

            // Example: the first tap finds lastTapTime far back, so it resets tapCount to 0 and
            // stamps the time. Taps 2 to 6, all within 1000 ms of that first one, raise tapCount
            // to 5, and the sixth tap opens the dialog. A seventh quick tap makes it 6, so the
            // dialog does not reopen until a slower tap resets the count.
            if (System.currentTimeMillis() - lastTapTime < 1000) {
                tapCount++
                if(tapCount == 5) {
                    showRepeatDialog()
                }
            } else {
                tapCount = 0
                lastTapTime = System.currentTimeMillis()
            }
        }
        // 为TextView设置富文本内容
        findViewById<TextView>(R.id.tv_ICPInfo).run {
            // The string resource takes the site address as its format argument, and
            // fromHtmlWithLinks turns the formatted result into styled text with links.
            text = getString(R.string.icp, "https://beian.miit.gov.cn").fromHtmlWithLinks()
            // 设置TextView可点击
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Returns the layout resource id for this screen, not a count.
     */
    override fun getCount(): Int {
        return R.layout.activity_about
    }

    private fun exportResearchData(){
        LogExporter.exportLog("research")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep writing
        // to the dialog's button after the activity is destroyed.
        countDownTimer?.cancel()
    }

    /**
     * First exit step: OK opens a second confirmation and Cancel only dismisses. The new timer is
     * stored in countDownTimer, replacing any earlier one.
     */
    private fun showExitDialog() {
        val activity = this
        // 展示 Dialog 并在 10 秒后启用“确定”按钮
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.research_exit))
        builder.setMessage(activity.getString(R.string.research_exit_content))
        builder.setPositiveButton(activity.getString(R.string.button_ok)) { _, _ -> onExitDialogConfirm(activity) }
        builder.setNegativeButton(activity.getString(R.string.cancel)){dialog, _-> onExitDialogDismiss(dialog, false) }
        val dlg = builder.create()
        dlg.show()

        // The button is fetched after show() and disabled here; only the timer's onFinish enables
        // it again.
        val positiveBtn: Button = dlg.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveBtn.isEnabled = false

        countDownTimer = object : CountDownTimer(10_000L, 1_000L) {
            override fun onFinish() {
                positiveBtn.isEnabled = true
                positiveBtn.text = activity.getString(R.string.button_ok)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division of the remaining time gives whole seconds. For example, with
                // 4_500 ms left the label reads OK(4); onFinish then drops the number.
                positiveBtn.text = "${activity.getString(R.string.button_ok)}(${millisUntilFinished / 1000})"
            }
        }.start()
    }

    /**
     * Second exit step: a dialog without a title asks once more, and only its OK leads to the
     * actual exit.
     */
    private fun onExitDialogConfirm(activity: AboutActivity) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(null)
        builder.setMessage(activity.getString(R.string.research_exit_confirm))
        builder.setPositiveButton(activity.getString(R.string.button_ok)) { dialog, _ -> onExitResearchConfirm(activity, dialog) }
        builder.setNegativeButton(activity.getString(R.string.cancel)) { dialog, _ -> onExitDialogDismiss(dialog, false) }
        builder.show()
    }

    private fun onExitResearchConfirm(activity: AboutActivity, dialog: DialogInterface) {
        dialog.dismiss()

        // With no connection the exit stops here with a toast, before the privacy request or the
        // join-state call is made.
        if (!NetworkUtils.isNetworkConnected(AppUtil.getApplication())) {
            ToastUtil.showShortToastRes(R.string.network_error)
            return
        }

        // The join-state check runs only inside the privacy result callback. Its error branch
        // posts the toast through runOnUiThread so it is shown on the main thread whichever thread
        // reports the failure.
        PrivacyNavigator.getPrivacyNavigatorForActivity(activity).requestPrivacyResult {
            // The order on success is: reset preferences, refresh the profile, then exit the app.
            // On failure the error is logged, a toast tells the user, and the app stays open.
            ProjectJoinManager.getInstanceLazy().checkProjectJoinState(success = {
                AppLogger.logVerbose(TAG, "exit research success")
                MinePreferences.clearPrefs(null)
                activity.userInfoManager.refresh()
                AppManager.getInstance().exitApp()
            }, error = {
                AppLogger.logVerbose(TAG, "exit research fail , e:$it")
                activity.runOnUiThread { ToastUtil.showShortToastRes(R.string.network_error) }
            })
        }
    }


    /**
     * Closes the given dialog; the Cancel buttons of both exit dialogs use it.
     */
    private fun onExitDialogDismiss(dialog: DialogInterface, id: Boolean) {
        dialog.dismiss()
    }

    companion object {
        private const val TAG = "AboutActivity"
    }
}
