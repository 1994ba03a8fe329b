/*
 * Declares a call taking one typed argument, usable with call syntax through invoke.
 */
package app.net.function

interface OneArgFunction<P1, R>: Function<R> {
    operator fun invoke(arg: P1): R
}
