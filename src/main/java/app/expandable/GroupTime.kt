package app.expandable

import java.io.Serializable

/**
 *@param groupTimestampMillis 用于分组
 */
open class GroupTime(
    open val coreTimeMillis: Long,
    open val groupTimestampMillis: Long = 0L
) : Serializable
