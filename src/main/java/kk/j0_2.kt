/*
 * Base for type parameters whose companion renders one as text: variance prefix, then name. For
 * example, an OUT parameter T gives "out T", and invariant ones get no prefix.
 */
package kk

import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

public abstract class j0_2 : KTypeParameter {
    public companion object a_2 {
        public fun a(typeParameter: KTypeParameter): String {
            val sb = StringBuilder()
            when (typeParameter.variance) {
                KVariance.IN -> sb.append("in ")
                KVariance.OUT -> sb.append("out ")
                else -> {
                }
            }
            sb.append(typeParameter.name)
            return sb.toString()
        }
    }
}
