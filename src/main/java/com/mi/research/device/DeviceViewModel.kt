/*
 * An empty view model tied to DeviceHostFragment through BaseViewModel's type parameter.
 */
package com.mi.research.device

import app.injection.DeviceHostFragment
import com.xiaomi.fitness.baseui.BaseViewModel

class DeviceViewModel : BaseViewModel<DeviceHostFragment>() {

}
