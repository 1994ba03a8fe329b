/*
 * Passes calls straight to the device item DAO, which it fetches from
 * ProjectSummaryDatabase.instance through getSummaryDao() on every call, and spreads lists into
 * the vararg insert.
 */
package aggregation.dao

import cloud.FitnessDeviceItemEntity
import com.mi.fitness.aggregation.db.ProjectSummaryDatabase
import com.mi.fitness.data.export.data.item.HomeDataType

object DeviceItemRepository {

	fun insertDeviceItems(entityList: List<FitnessDeviceItemEntity>) {
		getDeviceItemDao().insertItems(*entityList.toTypedArray())
	}

	fun deleteDeviceItems(dataType: HomeDataType, timeList: List<Long>) {
		getDeviceItemDao().deleteByTimeList(dataType, timeList)
	}

	private fun getDeviceItemDao(): DeviceItemDao {
		return ProjectSummaryDatabase.instance.getSummaryDao()
	}
}
