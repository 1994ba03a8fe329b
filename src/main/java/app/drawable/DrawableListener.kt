/*
 * Callback contract fired when a drawable is attached, detached or changed.
 */
package app.drawable

import android.graphics.drawable.Drawable

interface DrawableListener {
    fun onDrawableAttached(drawable: Drawable)
    fun onDrawableDetached(drawable: Drawable)

    fun onDrawableChanged(drawable: Drawable)
}
