/*
 * Holds one finger-stick reading, made up of time, value, level code and text, and meal-time
 * label, compared by value across all five fields.
 */
package app.model

class FingerBSList(val time: Long, val value: Float, val levelType: Int, val levelStingRes: String, val mealTime: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FingerBSList) return false

        if (time != other.time) return false
        if (value.compareTo(other.value) != 0) return false
        if (levelType != other.levelType) return false
        if (levelStingRes != other.levelStingRes) return false
        if (mealTime != other.mealTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31, starting from time; floatToIntBits keeps the
        // value's hash consistent with the compareTo check in equals.
        return (((((time.hashCode() * 31 + java.lang.Float.floatToIntBits(value)) * 31 + levelType) * 31 + levelStingRes.hashCode()) * 31 + mealTime.hashCode()))
    }

    override fun toString(): String {
        return "FingerBSList(time=" + time + ", value=" + value + ", levelType=" + levelType + ", levelStingRes=" + levelStingRes + ", mealTime=" + mealTime + ")"
    }

}
