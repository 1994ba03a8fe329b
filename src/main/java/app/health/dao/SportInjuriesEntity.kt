/*
 * Room row for the sport_injuries table with a custom toString.
 */
package app.health.dao

import androidx.room.Entity

@Entity(
    tableName = "sport_injuries"
)
data class SportInjuriesEntity(
    override val key: String,
    override val sid: String,
    override val time: Long,
    override val projectId: Long
) : ValueRecordEntity() {

    /**
     * Leaves out key, sid and projectId, which the generated data-class toString would show;
     * value, isDeleted and isUpload are inherited.
     */
    override fun toString(): String {
        return "SportInjuriesEntity(time=$time, time=$time, value=$value, isDelete=$isDeleted, isUpload=$isUpload)"
    }
}
