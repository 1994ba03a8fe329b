/*
 * Reports the result for one requested permission: after passing copies of both lists to
 * EmptyResultCallback, it calls onGranted or onDenied, chosen by allGranted, with the stored
 * permission name rather than the lists.
 */
package app.process

import permission.EmptyResultCallback
import com.permissionx.guolindev.callback.RequestCallback

class MiuiSinglePermissionListener(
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
