/*
 * Builds a permission request: the requested permissions are split into a denied set and a granted
 * set, ACCESS_BACKGROUND_LOCATION may then be moved from granted to denied depending on the device
 * and target SDK, and both sets go to PermissionBuilder with the held activity and fragment.
 * createRequestFor passes its varargs to createRequest.
 */
package app.permission

import android.Manifest
import android.os.Build
import androidx.annotation.NonNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.dialog.allSpecialPermissions
import com.permissionx.guolindev.request.PermissionBuilder

class PermissionHelper(activity: FragmentActivity) {

    private var activity: FragmentActivity? = activity
    private var fragment: Fragment? = null

    fun createRequest(@NonNull permissions: List<String>): PermissionBuilder {
        val denied: MutableSet<String> = LinkedHashSet()
        val granted: MutableSet<String> = LinkedHashSet()
        val sdkVersion = Build.VERSION.SDK_INT
        // Takes the target SDK from the activity, or from the fragment's context if the activity
        // is null; when both are null, the !! throws NullPointerException.
        val targetSdkVersion =
            activity?.applicationInfo?.targetSdkVersion ?: (fragment?.context?.applicationInfo?.targetSdkVersion)!!
        // The sets keep the caller's order and drop duplicate permissions. Permissions in
        // allSpecialPermissions start as granted, and all others start as denied.
        for (permission in permissions) {
            if (allSpecialPermissions.contains(permission)) {
                granted.add(permission)
            } else {
                denied.add(permission)
            }
        }
        // Background location moves to denied only if it is in granted: on API 30 when the target
        // SDK is below 30, and on API 29 always. For example, API 30 with target 29 moves it,
        // while API 30 with target 30, or API 28, leaves it granted.
        if (granted.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            if (sdkVersion == 30) {
                if (targetSdkVersion < 30) {
                    granted.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    denied.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                }
            } else if (sdkVersion == 29) {
                granted.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                denied.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        }
        return PermissionBuilder(activity, fragment, denied, granted)
    }

    fun createRequestFor(@NonNull vararg permissions: String): PermissionBuilder {
        return createRequest(listOf(*permissions))
    }
}
