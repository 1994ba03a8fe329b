/*
 * Base class for daily summary reports. Each subclass supplies the time, the sid, a storage tag
 * and an emptiness check, and timeStamp simply returns time. The fields marked @Transient are left
 * out of Java serialization.
 */
package com.mi.fitness.data.export.data.item

import java.io.Serializable

abstract class DailyBasicReport : ISummary, Serializable {
    var timeInZero: Long? = null

    abstract var time: Long

    abstract var sid: String

    @Transient
    var hasNewAbnormalRecord = false
    var updateTime: Long? = null
    override val timeStamp: Long
        get() = time
    @Transient
    var latestAbnormalRecordTime: Long? = null

    //数据库中的特有字段
    abstract val tag: String
    abstract fun isEmpty(): Boolean
    open fun simpleInfo(): String {
        return this.toString()
    }
}
