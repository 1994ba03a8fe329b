/*
 * Singleton comparator that swaps its arguments to give descending order; reversed() gives
 * NaturalOrder.
 */
package compare

object ReverseNaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
