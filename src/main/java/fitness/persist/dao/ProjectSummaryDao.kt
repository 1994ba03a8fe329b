/*
 * Stores DeviceResearchEntity records: insert one and get back a Long, or read them all.
 */
package fitness.persist.dao

import app.research.model.DeviceResearchEntity
import app.db.BaseDao

interface ProjectSummaryDao : BaseDao<DeviceResearchEntity> {

    fun insert(item:DeviceResearchEntity):Long


    fun getAll():List<DeviceResearchEntity>



}
