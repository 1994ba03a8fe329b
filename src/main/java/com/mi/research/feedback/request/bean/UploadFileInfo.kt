/*
 * Holds an upload target parsed from JSON; isValid rejects it when either url or objName is empty.
 */
package com.mi.research.feedback.request.bean

import com.google.gson.annotations.SerializedName

data class UploadFileInfo(
    val url: String = "",
    @SerializedName("obj_name")
    val objName: String = "",
    val method: String,
    @SerializedName("expire_time")
    val expireTime: String
) {

    fun isValid(): Boolean {
        return objName.isNotEmpty() && url.isNotEmpty()
    }
}
