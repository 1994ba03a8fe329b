/*
 * Static factory that returns an index-based iterator over the given array.
 */
package kk

public object b_2 {
    @JvmStatic
    public fun <T> a(array: Array<out T>): Iterator<T> = a_2(array)
}
