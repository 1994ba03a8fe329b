/*
 * Value class for a device's entry in a research: the device key, research id and type, Int join
 * and exit times, an enable flag and a hasSyncToDevice flag.
 */
package app.research.model

class DeviceResearchEntity(
  val deviceKey: String,
  val researchId: Int,
  val type: Int,
  val joinTime: Int,
  val exitTime: Int,
  val enable: Boolean,
  val hasSyncToDevice: Boolean
) {

  /**
   * All seven properties must match, so the same entry with only hasSyncToDevice flipped counts as
   * a different object.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeviceResearchEntity) return false

    if (deviceKey != other.deviceKey) return false
    if (researchId != other.researchId) return false
    if (type != other.type) return false
    if (joinTime != other.joinTime) return false
    if (exitTime != other.exitTime) return false
    if (enable != other.enable) return false
    if (hasSyncToDevice != other.hasSyncToDevice) return false

    return true
  }

  override fun hashCode(): Int {
    var result = deviceKey.hashCode()
    result = 31 * result + researchId
    result = 31 * result + type
    result = 31 * result + joinTime
    result = 31 * result + exitTime
    // Booleans map to 1 or 0, so enable and hasSyncToDevice each add a fixed term to the hash.
    result = 31 * result + (if (enable) 1 else 0)
    result = 31 * result + (if (hasSyncToDevice) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "DeviceResearchEntity(deviceKey=$deviceKey, researchId=$researchId, type=$type, joinTime=$joinTime, exitTime=$exitTime, enable=$enable, hasSyncToDevice=$hasSyncToDevice)"
  }


}
