/*
 * On API 28 and newer, sets the window's layout params to extend into short-edge display cutouts.
 */
package ui.ext

import android.os.Build
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.enableDisplayCutout() {
    val attrs = window.attributes
    if(Build.VERSION.SDK_INT >= 28){
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
