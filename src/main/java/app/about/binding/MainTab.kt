/*
 * Describes one main-screen tab: its index, name and icon as Int values, the fragment it shows,
 * and a private background colour.
 */
package app.about.binding

import androidx.fragment.app.Fragment

data class MainTab(
    val index: Int,
    val name: Int,
    val icon: Int,
    val fragment: Fragment,
    private val backgroundColor: Int,
) {

    companion object {

        const val TAB_FIRST = 1
        const val TAB_SECOND = 2
        const val TAB_THIRD = 3

    }

}
