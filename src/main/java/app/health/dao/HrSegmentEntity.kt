/*
 * Row type for hr_medical_record that holds a PPG or ECG segment as JSON and derives
 * ppgMeasureMethod. bindModel sets it from the model's deleted flag, while bindRecord parses the
 * record's JSON by key and reads dataSource.
 */
package app.health.dao

import androidx.room.Entity
import app.fitness.persist.FitnessPersistUtils
import app.project.sync.ProjectDataModel
import app.remote2.DailyRecordItemModel
import com.mi.fitness.data.export.data.item.EcgMedicalItemReport
import com.mi.fitness.data.export.data.item.PpgMedicalItemReport

/**
 * key, sid, time and projectId together are the primary key, so segments with equal time share
 * one row only when all four match.
 */
@Entity(tableName = "hr_medical_record", primaryKeys = ["key", "sid", "time", "projectId"])
class HrSegmentEntity(
    override val key: String,
    override val sid:String,
    override val time: Long,
    override val projectId: Long
) : ValueRecordEntity() {
    /**
     * Stays 1 until a bind method sets 0.
     */
    var ppgMeasureMethod = 1

    override fun bindModel(recordModel: DailyRecordItemModel) {
        super.bindModel(recordModel)
        // Runs after super.bindModel: deleted true gives 0, any other value gives 1.
        ppgMeasureMethod = when (recordModel.deleted) {
            true -> 0
            else -> 1
        }
    }


    override fun bindRecord(record:  ProjectDataModel) {
        super.bindRecord(record)
        // Keys other than "ppg" and "ecg" return here after super.bindRecord. Value and flags are
        // set, but ppgMeasureMethod keeps its current value.
        val item = when (key) {
            "ppg" -> {
                FitnessPersistUtils.fromJson(
                    record.value, PpgMedicalItemReport::class.java
                )
            }

            "ecg" -> {
                FitnessPersistUtils.fromJson(
                    record.value, EcgMedicalItemReport::class.java
                )
            }

            else -> return
        }
        // The casts hold because item was parsed with the class matching key. dataSource 0 maps to
        // 0; for example, a ppg report with dataSource 2 gives 1.
        val is24h = if (key == "ppg")
            (item as PpgMedicalItemReport).dataSource == 0
        else (item as EcgMedicalItemReport).dataSource == 0
        ppgMeasureMethod = when (is24h) {
            true -> 0
            false -> 1
        }
    }

    override fun toString(): String {
        return "HrSegmentEntity(time=$time, time=$time, value=$value, isDelete=$isDeleted, isUpload=$isUpload, ppgMeasureMethod=$ppgMeasureMethod)"
    }

    /**
     * Equality matches the four-column primary key and ignores value, the flags and
     * ppgMeasureMethod.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HrSegmentEntity) return false
        if (this.key != other.key) return false
        if (this.sid != other.sid) return false
        if (this.time != other.time) return false
        if (this.projectId != other.projectId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + sid.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + projectId.hashCode()
        return result
    }
}
