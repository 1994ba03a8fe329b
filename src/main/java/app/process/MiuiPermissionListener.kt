/*
 * Handles a permission request result by passing mutable copies of both lists to
 * EmptyResultCallback, then calling onGranted if all were granted, otherwise onDenied with the
 * denied list.
 */
package app.process

import permission.EmptyResultCallback
import com.permissionx.guolindev.callback.RequestCallback

class MiuiPermissionListener(
    private val onGranted: () -> Unit,
    private val onDenied: (List<String>) -> Unit
) :
    RequestCallback {
    override fun onResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        EmptyResultCallback.onResult(grantedList.toMutableList(), deniedList.toMutableList())
        if (allGranted) onGranted.invoke() else onDenied.invoke(deniedList)
    }
}
