/*
 * Streams red dot items keyed by Long for one data type and time span, and viewTag defaults to
 * "days".
 */
package healthdata.query

import com.mi.fitness.data.export.data.item.HomeDataType
import com.mi.fitness.data.export.data.item.RedDotItem

import kotlinx.coroutines.flow.Flow

interface RedDotRepository {
    fun getRedDotMap(dataType: HomeDataType,start: Long,end: Long,viewTag: String = "days"): Flow<Map<Long,RedDotItem>>
}
