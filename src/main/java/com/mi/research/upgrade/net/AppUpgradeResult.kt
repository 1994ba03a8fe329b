/*
 * Holds an upgrade response parsed by Gson: @SerializedName binds each constructor field to its
 * JSON key, and @Keep keeps the class from being stripped or renamed.
 */
package com.mi.research.upgrade.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppUpgradeResult(
    @SerializedName("new_version") val newVersion: Int,
    @SerializedName("new_version_name") val newVersionName: String?,
    @SerializedName("new_version_code") val newVersionCode: Int,
    @SerializedName("download_url") val downloadUrl: String?,
    @SerializedName("change_log") val changeLog: String?,
) {
    var apkName: String = ""
}
