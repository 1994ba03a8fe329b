/*
 * Handles the PermissionX result for one permission: mutable copies of both lists go to
 * EmptyResultCallback, then onGranted or onDenied receives the stored permission name, depending
 * on allGranted.
 */
package app.process

import permission.EmptyResultCallback
import com.permissionx.guolindev.callback.RequestCallback

class SinglePermissionListener(
    private val onGranted: (String) -> Unit,
    private val permission: String,
    private val onDenied: (String) -> Unit
) :
    RequestCallback {
    override fun onResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        EmptyResultCallback.onResult(grantedList.toMutableList(), deniedList.toMutableList())
        if (allGranted) onGranted.invoke(permission) else onDenied.invoke(permission)
    }
}
