/*
 * Stores AppResearchEntity records: insert one and get back a Long, or read them all.
 */
package fitness.persist.dao

import app.research.model.AppResearchEntity
import app.db.BaseDao

/**
 * @description: 实验数据存储
 */

interface ProjectDataDao : BaseDao<AppResearchEntity> {

    fun insert(item: AppResearchEntity): Long

    fun getAll(): List<AppResearchEntity>

}
