/*
 * Turns the extra-values map and Detail into JSON text with Gson and back again. Null or empty
 * input gives "" when converting to a string and null when converting from one.
 */
package com.xiaomi.fitness.device.manager.bean

import com.google.gson.Gson

class DeviceConverter {
    fun mapToString(extraValues: Map<String, String>?): String {
        // An empty map also gives "", so stringToMap returns null for it rather than an empty map.
        if (extraValues.isNullOrEmpty()) return ""
        return Gson().toJson(extraValues)
    }

    fun stringToDetail(detail: String?): Device.Detail? {
        if (detail.isNullOrEmpty()) return null
        return Gson().fromJson(detail, Device.Detail::class.java)
    }

    fun stringToMap(extraValues: String?): Map<String, String>? {
        if (extraValues.isNullOrEmpty()) return null
        return Gson().fromJson(extraValues, mutableMapOf<String, String>()::class.java)
    }

    fun detailToString(detail: Device.Detail?): String {
        if (detail == null) {
            return "";
        }
        return Gson().toJson(detail)
    }
}
