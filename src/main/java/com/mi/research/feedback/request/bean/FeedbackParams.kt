/*
 * Holds the body of a feedback request for Gson, where @SerializedName maps fields such as
 * fwVersion to snake_case keys and the other fields keep their property names. Every field has a
 * default, so an empty instance can be built and filled in later, while platform and moduleId stay
 * fixed.
 */
package com.mi.research.feedback.request.bean

import com.google.gson.annotations.SerializedName

data class FeedbackParams(
    var did: String = "",
    var model: String = "",
    @SerializedName("fw_version")
    var fwVersion: String? = "",
    var tags: Array<String>? = null,
    @SerializedName("mi_wide_tag_id")
    var wideTagId: Int = -1,
    @SerializedName("mi_tag_id")
    var tagId: Int = -1,
    var content: String = "",
    @SerializedName("logfile")
    var logFile: String = "",
    var contact: UserContact? = null,
    var position: String = "",
    var region: String = "",
    val platform: Int = 1,
    @SerializedName("version_code")
    var versionCode: Long = -1,
    @SerializedName("version_name")
    var versionName: String = "",
    @SerializedName("module_id")
    val moduleId: Int = 644
) {
    /**
     * Phone and email must be given; name is optional and defaults to null.
     */
    data class UserContact(val phone: String, val email: String,val name: String? = null)

}
