/*
 * Gson request body that uploads a list of ProjectDataModel entries tagged with a phone id.
 */
package app.project.sync

import com.google.gson.annotations.SerializedName

class UpProjectParams(
  @SerializedName("phone_id")
  private val phoneId: String,
  @SerializedName("data_list")
  private val dataList: MutableList<ProjectDataModel>?
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpProjectParams) return false

    if (phoneId != other.phoneId) return false
    // dataList may be null, and a null list is unequal to an empty one here; Gson leaves a null
    // data_list out of the JSON by default.
    if (dataList != other.dataList) return false

    return true
  }

  override fun hashCode(): Int {
    var result = phoneId.hashCode()
    result = 31 * result + (dataList?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "UpProjectParams(phoneId=$phoneId, dataList=$dataList)"
  }
}
