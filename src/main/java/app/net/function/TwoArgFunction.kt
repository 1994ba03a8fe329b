/*
 * Declares a call taking two typed arguments, usable with call syntax through invoke.
 */
package app.net.function

interface TwoArgFunction<P1, P2, R>: Function<R> {

    operator fun invoke(arg: P1, arg2: P2): R
}
