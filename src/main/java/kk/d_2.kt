/*
 * Declaration container that also exposes its backing Java class through c.
 */
package kk

public interface d_2 : kotlin.reflect.KDeclarationContainer {
    public fun c(): Class<*>
}
