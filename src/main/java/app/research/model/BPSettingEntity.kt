/*
 * Value class with two time-of-day groups, caliMorning* and caliAfternoon*, each split into hour,
 * minute, second and millisecond Ints, plus reminderFrequence and an optional dids list. equals
 * and hashCode cover all twelve properties, including the mutable dids.
 */
package app.research.model

/**
 * 血压参数规则设置
 */
class BPSettingEntity(
  val researchId: Int,
  val did: Int,
  val caliMorningHour: Int,
  val caliMorningMinuter: Int,
  val caliMorningSecond: Int,
  val caliMorningMillisecond: Int,
  val caliAfternoonHour: Int,
  val caliAfternoonMinuter: Int,
  val caliAfternoonSecond: Int,
  val caliAfternoonMillisecond: Int,
  val reminderFrequence: Int,
  var dids: MutableList<String>? = null
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BPSettingEntity) return false

    if (researchId != other.researchId) return false
    if (did != other.did) return false
    if (caliMorningHour != other.caliMorningHour) return false
    if (caliMorningMinuter != other.caliMorningMinuter) return false
    if (caliMorningSecond != other.caliMorningSecond) return false
    if (caliMorningMillisecond != other.caliMorningMillisecond) return false
    if (caliAfternoonHour != other.caliAfternoonHour) return false
    if (caliAfternoonMinuter != other.caliAfternoonMinuter) return false
    if (caliAfternoonSecond != other.caliAfternoonSecond) return false
    if (caliAfternoonMillisecond != other.caliAfternoonMillisecond) return false
    if (reminderFrequence != other.reminderFrequence) return false
    // Because dids is a var and is part of equals and hashCode, it must not be replaced or changed
    // while the object sits as a key in a hash-based collection.
    if (dids != other.dids) return false

    return true
  }

  override fun hashCode(): Int {
    var result = researchId
    result = 31 * result + did
    // Worked example: researchId 1 and did 2 give 31*1+2 = 33, and caliMorningHour 8 then gives
    // 31*33+8 = 1031.
    result = 31 * result + caliMorningHour
    result = 31 * result + caliMorningMinuter
    result = 31 * result + caliMorningSecond
    result = 31 * result + caliMorningMillisecond
    result = 31 * result + caliAfternoonHour
    result = 31 * result + caliAfternoonMinuter
    result = 31 * result + caliAfternoonSecond
    result = 31 * result + caliAfternoonMillisecond
    result = 31 * result + reminderFrequence
    // A null dids adds 0, while an empty list adds 1 (List.hashCode with no elements), which
    // matches equals treating the two as different. DeviceIdListConverter turns such a list into a
    // ", "-joined string and back.
    result = 31 * result + (dids?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "BPSettingEntity(researchId=$researchId, did=$did, caliMorningHour=$caliMorningHour, caliMorningMinuter=$caliMorningMinuter, caliMorningSecond=$caliMorningSecond, caliMorningMillisecond=$caliMorningMillisecond, caliAfternoonHour=$caliAfternoonHour, caliAfternoonMinuter=$caliAfternoonMinuter, caliAfternoonSecond=$caliAfternoonSecond, caliAfternoonMillisecond=$caliAfternoonMillisecond, reminderFrequence=$reminderFrequence, dids=$dids)"
  }


}
