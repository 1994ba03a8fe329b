/*
 * Plain value class with no Gson annotations that ties a research id and type to a device key,
 * with an Int timestamp and an enable flag.
 */
package app.research.model

class AppResearchEntity(
  val researchId: Int,
  val type: Int,
  val timestamp: Int,
  val enable: Boolean,
  val deviceKey: String
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppResearchEntity) return false

    if (researchId != other.researchId) return false
    if (type != other.type) return false
    if (timestamp != other.timestamp) return false
    if (enable != other.enable) return false
    if (deviceKey != other.deviceKey) return false

    return true
  }

  override fun hashCode(): Int {
    // The Int fields feed the 31-multiplier hash directly. For example, researchId 2 and type 3
    // give 31*2+3 = 65 before timestamp is added.
    var result = researchId
    result = 31 * result + type
    result = 31 * result + timestamp
    result = 31 * result + (if (enable) 1 else 0)
    result = 31 * result + deviceKey.hashCode()
    return result
  }

  override fun toString(): String {
    return "AppResearchEntity(researchId=$researchId, type=$type, timestamp=$timestamp, enable=$enable, deviceKey=$deviceKey)"
  }


}
