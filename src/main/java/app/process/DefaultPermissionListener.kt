package app.process

import permission.EmptyResultCallback
import yd.d_2

class DefaultPermissionListener(
    private val onGranted: () -> Unit,
    private val onDenied: (List<String>) -> Unit
) :
    d_2 {
    override fun a(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // The shared result callback runs before either user callback; denial passes the denied
        // list.
        EmptyResultCallback.onResult(grantedList.toMutableList(), deniedList.toMutableList())
        if (allGranted)onGranted.invoke() else onDenied.invoke(deniedList)
    }
}
