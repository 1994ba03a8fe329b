/*
 * A client-side ProviderContract for one device, identified by did. Every call makes a fresh query
 * over the DeviceInfoService binder. getDeviceInfo parses the JSON reply into a DeviceModelInfo.
 * Equality and hash depend only on did.
 */
package device.research

import app.provider.ProviderContract
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import fitness.service.DeviceInfoService
import java.lang.reflect.Modifier
import model.DeviceModelInfo

/**
 * 设备详细信息客户端的实现，进程间通信方式通过Binder远程调用获取设备详细信息
 */
class DeviceModelClient(private val remote: DeviceInfoService, private var did: String) :
    ProviderContract {
    /**
     * 根据did远程调用服务获取设备详细信息
     */
    override fun getDeviceInfo(): DeviceModelInfo {
        val remoteDeviceModeInfo = remote.queryDeviceModel(getDid())
        // A null or empty reply yields a default DeviceModelInfo, never null, so callers such as
        // DeviceInfoAccessorImpl can read its fields directly.
        return if (remoteDeviceModeInfo.isNullOrEmpty()) {
            return DeviceModelInfo()
        } else {
            // 解析对象字符串
            val gson = GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT)
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .serializeSpecialFloatingPointValues()
                .setLenient()
                .create()
            gson.fromJson<DeviceModelInfo>(
                remoteDeviceModeInfo, object : TypeToken<DeviceModelInfo>() {}.type
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so an instance of a subclass never equals this one.
        if (javaClass != other?.javaClass) return false

        other as DeviceModelClient

        // Two clients over different service proxies are equal when their dids match.
        if (getDid() != other.getDid()) return false
        return true
    }

    override fun isBound(): Boolean {
        // 绑定状态访问RPC
        return remote.isBoundDevice(getDid())
    }

    override fun isConnected(): Boolean = remote.isConnected

    override fun getDid(): String {
        return did
    }

    override fun hashCode(): Int {
        return getDid().hashCode()
    }

    override fun toString(): String {
        return "DeviceModelClient(mRemote=$remote, did='${getDid()}')"
    }

}
