package ui.ext

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import app.base2.BaseFragment
import app.process.getApplication
import d0.a_2

fun BaseFragment.loadDrawable(@DrawableRes resId: Int): Drawable {
    // Uses the application context when S() returns null.
    val context: Context = S() ?: getApplication()
    // The !! throws NullPointerException if a_2.d returns null for resId.
    return a_2.d(context, resId)!!
}
