/*
 * Gson target for one page of time-range query results: a list of ProjectDataModel entries, a
 * next_key string and a has_more flag.
 */
package app.project.sync

import com.google.gson.annotations.SerializedName

class GetProjectByTimeResponse {
  /**
   * Stays null when data_list is absent; equals treats a null list and an empty list as different,
   * so callers that compare responses must handle both.
   */
  @SerializedName("data_list")
  var dataList: MutableList<ProjectDataModel>? = null

  @SerializedName("next_key")
  var nextKey: String? = null

  /**
   * Defaults to false when has_more is missing.
   */
  @SerializedName("has_more")
  var hasMore: Boolean = false

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetProjectByTimeResponse) return false

    if (dataList != other.dataList) return false
    if (nextKey != other.nextKey) return false
    if (hasMore != other.hasMore) return false

    return true
  }

  override fun hashCode(): Int {
    var result = dataList?.hashCode() ?: 0
    result = 31 * result + (nextKey?.hashCode() ?: 0)
    result = 31 * result + (if (hasMore) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "GetProjectByTimeResponse(dataList=$dataList, nextKey=$nextKey, hasMore=$hasMore)"
  }


}
