/*
 * Resolves colour and dimension resources against the application context and converts sp and dp
 * values to whole pixels with the system display metrics.
 */
package app.util2

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import app.process.getApplication
import kotlin.math.roundToInt

object DimenUtils {
    @JvmStatic
    fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(getApplication(), colorRes)
    }

    @JvmStatic
    fun getDimenPixelSize(@DimenRes dimen: Int): Int {
        return getApplication().resources.getDimensionPixelSize(dimen)
    }

    @JvmStatic
    fun spToPx(value: Number): Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            value.toFloat(),
            Resources.getSystem().displayMetrics
        ).roundToInt()

    /**
     * roundToInt rounds to nearest, so 10 dp at density 2.75 gives 27.5, which becomes 28; spToPx
     * works the same way with the system font scaling.
     */
    @JvmStatic
    fun dpToPx(value: Number): Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            Resources.getSystem().displayMetrics
        ).roundToInt()
}
