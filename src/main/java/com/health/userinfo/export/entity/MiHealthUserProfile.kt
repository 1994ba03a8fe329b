package com.health.userinfo.export.entity

/**
 * 用户资料实体类
 */
data class MiHealthUserProfile(
    val sex: String? = null,
    val birth: String? = null,
    val height: Float? = null,
    val weight: Float? = null,
)
