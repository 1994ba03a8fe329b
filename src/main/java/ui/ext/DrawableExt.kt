package ui.ext

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import app.base2.BaseFragment
import app.process.getApplication
import androidx.core.content.ContextCompat

fun BaseFragment.loadDrawable(@DrawableRes resId: Int): Drawable {
    // Uses the application context when the fragment has no context.
    val context: Context = context ?: getApplication()
    // The !! throws NullPointerException if no drawable is found for resId.
    return ContextCompat.getDrawable(context, resId)!!
}
