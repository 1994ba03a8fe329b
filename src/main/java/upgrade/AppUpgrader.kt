/*
 * Asks the server whether a newer app version exists and, depending on the reported update kind
 * and stored throttle values, shows a non-cancelable upgrade dialog. checkAppUpgrade sets an
 * in-progress flag, sends the request and clears the flag in both callbacks; the success path
 * passes a weakly held FragmentManager to showUpdateDialogIfNeeded. UpgradeDialogListener handles
 * the buttons, either starting a download or, for a forced update, finishing the current activity.
 * It also records the show time and version code that later checks read from UpgradeSettings.
 */
package upgrade

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import app.log.AppLogger
import app.process.getApplication
import app.process.isNetworkConnected
import app.upgrade.AppDownloader
import app.upgrade2.AppUpgradeRequest
import app.util2.AppUtil
import app.util2.ToastUtils
import com.mi.research.upgrade.net.AppUpgradeResult
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import lifecycle.AppManager
import timepicker.BaseDialogFragment
import timepicker.DialogCallback
import timepicker.DialogParams

/**
 * App 版本升级接口
 * 1.通过 checkAppUpgrade 方法检测 App 是否需要升级。
 * 2.如果需要升级，弹出对应的升级提示对话框。
 * 3.点击开始下载按钮开始下载 App。
 */
object AppUpgrader {

    private const val TAG = "AppUpgrader"

    private const val FRAGMENT_TAG_UPGRADE = "guide_upgrade"

    /**
     * Set before the request and cleared in either callback, so a call made while a request is
     * pending returns at once.
     */
    private var upgradeInProgress = false

    /**
     * 下载服务实例对象
     */
    private val service by lazy { AppDownloader() }


    /**
     *
     * @param manager 升级信息更新时显示更新对话框的 FragmentManager
     * @param silent 无版本更新时是否提示
     */
    fun checkAppUpgrade(manager: FragmentManager, silent: Boolean) {
        if (upgradeInProgress) {
            return
        }

        if (!isNetworkConnected()) {
            ToastUtils.showResToastShort(getApplication(), UpgradeStrings.networkUnavailable)
            return
        }

        upgradeInProgress = true

        val pkgName = getApplication().packageName
        val versionName = AppUtil.getVersionName()
        val versionCode = AppUtil.getVersionCode()
        AppLogger.logVerbose(TAG, "getAppUpgrade pkgName:$pkgName versionName:$versionName versionCode:$versionCode")
        // Held weakly so the pending request does not keep the manager alive; if it was collected
        // before the result arrives, get() yields null and no dialog is shown.
        val fmRef = WeakReference(manager) // weak reference
        AppUpgradeRequest().getAppUpgrade(pkgName, versionName, versionCode, { result ->
            val managerRef = fmRef.get()
            AppLogger.logVerbose(TAG, "request AppUpgrade success: $result")
            upgradeInProgress = false
            // When silent is true the throttles are skipped: any newVersion of zero or more shows
            // the dialog, and a negative value toasts that there is no new version.
            if (silent) {
                if (result.newVersion >= 0) {
                    showUpdateDialogIfNeeded(managerRef, result)
                } else { // no new version
                    ToastUtils.showResToastShort(getApplication(), UpgradeStrings.noNewVersion)
                }
            } else {
                when (result.newVersion) {
                    1 -> { // show at most once a day
                        val lastShown = UpgradeSettings.APP_UPGRADE_LAST_SHOW_TIME
                        // With the default stored time of -1 the difference is over one day, so
                        // the first check shows the dialog.
                        if (System.currentTimeMillis() - lastShown >= TimeUnit.DAYS.toMillis(1)) {
                            showUpdateDialogIfNeeded(managerRef, result)
                        }
                    }
                    0 -> {
                        val lastShownVersionCode = UpgradeSettings.APP_UPGRADE_LAST_VERSION_CODE
                        // The stored code defaults to -1; for example newVersionCode 5 shows once,
                        // and after a button click stores 5 that version is not shown again.
                        if (result.newVersionCode > lastShownVersionCode) { // show each version one time at most
                            showUpdateDialogIfNeeded(managerRef, result)
                        }
                    }
                    2 -> { // force update
                        showUpdateDialogIfNeeded(managerRef, result)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }) {
            upgradeInProgress = false
            // error occurred
            AppLogger.logVerbose(TAG, "request AppUpgrade failed: $it")
        }
    }

    /**
     *
     * @param fm FragmentManager to show dialog fragment
     * @param result app upgrade info
     */
    private fun showUpdateDialogIfNeeded(fm: FragmentManager?, result: AppUpgradeResult) {
        if (fm == null) {
            AppLogger.logVerbose(TAG, "showUpdateDialogIfNeed fm is null")
            return
        }
        // An existing fragment with this tag blocks a new dialog only if it is a
        // BaseDialogFragment that is currently showing.
        fm.findFragmentByTag(FRAGMENT_TAG_UPGRADE)?.let {
            if (it is BaseDialogFragment<*>) {
                if (it.isShowing2) { // 如果存在对话框并且正在显示，
                    AppLogger.logVerbose(TAG, "showUpdateDialogIfNeed isShowing")
                    return //  忽略
                }
            }
        }
        // A forced update labels the negative button Exit instead of Later and changes what the
        // listener does on each button.
        val isForceUpdate = result.newVersion == 2
        val dialog = BaseDialogFragment.Builder(FRAGMENT_TAG_UPGRADE)
            .setTitleProvider(DialogParams.FormattedText(UpgradeStrings.titleNewVersion, result.newVersionName))
            .setMessageProvider(DialogParams.FormattedText(result.changeLog))
            .setPositiveButtonRes(UpgradeStrings.buttonUpgrade)
            .setNegativeButtonRes(if (result.newVersion == 2) UpgradeStrings.buttonExit else UpgradeStrings.buttonLater)
            .setBackDismissible(false)
            .setCancelable(false)
            .setCanceledOnTouchOutside2(false)
            .create()
        dialog.addCallback<BaseDialogFragment<*>>(UpgradeDialogListener(result, isForceUpdate))
        dialog.show(fm)
    }

    /**
     * 点击对话框按钮后触发的逻辑
     */
    private class UpgradeDialogListener(
        private val result: AppUpgradeResult, // 升级信息
        private val isForceUpdate: Boolean,
        ) : DialogCallback() {

        override fun onButtonClick(tag: String?, dialog: DialogInterface?, which: Int) {
            // [DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL]
            with(UpgradeSettings) {
                // Runs for every button, so any choice counts as shown and feeds both throttles in
                // checkAppUpgrade.
                APP_UPGRADE_LAST_SHOW_TIME = System.currentTimeMillis()
                APP_UPGRADE_LAST_VERSION_CODE = result.newVersionCode
            }
            when (which) {
                DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL -> {
                    // For a forced update the dialog is left open while the download starts.
                    if (!isForceUpdate) {
                        dialog?.dismiss()
                    }

                    // For example newVersionName 1.2.0 gives research-1.2.0.apk before the result
                    // goes to the downloader.
                    result.apkName = "research-${result.newVersionName}.apk"
                    service.startDownload(result)
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    dialog?.dismiss()
                    // Declining a forced update closes the current activity; declining an optional
                    // one only dismisses the dialog.
                    if (isForceUpdate) { // back
                        AppManager.getInstance().getCurrentActivity()?.finish()
                    } // else go on
                }
                else -> {}
            }
        }
    }

    /**
     * @param pkgName app pkg name
     */
    fun clearAppUpgrade(context: Context, pkgName: String) {
        service.downloadOrOpenMarket(context, pkgName)
    }
}
