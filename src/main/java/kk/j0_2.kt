package kk

import rk.n_2
import rk.p_2

public abstract class j0_2 : n_2 {
    public companion object a_2 {
        public fun a(typeParameter: n_2): String {
            val sb = StringBuilder()
            // IN and OUT add a prefix such as "out T". Any other variance leaves just the name.
            when (typeParameter.s()) {
                p_2.IN -> sb.append("in ")
                p_2.OUT -> sb.append("out ")
                else -> {
                }
            }
            sb.append(typeParameter.name)
            return sb.toString()
        }
    }
}
