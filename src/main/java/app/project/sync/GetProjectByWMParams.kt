/*
 * Gson request body asking for project data by phone id and watermark, limited to limit entries
 * (30 by default).
 */
package app.project.sync

import com.google.gson.annotations.SerializedName

class GetProjectByWMParams(
  @SerializedName("phone_id")
  private val phoneId: String,
  @SerializedName("watermark")
  private val waterMark: Long?,
  @SerializedName("limit")
  private val limit: Int = 30
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetProjectByWMParams) return false

    if (phoneId != other.phoneId) return false
    // waterMark may be null; Gson skips null fields by default, so such a request carries only
    // phone_id and limit.
    if (waterMark != other.waterMark) return false
    if (limit != other.limit) return false

    return true
  }

  override fun hashCode(): Int {
    var result = phoneId.hashCode()
    result = 31 * result + (waterMark?.hashCode() ?: 0)
    result = 31 * result + limit
    return result
  }

  override fun toString(): String {
    return "GetProjectByWMParams(phoneId=$phoneId, waterMark=$waterMark, limit=$limit)"
  }


}
