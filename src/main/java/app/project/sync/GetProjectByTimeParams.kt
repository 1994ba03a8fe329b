/*
 * Gson request body for querying project data by key over an optional start/end time range. Each
 * request returns a page of at most limit entries; next_key uses the same JSON name that
 * GetProjectByTimeResponse returns.
 */
package app.project.sync

import com.google.gson.annotations.SerializedName

/**
 * Only key has to be given. GetProjectByTimeParams("k") has null start_time, end_time and
 * next_key, limit 1000 and reverse true, and Gson by default leaves the null fields out of the
 * JSON.
 */
class GetProjectByTimeParams(
  @SerializedName(value = "key")
  private val key: String?,
  @SerializedName(value = "start_time")
  private val startTime: Long? = null,
  @SerializedName(value = "end_time")
  private val endTime: Long? = null,
  @SerializedName(value = "limit")
  private val limit: Int = 1000,
  @SerializedName(value = "reverse")
  private val reverse: Boolean = true,
  @SerializedName(value = "next_key")
  private val nextKey: String? = null
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetProjectByTimeParams) return false

    if (key != other.key) return false
    if (startTime != other.startTime) return false
    if (endTime != other.endTime) return false
    if (limit != other.limit) return false
    if (reverse != other.reverse) return false
    if (nextKey != other.nextKey) return false

    return true
  }

  override fun hashCode(): Int {
    var result = key?.hashCode() ?: 0
    result = 31 * result + (startTime?.hashCode() ?: 0)
    result = 31 * result + (endTime?.hashCode() ?: 0)
    // limit is an Int, so it is added as it is rather than through hashCode().
    result = 31 * result + limit
    // Booleans map to 1 or 0, so reverse adds a fixed term.
    result = 31 * result + (if (reverse) 1 else 0)
    result = 31 * result + (nextKey?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "GetProjectByTimeParams(key=$key, startTime=$startTime, endTime=$endTime, limit=$limit, reverse=$reverse, nextKey=$nextKey)"
  }


}
