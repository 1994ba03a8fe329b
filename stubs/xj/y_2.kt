// Renamed stdlib class: stands for kotlin.collections.CollectionsKt (X first, Z firstOrNull, u0 reversed).
package xj

object y_2 {
    @JvmStatic
    fun <T> X(list: List<T>): T = list.first()

    @JvmStatic
    fun <T> Z(list: List<T>): T? = list.firstOrNull()

    @JvmStatic
    fun <T> u0(iterable: Iterable<T>): List<T> = iterable.reversed()
}
