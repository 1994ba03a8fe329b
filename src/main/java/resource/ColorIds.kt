/*
 * Exposes the action bar background color id, which @JvmField turns into a static field for Java
 * callers.
 */
package resource

import com.mi.healthresearch.R

object ColorIds {
    @JvmField
    val actionBarBackground = R.color.action_bar_background
}
