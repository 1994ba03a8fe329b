/*
 * Gson-mapped value object for one item, written under the JSON keys timestamp, project_id and
 * suffix. Equality and hashing cover all three fields, so items with equal fields count as one in
 * sets and in the list comparison done by FDSRequestParam.
 */
package app.project.sync

import com.google.gson.annotations.SerializedName

class FDSItem(
  @SerializedName(value = "timestamp")
  private val timestamp: Long,
  @SerializedName(value = "project_id")
  private val projectId: Long,
  @SerializedName(value = "suffix")
  private val suffix: String
) {

  /**
   * Built on each read. For example, suffix "log" and timestamp 1700 give "log_1700"; projectId is
   * not part of the name.
   */
  val suffixedName: String
    get() = "${suffix}_$timestamp"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FDSItem) return false

    if (timestamp != other.timestamp) return false
    if (projectId != other.projectId) return false
    if (suffix != other.suffix) return false

    return true
  }

  override fun hashCode(): Int {
    var result = timestamp.hashCode()
    result = 31 * result + projectId.hashCode()
    result = 31 * result + suffix.hashCode()
    return result
  }

  override fun toString(): String {
    return "FDSItem(timeStamp=$timestamp, projectId=$projectId, suffix=$suffix)"
  }
}
