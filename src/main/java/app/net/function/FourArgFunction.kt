/*
 * Declares a call taking four typed arguments, usable with call syntax through invoke.
 */
package app.net.function

interface FourArgFunction<P1, P2, P3, P4, R>: Function<R> {
    operator fun invoke(arg: P1, arg2: P2, arg3: P3, arg4: P4): R
}
