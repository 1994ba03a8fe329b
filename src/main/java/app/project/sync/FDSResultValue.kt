/*
 * Gson target for one result entry: a url, an object name, an optional object key, a method and an
 * expiry time.
 */
package app.project.sync

import com.google.gson.annotations.SerializedName

class FDSResultValue {

  /**
   * The lateinit fields are filled by Gson; if url, objectName or method is left unset, reading it
   * throws UninitializedPropertyAccessException, and so do equals, hashCode and toString.
   */
  @SerializedName(value = "url")
  lateinit var url: String

  @SerializedName(value = "obj_name")
  lateinit var objectName: String

  @SerializedName(value = "obj_key")
  var objectKey: String? = null

  @SerializedName(value = "method")
  lateinit var method: String

  /**
   * Stays 0 when the JSON has no expires_time, because Gson only overwrites fields that appear in
   * the input.
   */
  @SerializedName(value = "expires_time")
  var expireTime: Long = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FDSResultValue) return false

    if (url != other.url) return false
    if (objectName != other.objectName) return false
    if (objectKey != other.objectKey) return false
    if (method != other.method) return false
    if (expireTime != other.expireTime) return false

    return true
  }

  override fun hashCode(): Int {
    var result = url.hashCode()
    result = 31 * result + objectName.hashCode()
    // A null objectKey hashes to 0, which agrees with equals treating two nulls as equal.
    result = 31 * result + (objectKey?.hashCode() ?: 0)
    result = 31 * result + method.hashCode()
    result = 31 * result + expireTime.hashCode()
    return result
  }

  override fun toString(): String {
    return "FDSResultValue(url=$url, objectName=$objectName, objectKey=$objectKey, method=$method, expireTime=$expireTime)"
  }


}
