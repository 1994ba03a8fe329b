/*
 * Adds nothing to FeatureItemView except a static helper that sets a given item's title.
 * @JvmStatic lets Java code call that helper as a plain static method.
 */
package com.xiaomi.fitness.widget

import android.content.Context
import android.util.AttributeSet
import ui.feature.FeatureItemView

class RightArrowBindingSingleLineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FeatureItemView(context, attrs, defStyleAttr) {

    companion object {
        @JvmStatic
        fun bindTitle(view: FeatureItemView, text: String?) {
            view.setTitle(text)
        }
    }

}
