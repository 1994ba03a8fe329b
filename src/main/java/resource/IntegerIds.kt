/*
 * Exposes two action bar integer resource ids as static fields for Java callers.
 */
package resource

import com.mi.healthresearch.R

object IntegerIds {
    @JvmField
    val actionBarExpandState = R.integer.action_bar_expand_state

    @JvmField
    val actionBarResizable = R.integer.action_bar_resizable
}
