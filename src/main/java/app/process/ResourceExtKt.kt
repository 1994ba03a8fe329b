/*
 * Short wrappers over Resources and ContextCompat for dimensions, plurals, colours, drawables and
 * string arrays; getString2 and getFormattedString read through the application from
 * getApplication, so they need no Context.
 */
package app.process

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

fun Context.getDimension2(dimenRes: Int) = resources.getDimension(dimenRes)

fun Context.getQuantityString2(resId: Int, quantity: Int, obj: Any?): String
        = resources.getQuantityString(resId, quantity, obj)

fun Context.getColor(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Context.getDrawable(drawableRes: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableRes)

fun getString2(stringRes: Int): String = getApplication().getString(stringRes)

fun getFormattedString(stringRes: Int, vararg formatArgs: Any?): String =
    getApplication().getString(stringRes, *formatArgs)

fun Context.getStringArray2(resId: Int): Array<String> =
    resources.getStringArray(resId)
