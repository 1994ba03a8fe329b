/*
 * Converts a list of device DID strings to JSON and back through JsonUtil.
 */
package app.user.db

import app.util2.JsonUtil

/** 设备 DID 的转换器 */
internal object DeviceDidConverter {
    fun toJson(didList: List<String>): String = JsonUtil.toJson(didList)

    fun fromJson(didStr: String) = JsonUtil.fromJsonList(didStr, String::class.java)
}
