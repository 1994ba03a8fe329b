package datasource

/**
 * Single-method interface, so a Kotlin lambda can be passed wherever an ItemSink is expected.
 */
fun interface ItemSink<T> {
    fun accept(map: Map<Long, T>, item: T)
}
