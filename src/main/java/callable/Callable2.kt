/*
 * Describes a reflectively invocable member; arity counts the parameter types, and checkArguments
 * rejects argument arrays of any other length before call runs.
 */
package callable

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

internal interface Callable2<out M : Member> {
    fun getMember(): M

    fun getReturnType(): Type?

    fun getParameterTypes(): List<Type>

    val arity: Int
        get() = getParameterTypes().size

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<out Any?>): Any?

    /** Checks that the number of [args] matches the arity of this callable. */
    fun checkArguments(args: Array<out Any?>) {
        // For example, two parameter types with three arguments throws IllegalArgumentException.
        require(arity == args.size) { "Callable expects $arity arguments, but ${args.size} were provided." }
    }
}
