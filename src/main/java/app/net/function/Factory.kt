/*
 * Supplies a fresh value of type R each time create is called.
 */
package app.net.function

fun interface Factory<R>: Function<R> {
    fun create(): R
}
