/*
 * A headless fragment that runs a permission request in two phases through the Activity Result
 * API. Ordinary permissions go first; background location is asked for separately, and only when
 * every ordinary permission was granted. Both launcher results are posted to the main handler.
 * grantedTemp and deniedTemp carry the first phase's lists into the second. The final outcome goes
 * to PermissionRequest.onPermissionResult. requestNow needs the launchers that onCreate registers,
 * so it reschedules itself until the fragment is created, and it drops the request once the
 * fragment is destroyed.
 */
package permission

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import app.log.AppLogger

import app.process.addSafely
import app.process.shouldUseMiuiPermission

class PermissionFragment : Fragment() {
    @JvmField
    var permissionHelper: PermissionRequest? = null
    /**
     * Both lateinit launchers exist only after onCreate; reading one earlier throws, which is why
     * requestNow waits on created.
     */
    lateinit var requestMultiplePermissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var requestBackgroundLocationLauncher: ActivityResultLauncher<Array<String>>
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the first phase's results until onBackgroundResult adds the background entry;
     * requestNow clears it for each request.
     */
    @JvmField
    var grantedTemp: MutableList<String> = mutableListOf()
    @JvmField
    var deniedTemp: MutableList<String> = mutableListOf()
    /**
     * Set when the list contains background location; it decides whether onStandardResult finishes
     * or starts the second phase.
     */
    @JvmField
    var hasBackgroundPermission: Boolean = false
    @JvmField
    var backgroundPermissionDesc: String? = null
    /**
     * Together with destroyed this gives three cases: both false means wait, created means
     * proceed, destroyed means drop.
     */
    @JvmField
    var created = false
    @JvmField
    var destroyed = false

    companion object {
        private const val TAG = "MiuiPermissionFragment"
        private const val PERMISSION_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.logVerbose(TAG, "onCreate")
        created = true
        // registerForActivityResult has to be called before the fragment starts, hence here in
        // onCreate.
        requestMultiplePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            postToMainThread { onStandardResult(it) }
        }
        requestBackgroundLocationLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            postToMainThread { onBackgroundResult(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.logVerbose(TAG, "onDestroy")
        created = false
        destroyed = true
    }

    fun requestNow(
        permission: PermissionRequest,
        permissionList: List<String>,
        descList: List<String>?
    ) {
        // While neither flag is set, the call repeats every 300 ms with the same arguments, with
        // no retry limit.
        if (!created && !destroyed) {
            AppLogger.logVerbose(TAG, "onCreate false post task delay")
            handler.postDelayed(
                { requestNow(permission, permissionList, descList) },
                300L
            )
            return
        }
        if (destroyed) return

        // A fragment found again by tag is reused, so state left by a previous request is reset
        // here.
        hasBackgroundPermission = false
        grantedTemp.clear()
        deniedTemp.clear()
        backgroundPermissionDesc = null
        permissionHelper = permission
        val descListSize = descList?.size ?: 0
        val permissionListSize = permissionList.size
        val requestList = mutableListOf<String>()
        // Example: permissions [CAMERA, background location] with descriptions [d1, d2] give
        // requestList [CAMERA, d1] and backgroundPermissionDesc d2.
        if (descListSize == permissionListSize && shouldUseMiuiPermission()) {
            // Each requested permission is followed by its description
            permissionList.forEachIndexed { index, permissionItem ->
                if (permissionItem != PERMISSION_BACKGROUND_LOCATION) {
                    requestList.addSafely(permissionItem)
                    // The !! holds because a null descList counts as size 0, which only matches an
                    // empty permissionList, and then the loop never runs.
                    requestList.addSafely(descList!![index])
                } else {
                    backgroundPermissionDesc = descList!![index]
                    hasBackgroundPermission = true
                }
            }
        } else {
            // Here descriptions are dropped, but background location is still held back for the
            // second phase.
            permissionList.forEach { permissionItem ->
                if (permissionItem == PERMISSION_BACKGROUND_LOCATION) {
                    hasBackgroundPermission = true
                } else {
                    requestList.addSafely(permissionItem)
                }
            }
        }
        AppLogger.logVerbose(
            TAG,
            "requestNow requestList:$requestList;bgPermission:$hasBackgroundPermission;bgPermissionDesc:$backgroundPermissionDesc"
        )
        // When only background location was asked for, requestList is empty; the empty map that
        // comes back leads onStandardResult straight to the background phase.
        requestMultiplePermissionLauncher.launch(requestList.toTypedArray())
    }

    /**
     * Example: CAMERA denied with background location pending on API 30 or later reports denied
     * [CAMERA, background location] and allGranted false, and no second phase runs.
     */
    fun onStandardResult(permissionMap: Map<String, Boolean>?) {
        val grantedList = mutableListOf<String>()
        val deniedList = mutableListOf<String>()
        permissionMap?.forEach { (permission, granted) ->
            if (granted) {
                grantedList.addSafely(permission)
            } else {
                deniedList.addSafely(permission)
            }
        }
        if (deniedList.isEmpty()) {
            if (!hasBackgroundPermission) {
                // deniedList is empty on this branch, so allGranted is true.
                permissionHelper?.onPermissionResult(deniedList.isEmpty(), grantedList, deniedList)
            } else {
                grantedTemp.addAll(grantedList)
                deniedTemp.addAll(deniedList)
                if (backgroundPermissionDesc.isNullOrEmpty()) {
                    // When a description exists, it travels as a second element of the requested
                    // array.
                    requestBackgroundLocationLauncher.launch(arrayOf(PERMISSION_BACKGROUND_LOCATION))
                } else {
                    requestBackgroundLocationLauncher.launch(
                        arrayOf(
                            PERMISSION_BACKGROUND_LOCATION,
                            backgroundPermissionDesc!!
                        )
                    )
                }
            }
        } else {
            // Below API 30, background location appears in neither list when the ordinary request
            // fails.
            if (hasBackgroundPermission && Build.VERSION.SDK_INT >= 30) {
                deniedList.addSafely(PERMISSION_BACKGROUND_LOCATION)
            }
            permissionHelper?.onPermissionResult(deniedList.isEmpty(), grantedList, deniedList)
        }
    }

    /**
     * The callback receives the same grantedTemp and deniedTemp lists, now with the background
     * entry added.
     */
    fun onBackgroundResult(permissionMap: Map<String, Boolean>?) {
        val grantedList = grantedTemp
        val deniedList = deniedTemp
        AppLogger.logVerbose(
            TAG,
            "onRequestBackgroundLocationPermissionResult granted: $permissionMap temp granted $grantedList tempDenied $deniedList"
        )
        // The result of the last entry decides
        var backgroundGranted = false
        permissionMap?.entries?.forEach {
            backgroundGranted = it.value
        }
        // A null or empty map leaves backgroundGranted false, so background location is reported
        // as denied.
        if (backgroundGranted) {
            grantedList.add(PERMISSION_BACKGROUND_LOCATION)
        } else {
            deniedList.add(PERMISSION_BACKGROUND_LOCATION)
        }
        // deniedTemp held nothing before this point, so allGranted equals backgroundGranted.
        permissionHelper?.onPermissionResult(deniedList.isEmpty(), grantedList, deniedList)
    }

    /**
     * Runs the handler on a later main-looper message instead of inside the launcher callback.
     */
    fun postToMainThread(callback: () -> Unit) {
        handler.post { callback() }
    }
}
