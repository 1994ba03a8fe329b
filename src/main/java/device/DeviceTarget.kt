/*
 * Target that DeviceComponent initialises with the Application context.
 */
package device

import android.app.Application

class DeviceTarget {

    fun init(app: Application) {
    }
}
