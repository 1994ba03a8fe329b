// Renamed stdlib class: stands for kotlin.collections.CollectionsKt (M is sort).
package xj

object x_2 {
    @JvmStatic
    fun <T : Comparable<in T>> M(list: MutableList<T>) = list.sortWith { a, b -> a.compareTo(b) }
}
