/*
 * Holds one project's id, name, status, introduction and end time so it can appear in the typed
 * project list. statusLabel turns projStatus into display text from string resources. equals,
 * hashCode and toString all use the same five fields.
 */
package app.factory

import app.process.getString2
import app.res.R
import kotlin.jvm.JvmField

/**
 * Project detail object
 */
class ProjectData : TypedProject() {
    var projId: Int = 0
    var projName: String = ""

    var projStatus: Int = 0
    var projIntroduction: String = ""

    override var endTime: Int = 0
    /**
     * Only a status of 1 picks proj_status_one; the default 0 or any other value falls to
     * proj_status_other.
     */
    val statusLabel: String
        get() = if (projStatus == 1) getString2(R.string.proj_status_one) else getString2(R.string.proj_status_other)

    /**
     * Fields inherited from TypedProject, such as type, are not compared, so two items that differ
     * only there count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProjectData) return false

        if (projId != other.projId) return false
        if (projName != other.projName) return false
        if (projStatus != other.projStatus) return false
        if (projIntroduction != other.projIntroduction) return false
        return endTime == other.endTime
    }

    override fun hashCode(): Int {
        var result = projId
        result = 31 * result + projName.hashCode()
        result = 31 * result + projStatus
        result = 31 * result + projIntroduction.hashCode()
        result = 31 * result + endTime
        return result
    }

    override fun toString(): String {
        return "ProjectData(projId=$projId, projName=$projName, projStatus=$projStatus, projIntroduction=$projIntroduction, endTime=${endTime})"
    }
}
