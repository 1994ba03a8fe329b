// Renamed stdlib class: stands for kotlin.collections.ArraysKt (b0 is toList).
package xj

object ArraysKt {
    @JvmStatic
    fun <T> b0(array: Array<out T>): List<T> = array.toList()
}
