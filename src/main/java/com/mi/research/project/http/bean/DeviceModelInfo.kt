/*
 * Gson-mapped description of one supported device module, with its intro text, an optional minimum
 * version and an integer pressure-type code.
 */
package com.mi.research.project.http.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeviceModelInfo(
    @SerializedName("module")
    val moduleInfo: String,
    @SerializedName("minimum_support_version")
    var minVersion: String? = null,
    @SerializedName("intro")
    val intro: String,
    @SerializedName("support_pressure_type")
    val supportPressureType: Int
): Serializable
