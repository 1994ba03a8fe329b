/*
 * Fixes ConnectedDevice's type argument to DeviceInfo of Device and adds no members.
 */
package app.provider

import devicecore.ConnectedDevice
import com.xiaomi.fitness.device.manager.bean.Device
import com.xiaomi.fitness.device.manager.bean.DeviceInfo

interface ProviderContract : ConnectedDevice<DeviceInfo<Device>>
