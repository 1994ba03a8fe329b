/*
 * Gson request body that bundles a list of FDSItem under a project id; the sid property is written
 * to JSON as "did", not "sid".
 */
package app.project.sync

import com.google.gson.annotations.SerializedName

class FDSRequestParam(
  @SerializedName("did")
  private val sid: String,
  @SerializedName("project_id")
  private val projectId: Long,
  @SerializedName("items")
  private val items: List<FDSItem>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FDSRequestParam) return false

    if (sid != other.sid) return false
    if (projectId != other.projectId) return false
    // List equality goes element by element in order through FDSItem.equals, so the same items in
    // another order make two params unequal.
    if (items != other.items) return false

    return true
  }

  override fun hashCode(): Int {
    var result = sid.hashCode()
    result = 31 * result + projectId.hashCode()
    result = 31 * result + items.hashCode()
    return result
  }

  override fun toString(): String {
    return "FDSRequestParam(sid=$sid, projectId=$projectId, items=$items)"
  }


}
