/*
 * Wraps a HeartHealthValueItem with two Long times so it can be grouped as a GroupTime and read as
 * ITimeData. Both times go to the GroupTime constructor, coreTimeMillis first and timestamp
 * second. Equality and hashing use exactly the two times plus the wrapped item.
 */
package app.heart.record

import app.expandable.GroupTime
import com.mi.fitness.data.export.data.ITimeData
import com.mi.fitness.data.export.data.aggregation.HeartHealthValueItem

class HeartRecordItem(
    override var timestamp: Long,
    override val coreTimeMillis: Long,
    val heartHealthValueItem: HeartHealthValueItem
): GroupTime(coreTimeMillis, timestamp), ITimeData {
    /**
     * Two items are equal only when timestamp, coreTimeMillis and the wrapped item all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeartRecordItem) return false

        if (timestamp != other.timestamp) return false
        if (coreTimeMillis != other.coreTimeMillis) return false
        if (heartHealthValueItem != other.heartHealthValueItem) return false

        return true
    }

    override fun hashCode(): Int {
        // timestamp is a var yet feeds the hash, so leave it unchanged while the item is a key in
        // a hash set or map.
        var result = timestamp.hashCode()
        result = 31 * result + coreTimeMillis.hashCode()
        result = 31 * result + heartHealthValueItem.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeartRecordItem(date=$timestamp, coreTimeMillis=$coreTimeMillis, heartHealthValueItem=$heartHealthValueItem)"
    }
}
