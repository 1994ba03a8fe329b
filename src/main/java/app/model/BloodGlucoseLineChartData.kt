/*
 * Holds one blood glucose chart point: its value, drawable and level codes, level text and time,
 * with value equality over every field.
 */
package app.model

//blood glucose data
class BloodGlucoseLineChartData(
    val value: Float,
    val drawableType: Int,
    val levelType: Int,
    val levelStingRes: String,
    val time: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BloodGlucoseLineChartData) return false

        // Float.compareTo treats NaN as equal to itself and 0.0 as distinct from -0.0, which
        // agrees with floatToIntBits in hashCode, so equal objects always hash alike.
        if (value.compareTo(other.value) != 0) return false
        if (drawableType != other.drawableType) return false
        if (levelType != other.levelType) return false
        if (levelStingRes != other.levelStingRes) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        return ((((java.lang.Float.floatToIntBits(value) * 31 + drawableType) * 31 + levelType) * 31 + levelStingRes.hashCode()) * 31 + time.hashCode())
    }


    override fun toString(): String {
        return "BloodGlucoseLineChartData(value=" + value + ", drawableType=" + drawableType + ", levelType=" + levelType + ", levelStingRes=" + levelStingRes + ", time=" + time + ")"
    }


}
