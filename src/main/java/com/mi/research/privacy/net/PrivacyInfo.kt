/*
 * Reply of the privacy change query, holding the document version, change log and popup type, with
 * defaults of empty strings and 0.
 */
package com.mi.research.privacy.net

import com.google.gson.annotations.SerializedName

data class PrivacyInfo(
    // ver
    @SerializedName("ver")
    val version: String = "",
    @SerializedName("change_log")
    val changeLog: String = "",
    @SerializedName("pop_type")
    val popType: Int = 0
)
