// Renamed stdlib class: stands for kotlin.ranges.RangesKt (g is coerceAtMost).
package qk

object j_2 {
    @JvmStatic
    fun g(value: Long, maximumValue: Long): Long = value.coerceAtMost(maximumValue)
}
