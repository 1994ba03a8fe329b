/*
 * Gson model that carries a single inviteId, read from JSON as a Long.
 */
package com.xiaomi.fitness.webview.bean

import com.google.gson.annotations.SerializedName

data class PkReceivePageParam(
    @SerializedName("inviteId")
    val inviteId: Long
)
