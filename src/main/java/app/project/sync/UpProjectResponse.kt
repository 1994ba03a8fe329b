/*
 * Gson target for an upload result, where the JSON key "result" maps to success.
 */
package app.project.sync

import com.google.gson.annotations.SerializedName

class UpProjectResponse {
  /**
   * Stays false when result is missing, so a missing key reads the same as a false result.
   */
  @SerializedName("result")
  var success: Boolean = false

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpProjectResponse) return false

    if (success != other.success) return false

    return true
  }

  override fun hashCode(): Int {
    return if (success) 1 else 0
  }

  override fun toString(): String {
    return "UpProjectResponse(success=$success)"
  }


}
