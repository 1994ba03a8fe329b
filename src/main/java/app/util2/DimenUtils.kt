package app.util2

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import app.process.getApplication
import kotlin.math.roundToInt

fun getColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(getApplication(), colorRes)
}

fun getDimenPixelSize(@DimenRes dimen: Int): Int {
    return getApplication().resources.getDimensionPixelSize(dimen)
}

/**
 * Uses system display metrics, so app-level configuration overrides are ignored. Rounds to
 * nearest: 10 at density 2.75 and font scale 1 gives 28.
 */
val Number.spToPx: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).roundToInt()

val Number.dpToPx: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).roundToInt()
