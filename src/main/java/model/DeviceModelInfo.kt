package model

import com.xiaomi.fitness.device.manager.bean.Device
import com.xiaomi.fitness.device.manager.bean.DeviceInfo

/**
 * The device record the companion sends as JSON.
 */
typealias DeviceModelInfo = DeviceInfo<Device>
