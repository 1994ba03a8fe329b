/*
 * Reads Android system properties by reflection on android.os.SystemProperties, resolving its get
 * and getInt methods once when the object initializes. getString and getInt return the caller's
 * default whenever the methods could not be resolved, the call throws, or the value is null or
 * empty. The MIUI version, MIUI detection and global-ROM checks are all built on getString, and
 * the global-ROM result is cached after its first read.
 */
package app.util2

import android.text.TextUtils
import app.log.AppLogger
import java.lang.reflect.Method

//功能描述: 读取设备系统属性值。
object SystemPropertyUtil {
    private const val TAG = "SystemProperties"
    private var systemPropertiesClass: Class<*>? = null
    /**
     * A null value means isGlobalRom has not been computed yet.
     */
    private var globalCache: Boolean? = null
    private var getMethod: Method? = null
    private var getIntMethod: Method? = null

    /**
     * miui 版本号，例如 V12
     * @return miui 版本号
     */
    val miuiRomVersionName: String?
        get() = getString("ro.miui.ui.version.name", "V10")

    /**
     * miui 版本号，例如 V12，返回12
     * @return miui 版本号
     */
    val miuiRomVersion: Int
        get() {
            val systemRomVersionStr = miuiRomVersionName ?: "V10"
            AppLogger.logVerbose(TAG, "systemRomVersionStr: $systemRomVersionStr")
            // Every "V" is removed, so "V12" parses to 12, while a value like "V12.5" fails to
            // parse and yields 0.
            val version = systemRomVersionStr.replace("V", "")

            val miuiRomVersion: Int
            try {
                miuiRomVersion = Integer.parseInt(version)
            } catch (e: Exception) {
                AppLogger.logVerbose(TAG, "miuiRomVersion $version format $e")
                return 0
            }
            return miuiRomVersion
        }

    /**
     * This is true only when the property has a non-empty value, since the default here is empty.
     */
    val isMiui: Boolean
        get() = !TextUtils.isEmpty(getString("ro.miui.ui.version.name", ""))

    val isGlobalRom: Boolean
        get() {
            if (globalCache != null) {
                return globalCache!!
            }

            // A non-null default guarantees a non-null result from getString, and a value
            // containing "_global" marks a global ROM.
            val miRegion = getString("ro.product.mod_device", "")!!
            val result = miRegion.contains("_global")

            // The cached value is returned on every later read, so property changes after the
            // first call are not seen.
            globalCache = result

            return result
        }

    // 在类加载的时候执行只执行一次【和java里的static块一样】
    init {
        try {
            systemPropertiesClass = Class.forName("android.os.SystemProperties")
            getMethod = systemPropertiesClass!!.getDeclaredMethod(
                "get", String::class.java, String::class.java
            )
            getIntMethod = systemPropertiesClass?.getMethod(
                "getInt", String::class.java, Int::class.javaPrimitiveType!!
            )
        } catch (e: Exception) {
            // If the class or either method cannot be found, the failed method and any later ones
            // stay null, and the getters fall back to their defaults.
            AppLogger.logError(TAG, "has no android.os.SystemProperties", e)
        }
    }

    //1，2分别对应异形单双屏
    private val displayType = getInt("persist.sys.muiltdisplay_type", 0)
    /**
     * displayType is initialized after the init block in declaration order, so getInt already has
     * its reflected method; value 2 marks a special display.
     */
    private val isSpecialDisplay = (displayType == 2)

    /**
     * 获取系统属性int值
     * @param key 含义
     * @param defaultValue 如果读取失败，默认值
     * @return 结果
     */
    fun getInt(key: String, defaultValue: Int): Int {
        return try {
            if (getIntMethod == null) {
                AppLogger.logInfo(TAG, "SystemProperties can't access. @getInt")
                return defaultValue
            }
            // The receiver argument is ignored for this static method, and a null result falls
            // back to defaultValue.
            getIntMethod!!.invoke(systemPropertiesClass, key, defaultValue) as Int? ?: defaultValue
        } catch (e: Exception) {
            AppLogger.logInfoDefault(TAG, e.message, e)
            defaultValue
        }
    }

    /**
     * 获取系统属性String值
     * @param key 含义
     * @param defaultValue 默认值
     * @return 结果
     */
    fun getString(key: String, defaultValue: String?): String? {
        return try {
            if (getMethod == null) {
                AppLogger.logInfo(TAG, "SystemProperties can't access. @getString")
                return defaultValue
            }
            // An empty property value is treated like a missing one and replaced by defaultValue.
            val supportPadIdt = getMethod!!.invoke(systemPropertiesClass, key, defaultValue) as String?
            if (!TextUtils.isEmpty(supportPadIdt)) supportPadIdt else defaultValue
        } catch (e: Exception) {
            AppLogger.logInfoDefault(TAG, e.message, e)
            defaultValue
        }
    }
}
