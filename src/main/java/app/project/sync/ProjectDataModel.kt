/*
 * Gson-mapped record of one project data entry: sid, key, project id, time, a string value, a zone
 * offset and a deleted flag. It is the element type of data_list in the upload body and both query
 * responses, and equals compares all seven fields.
 */
package app.project.sync

import com.google.gson.annotations.SerializedName

/**
 * isDeleted is private and has no getter. Outside the class the flag shows only through equals,
 * hashCode and toString, while Gson still reads and writes it as "deleted".
 */
class ProjectDataModel(
  @SerializedName(value = "sid")
  val sid: String,
  @SerializedName(value = "key")
  val key: String,
  @SerializedName(value = "project_id")
  val projectId: Long,
  @SerializedName(value = "time")
  val time: Long,
  @SerializedName(value = "value")
  val value: String,
  @SerializedName(value = "zone_offset")
  val zoneOffset: Int,
  @SerializedName(value = "deleted")
  private val isDeleted: Boolean
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProjectDataModel) return false

    if (sid != other.sid) return false
    if (key != other.key) return false
    if (projectId != other.projectId) return false
    if (time != other.time) return false
    if (value != other.value) return false
    if (zoneOffset != other.zoneOffset) return false
    if (isDeleted != other.isDeleted) return false

    return true
  }

  override fun hashCode(): Int {
    var result = sid.hashCode()
    result = 31 * result + key.hashCode()
    result = 31 * result + projectId.hashCode()
    result = 31 * result + time.hashCode()
    result = 31 * result + value.hashCode()
    // zoneOffset is an Int and is added directly: with h as the running result, the step gives
    // 31*h + zoneOffset and wraps silently on Int overflow.
    result = 31 * result + zoneOffset
    result = 31 * result + (if (isDeleted) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "ProjectDataModel(sid=$sid, key=$key, projectId=$projectId, time=$time, value=$value, zoneOffset=$zoneOffset, isDeleted=$isDeleted)"
  }

}
