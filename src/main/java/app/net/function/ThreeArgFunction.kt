/*
 * Declares a call taking three typed arguments, usable with call syntax through invoke.
 */
package app.net.function

interface ThreeArgFunction<P1, P2, P3, R>: Function<R> {
    operator fun invoke(arg: P1, arg2: P2, arg3: P3): R
}
