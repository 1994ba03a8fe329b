package app.health.dao

import androidx.room.Entity

/**
 * Table name must match BelvaViaDao.getTableName, which repeats it as a literal.
 */
@Entity(
    tableName = "sleep_research_record"
)
data class BelvaViaEntity(
    override val key: String,
    override val sid: String,
    override val time: Long,
    override val projectId: Long,
) : ValueRecordEntity()
