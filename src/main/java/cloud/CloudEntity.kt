/*
 * Sealed base for cloud records: subclasses supply the sid, data type and times, and mutable
 * upload and delete flags start false.
 */
package cloud

import com.mi.fitness.data.export.data.item.HomeDataType
import app.util2.DateUtils

sealed class CloudEntity(sid: String, dataType: HomeDataType, updateTime: Long, timeInZero: Long) {

    abstract val sid: String
    abstract val dataType: HomeDataType
    abstract val timeInZero: Long
    abstract val updateTime: Long

    var isUploaded = false
    var isDeleted = false

    override fun toString(): String {
        // Prints timeInZero twice, once raw and once formatted with the date pattern.
        return "CloudEntity(dataType=$dataType, timeInZero=$timeInZero, timeInZero=${
            DateUtils.format(
                timeInZero, "yyyy-MM-dd HH:mm:ss"
            )
        }, sid=$sid, isUpload=$isUploaded, isDeleted=$isDeleted, updateTime=$updateTime"
    }

}
