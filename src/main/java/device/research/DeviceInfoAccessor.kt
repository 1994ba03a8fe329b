/*
 * A contract for reading the connected device, a device model by did and the connection state,
 * with an empty named companion object.
 */
package device.research

import app.provider.ProviderContract
import model.DeviceModelInfo

/**
 * Binder跨进程通信，获取设备相关信息的接口
 */
interface DeviceInfoAccessor {
    companion object InstanceHolder

    /**
     * 获取当前连接的设备信息，可能为空
     */
    val deviceInfo: ProviderContract?

    /**
     * RPC
     * 根据did获取设备的详细信息
     */
    fun getDeviceModel(did: String): DeviceModelInfo?

    /**
     * RPC
     */
    fun isConnected(): Boolean

}
