// Renamed PermissionX class: stands for com.permissionx.guolindev.PermissionX (a init) and its PermissionMediator (b permissions), delegating to them.
package app.permission

import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionMediator
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.PermissionBuilder

class b_2 private constructor(private val mediator: PermissionMediator) {

    fun b(vararg permissions: String) = Builder(mediator.permissions(*permissions))

    /** Stands for PermissionBuilder (f is request). */
    class Builder internal constructor(private val builder: PermissionBuilder) {
        fun f(callback: RequestCallback) = builder.request(callback)
    }

    companion object {
        @JvmStatic
        fun a(activity: FragmentActivity) = b_2(PermissionX.init(activity))
    }
}
