/*
 * A chainable request object that holds permissions and their descriptions and runs them through a
 * headless PermissionFragment. Call setPermission or setPermissions before request. request
 * validates its inputs, marks itself as requesting, then finds or adds the fragment under a fixed
 * tag, using the fragment's child manager when one is set and the activity's manager otherwise. It
 * then hands itself to requestNow. The fragment later calls onPermissionResult, which removes the
 * fragment, clears requesting and forwards the lists to the RequestCallback.
 */
package permission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.permissionx.guolindev.callback.RequestCallback

import app.log.AppLogger

import app.util2.CollectionUtil

class PermissionRequest(
    activity: FragmentActivity
) {

    @JvmField
    var activity: FragmentActivity? = activity

    @JvmField
    var fragment: Fragment? = null

    @JvmField
    var permissions: List<String>? = null

    @JvmField
    var descriptions: List<String>? = null

    @JvmField
    var callback: RequestCallback? = null

    /**
     * While true, further request calls return at once and the stored callback is not replaced.
     */
    @JvmField
    var requesting = false

    companion object {
        private const val TAG = "MiuiPermission"
        private const val INVISIBLE_FRAGMENT_TAG = "PermissionInvisibleFragment"
    }

    /**
     * Throws IllegalStateException when both owners are null or when CollectionUtil.isNullOrEmpty
     * reports the permission list.
     */
    fun checkArguments() {
        if (activity == null && fragment == null) {
            throw IllegalStateException("activity and fragment can not both be null !")
        }
        if (CollectionUtil.isNullOrEmpty(permissions)) {
            throw IllegalStateException("permissionList can not be null !")
        }
    }

    fun onPermissionResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        AppLogger.logVerbose(
            TAG,
            "end request grantedList $grantedList; deniedList $deniedList"
        )
        // The fragment is removed and requesting is cleared before the callback runs, so the
        // callback can start a new request.
        removeInvisibleFragment()
        requesting = false
        this.callback?.onResult(allGranted, grantedList, deniedList)
    }

    /**
     * A new fragment is committed synchronously so requestNow can find it attached. Any exception
     * returns null, including a cast failure when the tag belongs to another fragment type.
     */
    fun findOrCreateInvisibleFragment(): PermissionFragment? {
        return try {
            val existedFragment = getFragmentManager().findFragmentByTag(INVISIBLE_FRAGMENT_TAG)
            AppLogger.logVerbose(
                TAG,
                "findFragmentByTag existedFragment is $existedFragment"
            )
            if (existedFragment != null) {
                existedFragment as PermissionFragment
            } else {
                PermissionFragment().also {
                    getFragmentManager().beginTransaction().add(it, INVISIBLE_FRAGMENT_TAG).commitNowAllowingStateLoss()
                }
            }
        } catch (exception: Exception) {
            AppLogger.logVerbose(TAG, "get invisibleFragment exception $exception")
            null
        }
    }

    fun getFragmentManager(): FragmentManager {
        // A set fragment takes precedence. With both owners null, activity!! throws, which
        // checkArguments prevents on the request path.
        return fragment?.childFragmentManager ?: activity!!.supportFragmentManager
    }

    fun request(callback: RequestCallback?) {
        if (requesting) return
        val permissionList = permissions
        val descList = descriptions
        AppLogger.logVerbose(
            TAG,
            "start request permissionList $permissionList; descList $descList"
        )
        // checkArguments runs before requesting is set, so a thrown exception leaves requesting
        // false.
        checkArguments()
        requesting = true
        this.callback = callback
        val invisibleFragment = findOrCreateInvisibleFragment()
        // When no fragment is available, requesting is reset and the callback is never called.
        if (invisibleFragment == null) {
            requesting = false
            return
        }
        invisibleFragment.requestNow(
            this,
            permissions!!,
            descriptions
        )
    }

    /**
     * Wraps the single pair as one-element lists, so sizes always match and the description can be
     * used.
     */
    fun setPermission(
        permission: String,
        description: String
    ): PermissionRequest {
        this.permissions = listOf(permission)
        this.descriptions = listOf(description)
        return this
    }

    fun setPermissions(
        permissions: List<String>,
        descriptions: List<String>
    ): PermissionRequest {
        this.permissions = permissions
        this.descriptions = descriptions
        return this
    }

    /**
     * A failed removal is only logged, so onPermissionResult still goes on to the callback.
     */
    fun removeInvisibleFragment() {
        val invisibleFragment = getFragmentManager().findFragmentByTag(INVISIBLE_FRAGMENT_TAG)
        AppLogger.logVerbose(TAG, "removeInvisibleFragment $invisibleFragment")
        if (invisibleFragment != null) {
            try {
                getFragmentManager().beginTransaction().remove(invisibleFragment).commitNowAllowingStateLoss()
            } catch (exception: Exception) {
                AppLogger.logVerbose(TAG, "removeInvisibleFragment exception $exception")
            }
        }
    }
}
