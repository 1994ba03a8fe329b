/*
 * Implements DeviceInfoAccessor over a DeviceInfoService binder, requested in init and held
 * through a BinderDelegate-backed property. Each member reads that property and falls back when it
 * is null: deviceInfo returns null, getDeviceModel returns null and isConnected returns false.
 * Each read of deviceInfo also sends a tracking event with the connection state and, when
 * connected, the model's name and model. It returns a DeviceModelClient for the remote device's
 * did.
 */
package device.research

import android.util.Log
import app.provider.ProviderContract
import app.remote.BinderDelegate
import app.remote.ServiceConnector
import app.track.api.OneTrackApi
import app.track.api.getOneTrack
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import fitness.service.DeviceInfoService
import java.lang.reflect.Modifier
import model.DeviceModelInfo

class DeviceInfoAccessorImpl : DeviceInfoAccessor {
    private val deviceInfoFetcher = BinderDelegate<DeviceInfoService?>("DeviceInfoFetcher")
    /**
     * Every access goes through the delegate, and the code below handles a null read.
     */
    private var mDeviceInfoFetcher : DeviceInfoService? by deviceInfoFetcher

    override val deviceInfo: ProviderContract?
        get() {
            // A missing service and a missing remote device both report an empty, disconnected
            // event, and the next statement then returns null.
            if (mDeviceInfoFetcher == null) {
                OneTrackApi.getOneTrack().trackEvent(
                    mapOf(
                        "device" to "false",
                        "wearable_name" to "",
                        "wearable_model" to ""
                    )
                )
            }else if (mDeviceInfoFetcher?.remoteDevice == null) {
                OneTrackApi.getOneTrack().trackEvent(
                    mapOf(
                        "device" to "false",
                        "wearable_name" to "",
                        "wearable_model" to ""
                    )
                )
            }
            val remoteDeviceInfo = mDeviceInfoFetcher?.remoteDevice ?: return null
            // The client keeps the service and the did, and each of its calls goes over the binder
            // again.
            val remoteDeviceModelClient = DeviceModelClient(mDeviceInfoFetcher!!,remoteDeviceInfo.did)
            // This extra remote query only fills the tracking event's name and model.
            val modelInfo = remoteDeviceModelClient.deviceInfo
            // When connected, the event carries "true" plus the name and model, with empty strings
            // for nulls.
            if (mDeviceInfoFetcher != null && mDeviceInfoFetcher!!.isConnected) {
                OneTrackApi.getOneTrack().trackEvent(
                    mapOf("device" to mDeviceInfoFetcher?.isConnected.toString(),
                        "wearable_name" to (modelInfo.name ?: ""),
                        "wearable_model" to (modelInfo.model ?: "")
                    )
                )
            } else {
                OneTrackApi.getOneTrack().trackEvent(
                    mapOf("device" to false, "wearable_name" to "", "wearable_model" to "")
                )
            }
            Log.i("DeviceInfoAccessorImpl", "当前设备信息:$remoteDeviceModelClient")
            return remoteDeviceModelClient
        }

    override fun getDeviceModel(did: String): DeviceModelInfo? {
        val deviceModeInfoStr = mDeviceInfoFetcher?.queryDeviceModel(did)
        // A null or empty reply, including the case of a missing service, gives null without
        // parsing.
        return if (deviceModeInfoStr.isNullOrEmpty()) {
            return null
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
                deviceModeInfoStr, object : TypeToken<DeviceModelInfo>() {}.type)
        }
    }

    override fun isConnected(): Boolean {
        return mDeviceInfoFetcher?.isConnected ?: false
    }

    init {
        // The callback stores the proxy once the binder for 501 is delivered. Until then, the
        // members above take their null fallbacks.
        ServiceConnector.getBinder(501) { binder ->
            mDeviceInfoFetcher = DeviceInfoService.Stub.asInterface(binder)
        }
    }

}
