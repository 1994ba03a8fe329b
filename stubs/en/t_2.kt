// Renamed stdlib class: stands for kotlin.text.StringsKt (J is contains, with the default-argument mask).
package en

object t_2 {
    @JvmStatic
    fun J(text: CharSequence, other: CharSequence, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean =
        text.contains(other, if (mask and 2 != 0) false else ignoreCase)
}
