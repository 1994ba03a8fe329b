/*
 * Gson target for a watermark-based page of ProjectDataModel entries, with the returned watermark
 * and a has_more flag.
 */
package app.project.sync

import com.google.gson.annotations.SerializedName

class GetProjectByWMResponse {
  @SerializedName(value = "data_list")
  var dataList: MutableList<ProjectDataModel>? = null

  /**
   * Reads 0 when the JSON has no watermark, and equals cannot tell that case apart from a real
   * value of 0.
   */
  @SerializedName(value = "watermark")
  var watermark = 0L

  @SerializedName(value = "has_more")
  var hasMore = false

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetProjectByWMResponse) return false

    if (dataList != other.dataList) return false
    if (watermark != other.watermark) return false
    if (hasMore != other.hasMore) return false

    return true
  }

  override fun hashCode(): Int {
    // A null dataList adds 0 to the hash; a non-null list hashes through each
    // ProjectDataModel.hashCode in order.
    var result = dataList?.hashCode() ?: 0
    result = 31 * result + watermark.hashCode()
    result = 31 * result + (if (hasMore) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "GetProjectByWMResponse(dataList=$dataList, waterMark=$watermark, hasMore=$hasMore)"
  }


}
