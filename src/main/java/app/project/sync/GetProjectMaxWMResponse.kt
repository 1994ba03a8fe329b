/*
 * Gson target holding a single watermark, which is 0 when the JSON omits it; equality and hashing
 * depend on that value alone.
 */
package app.project.sync

import com.google.gson.annotations.SerializedName

class GetProjectMaxWMResponse {
  @SerializedName("watermark")
  var watermark: Long = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetProjectMaxWMResponse) return false

    if (watermark != other.watermark) return false

    return true
  }

  override fun hashCode(): Int {
    // Long.hashCode folds the high and low 32 bits into one Int.
    return watermark.hashCode()
  }

  override fun toString(): String {
    return "GetProjectMaxWMResponse(watermark=$watermark)"
  }


}
