// Renamed stdlib class: stands for kotlin.collections.CollectionsKt (M is reverse, in place).
package xj

object x_2 {
    @JvmStatic
    fun <T> M(list: MutableList<T>) = list.reverse()
}
