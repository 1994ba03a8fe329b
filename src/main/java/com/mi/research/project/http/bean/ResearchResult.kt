/*
 * Gson-mapped response body that holds only a success flag.
 */
package com.mi.research.project.http.bean

import com.google.gson.annotations.SerializedName

data class ResearchResult(
    @SerializedName("success")
    val success: Boolean
)
