/*
 * Room row for the sleep_segment table that adds a completeness flag taken from the remote model
 * when the model is bound.
 */
package app.health.dao

import androidx.room.Entity
import app.remote2.DailyRecordItemModel

@Entity(
    tableName = "sleep_segment"
)
data class SleepSegmentEntity(
    override val key: String,
    override val sid: String,
    override val time: Long,
    override val projectId: Long,
) : ValueRecordEntity() {

    var isComplete: Boolean = true

    override fun bindModel(recordModel: DailyRecordItemModel) {
        super.bindModel(recordModel)
        // A null uploaded value leaves the row marked complete.
        isComplete = recordModel.uploaded ?: true
    }
}
