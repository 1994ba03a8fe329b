/*
 * Gives Room access to the fitness_device_item table: an insert that skips conflicting rows, and a
 * delete of one type's rows whose timestamp exactly matches any listed value.
 */
package aggregation.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cloud.FitnessDeviceItemEntity
import com.mi.fitness.data.export.data.item.HomeDataType

@Dao
interface DeviceItemDao {

	@Transaction
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	fun insertItems(vararg items: FitnessDeviceItemEntity)

	@Query("delete from fitness_device_item where data_type=:dataType and timestamp in (:timeList)")
	fun deleteByTimeList(dataType: HomeDataType, timeList: List<Long>)
}
