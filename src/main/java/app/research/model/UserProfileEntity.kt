/*
 * Value class for a profile keyed by did, with height, sex and birth as Ints and weight as a
 * Float.
 */
package app.research.model

class UserProfileEntity(
  val did: String,
  val height: Int,
  val sex: Int,
  val birth: Int,
  val weight: Float
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserProfileEntity) return false

    if (did != other.did) return false
    if (height != other.height) return false
    if (sex != other.sex) return false
    if (birth != other.birth) return false
    // Uses Float.compareTo instead of == to match Float.hashCode: NaN equals NaN, and 0.0f differs
    // from -0.0f.
    if (weight.compareTo(other.weight) != 0) return false

    return true
  }

  override fun hashCode(): Int {
    var result = did.hashCode()
    result = 31 * result + height
    result = 31 * result + sex
    result = 31 * result + birth
    result = 31 * result + weight.hashCode()
    return result
  }

  override fun toString(): String {
    return "UserProfileEntity(did=$did, height=$height, sex=$sex, birth=$birth, weight=$weight)"
  }


}
