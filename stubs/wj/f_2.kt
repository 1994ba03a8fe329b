// Renamed stdlib class: stands for kotlin.Unit (k is INSTANCE; a when-branch in footer/FooterView.kt ends with it).
package wj

object f_2 {
    @JvmField
    val k = Unit
}
