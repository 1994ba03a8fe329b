/*
 * Reads screen metrics, loads typefaces, sets system UI flags and converts dp and sp to pixels.
 * Most conversions read the system Resources, so they follow the device display. The overloads
 * that take a Context use that context's metrics instead.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import app.process.getApplication

object ScreenUtils {

    @JvmStatic
    val screenWidth: Int
        get() {
            // getRealMetrics includes the areas under the system bars, so this is the full display
            // width in the current orientation.
            val wm = getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getRealMetrics(dm)
            return dm.widthPixels
        }

    @JvmStatic
    fun loadTypeface(context: Context?, fontRes: Int): Typeface? {
        return if (fontRes > 0) {
            ResourcesCompat.getFont(context!!, fontRes)
        } else {
            Typeface.DEFAULT
        }
    }

    // Lays the content out behind the status bar; [enter] also switches to dark status bar icons
    @JvmStatic
    fun setFullScreen(activity: Activity?, enter: Boolean) {
        val option: Int
        if (enter) {
            val decorView = activity!!.window.decorView
            option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
        } else {
            val decorView = activity!!.window.decorView
            // Leaving full screen keeps the content laid out behind the status bar and only
            // removes the light status bar flag.
            option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
        }
    }

    @JvmStatic
    fun dpToPxDefault(dpValue: Float): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dpValue * density + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPx(context: Context, dpValue: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dpValue * density + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPxSystem(dpValue: Float): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dpValue * density + 0.5f).toInt()
    }

    @JvmStatic
    fun spToPx(context: Context, spValue: Float): Int {
        // scaledDensity includes the user's font size setting, so the same sp value can give more
        // pixels than dp.
        val density = context.resources.displayMetrics.scaledDensity
        return (spValue * density + 0.5f).toInt()
    }

    /**
     * The +0.5 rounding offset stays in the float result, so 10 dp at density 2.75 returns 28.0
     * rather than 27.5; dpToFloatPx does the same.
     */
    fun dpToFloat(dpValue: Float): Float {
        val density = Resources.getSystem().displayMetrics.density
        return dpValue * density + 0.5f
    }

    fun dpToFloatPx(dpValue: Float): Float {
        val density = Resources.getSystem().displayMetrics.density
        return dpValue * density + 0.5f
    }

    @JvmStatic
    val density: Float
        get() {
            return Resources.getSystem().displayMetrics.density
        }
}
