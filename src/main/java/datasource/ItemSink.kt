/*
 * Single-method callback that receives a Long-keyed map and an item to add to it.
 */
package datasource

fun interface ItemSink<T> {
    fun accept(map: MutableMap<Long, T>, item: T)
}
