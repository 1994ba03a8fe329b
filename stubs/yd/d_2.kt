// Renamed PermissionX interface: stands for com.permissionx.guolindev.callback.RequestCallback (a is onResult).
package yd

import com.permissionx.guolindev.callback.RequestCallback

interface d_2 : RequestCallback {
    fun a(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>)

    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) =
        a(allGranted, grantedList, deniedList)
}
