/*
 * Routes component events and calls to a DeviceTarget. Action 2 passes the app context to the
 * target's init as an Application. Any other action, and every named call, throws
 * IllegalArgumentException.
 */
package device

import android.app.Application
import component.ComponentBase

class DeviceComponent : ComponentBase<DeviceTarget>() {

    override fun onEvent(appContext: Any, action: Int) {
        when (action) {
            // The cast throws ClassCastException unless appContext is an Application.
            2 -> instance.init(appContext as Application)
            else -> throw IllegalArgumentException("DeviceComponent:$action")
        }
    }

    override fun onCall(appContext: Any, methodName: String, inputData: Any?): Any? {
        throw IllegalArgumentException("DeviceComponent:$methodName")
    }

    override fun createInstance(): DeviceTarget {
        return DeviceTarget()
    }
}
