/*
 * Iterates an array by index; reading past the end puts the index back and throws
 * NoSuchElementException instead.
 */
package kk

internal class a_2<out T>(array: Array<out T>) : Iterator<T> {

    private var h = 0

    private val g: Array<out T> = array

    override fun hasNext(): Boolean = h < g.size

    override fun next(): T {
        try {
            return g[h++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            h--
            throw NoSuchElementException(e.message)
        }
    }
}
