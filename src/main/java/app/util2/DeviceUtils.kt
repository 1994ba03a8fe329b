/*
 * Produces and keeps one process-wide device identifier in memory. getDeviceId fills it lazily
 * under a class lock, first from an id left in settings and consumed by restoreCachedDeviceId,
 * otherwise through initDeviceId. initDeviceId prefers the vaid, then the oaid, and finally a
 * random UUID. Every path ends in setDeviceId, which only sets the in-memory field.
 */
package app.util2

import android.content.Context
import android.text.TextUtils
import app.log.AppLogger.logDebug
import app.log.AppLogger.logDebugToFile
import app.log.AppLogger.logInfo
import app.process.getApplication
import app.sleep.binding.IdProvider
import java.io.IOException
import java.util.UUID

object DeviceUtils {

    /**
     * Anyone can read this, but only setDeviceId writes it; null or empty means no id has been
     * resolved yet.
     */
    var deviceId: String? = null
        private set

    private val prefs by lazy {
        getApplication().getSharedPreferences(".guid", Context.MODE_PRIVATE)
    }

    /**
     * Retries initDeviceId once after an IOException or InterruptedException; if the retry fails
     * too, the exception reaches the caller.
     */
    fun initDeviceIdSafely(context: Context) {
        try {
            initDeviceId(context)
        } catch (e: IOException) {
            logDebugToFile("DeviceUtils", "get local cache failed, %s", e.message)
            initDeviceId(context)
        } catch (e: InterruptedException) {
            logDebugToFile("DeviceUtils", "get local cache failed, %s", e.message)
            initDeviceId(context)
        }
    }

    /**
     * The settings entry is cleared right after it is read, so a stored id is used only once; a
     * missing or empty entry falls through to fresh derivation.
     */
    fun restoreCachedDeviceId(context: Context) {
        var deviceId: String? = SettingsUtils.getString(context, "mi_health_id", null)
        SettingsUtils.putString(context, "mi_health_id", null)
        if (!TextUtils.isEmpty(deviceId)) {
            setDeviceId(context, deviceId)
        } else {
            initDeviceIdSafely(context)
        }
    }

    /**
     * The unlocked check skips the lock once an id exists, and the locked check stops two racing
     * callers from both deriving one.
     */
    fun getDeviceId(context: Context): String? {
        if (deviceId.isNullOrEmpty()) {
            synchronized(DeviceUtils::class.java) {
                if (deviceId.isNullOrEmpty()) {
                    restoreCachedDeviceId(context)
                }
            }
        }
        return deviceId
    }

    /**
     * Any exception from the provider is logged and turned into null, which initDeviceId treats
     * like an empty id; getVaid behaves the same way.
     */
    fun getOaid(context: Context): String? {
        try {
            return IdProvider.getOaid(context)
        } catch (e: Exception) {
            logInfo("DeviceUtils", "can't get oaid")
            return null
        }
    }

    fun getVaid(context: Context): String? {
        try {
            return IdProvider.getVaid(context)
        } catch (e: Exception) {
            logInfo("DeviceUtils", "can't get vaid")
            return null
        }
    }

    /**
     * TextUtils.isEmpty catches both null and "" from the providers; the last fallback yields
     * "guid-" followed by the 36-character UUID string.
     */
    fun initDeviceId(context: Context) {
        var id: String? = getVaid(context)
        if (!TextUtils.isEmpty(id)) {
            setDeviceId(context, id)
            logDebug("DeviceUtils", "init deviceId with vaid")
        } else {
            id = getOaid(context)
            if (!TextUtils.isEmpty(id)) {
                setDeviceId(context, id)
                logDebug("DeviceUtils", "init deviceId with oaid")
            } else {
                id = UUID.randomUUID().toString()
                setDeviceId(context, "guid-$id")
                logDebug("DeviceUtils", "init deviceId with guid")
            }
        }
    }

    /**
     * context is not used; only the field changes, so nothing is persisted here.
     */
    fun setDeviceId(
        context: Context,
        deviceId: String?
    ) {
        this.deviceId = deviceId
    }
}
