/*
 * Checks, requests and follows up Android runtime permissions for an Activity or Fragment. Each
 * request method stores its code in lastRequestCode, and the result handlers treat any result
 * whose code differs as ignored. requestPermissionsIfNeeded finds the denied permissions, adds
 * ACCESS_BACKGROUND_LOCATION after fine location when needsBackgroundLocation allows it, and calls
 * requestPermissions. When a result comes back denied and the system will not show a rationale,
 * showSettingDialog shows a message from getPermissionRationale. SettingDialogListener then opens
 * the app's settings page, finishes the activity or reports to a DeniedCallback.
 */
package permission2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.R
import app.util2.AppUtil
import app.util2.DeviceConfig
import timepicker.BaseDialogFragment
import timepicker.DialogCallback
import timepicker.DialogParams

object PermissionsUtil {
    private const val LOCATION_PERMISSIONS = Manifest.permission.ACCESS_FINE_LOCATION

    /**
     * Shared by every caller: the latest request overwrites it, so results for an earlier code are
     * skipped by the handlers and counted as granted by isAllGranted.
     */
    @JvmField
    var lastRequestCode = 0

    @JvmStatic
    fun hasDeniedPermissions(permissions: Array<String>): Boolean {
        // Checks against the application context, so no Activity is needed.
        val missPermissionList: List<String> = getDeniedPermissionsInApp(permissions)
        return !missPermissionList.isEmpty()
    }

    fun isPermissionGranted(context: Context?, permission: String?): Boolean {
        // Both arguments are forced non-null with !!, so a null context or permission throws
        // NullPointerException.
        return ContextCompat.checkSelfPermission(context!!, permission!!) == PackageManager.PERMISSION_GRANTED
    }

    fun isPermissionGrantedInApp(permission: String?): Boolean {
        val context: Context = AppUtil.getApplication()
        return ContextCompat.checkSelfPermission(context, permission!!) == PackageManager.PERMISSION_GRANTED
    }

    fun getDeniedPermissions(context: Context?, permissions: Array<String>): List<String> {
        val missPermissionList: MutableList<String> = ArrayList()
        for (permission in permissions) {
            if (!isPermissionGranted(context, permission)) {
                missPermissionList.add(permission)
            }
        }
        return missPermissionList
    }

    fun getDeniedPermissionsInApp(permissions: Array<String>): List<String> {
        val missPermissionList: MutableList<String> = ArrayList()
        for (permission in permissions) {
            if (!isPermissionGrantedInApp(permission)) {
                missPermissionList.add(permission)
            }
        }
        return missPermissionList
    }

    /**
     * @param closeUI if true, will call activity's {@param finish()) method
     */
    fun onRequestPermissionsResult(activity: FragmentActivity, requestCode: Int, permissions: Array<String>, grantResults: IntArray, closeUI: Boolean) {
        // grantResults and permissions are read at the same index, so permissions must be at least
        // as long as grantResults. An empty result array does nothing.
        val length = grantResults.size
        // recall becomes true once a settings dialog has been shown or the activity has been
        // finished, and from then on this loop does not call finish again.
        var recall = false
        for (index in 0 until(length)) {
            val granted = grantResults[index] == PackageManager.PERMISSION_GRANTED

            val permission = permissions[index]
            val curCode = requestCode
            val ignored = lastRequestCode != curCode
            if (!ignored && !granted) {
                // check if permission should show rationale again
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    // A denied permission with no rationale to show means the system will not
                    // prompt again, so only the app settings screen can grant it.
                    showSettingDialog(activity, permission, closeUI)
                    recall = true
                }
            }
            if (!recall) {
                if (closeUI) {
                    recall = true
                    activity.finish()
                }
            }
        }
    }

    /**
     * Returns true if the setting dialog was shown.
     */
    fun handlePermissionResult(activity: FragmentActivity, permission: String, grantResult: Int, requestCode: Int, closeUI: Boolean, cancelListener: DeniedCallback?): Boolean {
        // Single-permission form of onRequestPermissionsResult that never finishes the activity
        // itself and passes cancelListener through to the dialog.
        var handled = false

        val granted = grantResult == PackageManager.PERMISSION_GRANTED
        val curCode = requestCode
        val ignored = lastRequestCode != curCode
        if (!ignored && !granted) {
            // check if permission should show rationale again
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                showSettingDialog(activity, permission, closeUI, cancelListener)
                handled = true
            }
        }
        return handled
    }

    /**
     * Builds a list of pairs, each permission followed by its rationale entry. Fine location gets
     * two pairs: itself, then ACCESS_BACKGROUND_LOCATION, both with the location rationale taken
     * from the activity or else the fragment. For [CAMERA, ACCESS_FINE_LOCATION] the list has six
     * entries, and keeping the even indices gives [CAMERA, ACCESS_FINE_LOCATION,
     * ACCESS_BACKGROUND_LOCATION].
     */
    fun addLocationRationale(mContext: Activity?, fragment: Fragment?, permissions: List<String>): MutableList<String> {
        val permissionsWithBackground: MutableList<String> = ArrayList()
        val perms: Iterator<String> = permissions.iterator()
        while (perms.hasNext()) {
            val permission = perms.next()
            permissionsWithBackground.add(permission)
            if (LOCATION_PERMISSIONS == permission) {
                var rationale = ""
                if (mContext != null) {
                    rationale = mContext.getString(R.string.permission_location_desc)
                } else if (fragment != null) {
                    rationale = fragment.getString(R.string.permission_location_desc)
                }
                permissionsWithBackground.add(rationale)
                permissionsWithBackground.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                permissionsWithBackground.add(rationale)
            } else  {
                permissionsWithBackground.add("")
            }
        }
        return permissionsWithBackground
    }

    /**
     * Background location is added only in non-debuggable builds, on devices DeviceConfig marks as
     * supporting it, on Android 10 (API 29) or later, and only when fine location is in the list.
     */
    fun needsBackgroundLocation(permissionsList: List<String>): Boolean {
        if (AppUtil.isDebuggable) {
            return false
        }
        if (!DeviceConfig.isBackgroundLocationSupported()) {
            return false
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false
        }
        return permissionsList.contains(LOCATION_PERMISSIONS)

    }

    /**
     * A result for another request counts as granted, and all() on an empty grantResults array
     * also yields true.
     */
    fun isAllGranted(requestCode: Int, grantResults: IntArray): Boolean {
        return if (lastRequestCode != requestCode) {
            true
        } else grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * Denied permissions are checked with the fragment's context when a fragment is given,
     * otherwise with the activity. With both null it returns quietly after setting
     * lastRequestCode, whereas requestPermissions would throw.
     */
    fun requestPermissionsIfNeeded(mContext: Activity?, fragment: Fragment?, permissions: Array<String>, code: Int) {
        lastRequestCode = code
        var missPermissions: List<String>? = null
        if (fragment != null) {
            missPermissions = getDeniedPermissions(fragment.context, permissions)
        } else if (mContext != null) {
            missPermissions = getDeniedPermissions(mContext, permissions)
        }
        if (missPermissions == null || missPermissions.isEmpty()) {
            return
        }
        var requested: List<String>
        requested = if (needsBackgroundLocation(missPermissions)) {
            // Even indices hold permissions and odd indices hold their rationale entries, so this
            // filter strips the rationales and keeps any added background permission.
            addLocationRationale(mContext, fragment, missPermissions).filterIndexed { i, _ -> i % 2 == 0 }
        } else {
            missPermissions
        }
        if (requested.isNotEmpty()) {
            val permissionsArray = requested.toTypedArray()
            requestPermissions(mContext, fragment, permissionsArray, lastRequestCode)
        }
    }

    /**
     * The fragment is preferred over the activity, so the fragment's own
     * onRequestPermissionsResult receives the result. requestId is also stored so that the
     * handlers accept that result.
     */
    fun requestPermissions(context: Activity?, fragment: Fragment?, permission: Array<String>, requestId: Int) {
        lastRequestCode = requestId
        if (fragment != null) {
            fragment.requestPermissions(permission, requestId)
        } else if (context != null) {
            ActivityCompat.requestPermissions(context, permission, requestId)
        } else {
            throw IllegalArgumentException("activity or fragment is can't all be null")
        }
    }

    fun requestPermissionsWithCode(mContext: Activity?, permissions: Array<String>, code: Int) {
        // Goes through requestDeniedPermissions, so it checks with the application context and
        // never adds background location. A null activity throws NullPointerException at !!.
        requestDeniedPermissions(mContext!!, null, permissions, code)
    }

    fun requestPermissionsDefault(mContext: Activity?, permissions: Array<String>) {
        // Uses the fixed request code 1000, so results must be matched against that code.
        requestPermissionsIfNeeded(mContext!!, null, permissions, 1000)
    }

    /**
     * Unlike requestPermissionsIfNeeded, denial is checked with the application context and no
     * background-location entry is added.
     */
    fun requestDeniedPermissions(mContext: Activity?, fragment: Fragment?, permissions: Array<String>, code: Int) {
        lastRequestCode = code
        val missPermissions = getDeniedPermissionsInApp(permissions)
        if (missPermissions.isNotEmpty()) {

            val perms = missPermissions.toTypedArray()
            requestPermissions(mContext, fragment, perms, lastRequestCode)
        }
    }

    // region showSettingDialog
    fun showSettingDialog(activity: FragmentActivity, permission: String, closeUI: Boolean, cancelListener: DeniedCallback? = null) {
        // No dialog appears for permissions that getPermissionRationale does not map, since it
        // returns null for them.
        val rationale = getPermissionRationale(permission) ?: return
        val builder = BaseDialogFragment.Builder("PermissionsUtil.showSettingDialog")
                .setTitleRes(R.string.app_permissions)
                .setMessageProvider(DialogParams.FormattedText(rationale))
                .setPositiveButtonRes(R.string.app_go_to)
                .setNegativeButtonRes(R.string.app_close)
        val closeDialog = builder.create()
        // The callback is attached before show so that the first button press reaches
        // SettingDialogListener.
        closeDialog.addCallback(SettingDialogListener(closeUI, activity, cancelListener, permission))
        closeDialog.show(activity.supportFragmentManager)
    }

    class SettingDialogListener(private val closeUI: Boolean, private val activity: FragmentActivity, private val cancelListener: DeniedCallback?, private val permission: String) : DialogCallback() {

        /**
         * Positive opens the app settings. Negative finishes the activity when closeUI is set and
         * only otherwise notifies cancelListener. Other buttons do nothing, and the dialog is
         * dismissed in every case.
         */
        override fun onButtonClick(tag: String?, di: DialogInterface?, which: Int) {
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    openAppSettings(activity)
                }
                DialogInterface.BUTTON_NEGATIVE -> if (closeUI) {
                    activity.finish()
                } else if (cancelListener != null) {
                    cancelListener.onDenied(permission)
                }
                else -> {
                }
            }
            di?.dismiss()
        }
    }

    fun openAppSettings(context: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", context.packageName, null)
        intent.setData(uri)
        // The package URI opens this app's own details page, and request code 1001 lets the
        // activity tell this return apart in onActivityResult.
        context.startActivityForResult(intent, 1001)
    }

    fun isResultIgnoredOrGranted(requestCode: Int, grantResult: Int): Boolean {
        // True when the result belongs to another request or the permission was granted, that is,
        // when no follow-up is needed.
        return lastRequestCode != requestCode || grantResult == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Maps a permission to a message from the application's resources, with related permissions
     * such as fine and coarse location sharing one message. Unlisted permissions return null
     * directly from the when branch.
     */
    fun getPermissionRationale(permission: String): String? {
        val rationale: String = when (permission) {
            Manifest.permission.READ_CONTACTS -> {
                AppUtil.getApplication().getString(R.string.app_contacts)
            }

            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                AppUtil.getApplication().getString(R.string.app_location1)
            }

            Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                AppUtil.getApplication().getString(R.string.app_location)
            }

            Manifest.permission.CAMERA -> {
                AppUtil.getApplication().getString(R.string.app_camara)
            }

            Manifest.permission.GET_ACCOUNTS -> {
                AppUtil.getApplication().getString(R.string.app_contacts1)
            }

            Manifest.permission.READ_PHONE_STATE -> {
                AppUtil.getApplication().getString(R.string.app_phone)
            }

            Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS -> {
                AppUtil.getApplication().getString(R.string.app_telephone)
            }

            Manifest.permission.READ_CALL_LOG -> {
                AppUtil.getApplication().getString(R.string.app_telephone2)
            }

            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                AppUtil.getApplication().getString(R.string.storage_permissions_rationale2)
            }

            Manifest.permission.SEND_SMS -> {
                AppUtil.getApplication().getString(R.string.app_message)
            }

            Manifest.permission.READ_CALENDAR -> {
                AppUtil.getApplication().getString(R.string.app_permission_calendar1)
            }

            else -> return null

        }
        return rationale
    }

    /**
     * Called from the settings dialog's negative button when closeUI is false.
     */
    interface DeniedCallback {
        fun onDenied(permission: String)
    }
    // endregion
}
