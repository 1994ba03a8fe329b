/*
 * Serializable Gson model that pairs a target page with its page parameter string; either may be
 * null.
 */
package com.xiaomi.fitness.webview.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PageData(
    @SerializedName("targetPage")
    val targetPage: String?,
    @SerializedName("pageParam")
    val pageParam: String?
): Serializable
