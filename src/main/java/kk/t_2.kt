/*
 * Declaration container holding only a Java class and module name. Equality and hash use the class
 * alone, and listing members throws because Kotlin reflection is unavailable.
 */
package kk

public class t_2(jClass: Class<*>, moduleName: String) : d_2 {
    private val g: Class<*> = jClass

    private val h: String = moduleName

    override fun c(): Class<*> = g

    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?): Boolean =
        other is t_2 && c() == other.c()

    override fun hashCode(): Int =
        c().hashCode()

    override fun toString(): String =
        "${c()} (Kotlin reflection is not available)"
}
