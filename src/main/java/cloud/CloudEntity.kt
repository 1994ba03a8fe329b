package cloud

import com.mi.fitness.data.export.data.item.HomeDataType
import util.TimeUtils

/**
 * The constructor parameters are unused. Subclasses supply the values by overriding the abstract
 * properties. timeInZero is in seconds.
 */
sealed class CloudEntity(sid: String, dataType: HomeDataType, updateTime: Long, timeInZero: Long) {

    abstract val sid: String
    abstract val dataType: HomeDataType
    abstract val timeInZero: Long
    abstract val updateTime: Long

    /**
     * These flags sit outside every constructor, so they change after creation.
     */
    var isUploaded = false
    var isDeleted = false

    override fun toString(): String {
        return "CloudEntity(dataType=$dataType, timeInZero=$timeInZero, timeInZero=${
            TimeUtils.format(
                "yyyy-MM-dd HH:mm:ss", timeInZero * 1000
            )
        }, sid=$sid, isUpload=$isUploaded, isDeleted=$isDeleted, updateTime=$updateTime"
    }

}
