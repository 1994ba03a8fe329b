/*
 * Null-first comparison, plus a typed view of the shared NaturalOrder comparator.
 */
package compare

@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int{
   // Identity check first, so two nulls give 0; compareNullable(null, 3) gives -1.
   return if (a === b) {
        0
    } else if (a == null) {
        -1
    } else if (b == null) {
        1
    } else {
        (a as Comparable<Any>).compareTo(b)
    }
}

@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
    return NaturalOrder as Comparator<T>
}
