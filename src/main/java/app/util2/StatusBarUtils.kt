/*
 * Adjusts and queries an activity's system bars. applyLightSystemBars reads the night-mode bit
 * through isDarkMode and passes the opposite value to the navigation bar and status bar setters.
 * Each setter uses the insets controller on Android 11 and later, and the systemUiVisibility flags
 * below that.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import java.util.Objects

/**
 * 主要作用：系统栏（状态栏、导航栏）样式与信息工具类。
 * 主要功能：
 * 1. 判断深色模式：通过 configuration.uiMode 检测 UI_MODE_NIGHT_YES
 * 2. 获取状态栏高度：通过 status_bar_height 系统资源获取
 * 3. 设置状态栏图标颜色：Android 11+ 使用 WindowInsetsControllerCompat API，低版本使用 systemUiVisibility flag
 * 4. 设置导航栏图标颜色：Android 11+ 使用 WindowInsetsControllerCompat API，低版本使用 systemUiVisibility flag
 * 5. 设置导航栏背景色
 * 6. 应用系统栏样式：根据当前深色/浅色模式自适应设置图标颜色
 * 7. dp 转 px
 * 8. 检查当前是否在主线程
 */
object StatusBarUtils {
    @JvmStatic
    fun isDarkMode(context: Context): Boolean {
        val uiMode = context.resources.configuration.uiMode
        // The mask isolates the night bits from the other uiMode fields, such as the UI type.
        return (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // requireNonNull throws NullPointerException when a Java caller passes a null context.
        val resourceId: Int = Objects.requireNonNull<Context>(context).resources
            .getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimension is not found, which leaves the height at 0.
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    @Suppress("DEPRECATION")
    fun setLightStatusBar(window: Window, light: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            // A light appearance means dark icons drawn for a light bar background.
            insetsController.isAppearanceLightStatusBars = light
        } else {
            var flags = window.decorView.systemUiVisibility
            flags = if (light) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Only the light-bar bit is set or cleared, and all other visibility flags are
                // kept.
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            window.decorView.systemUiVisibility = flags
        }
    }

    @Suppress("DEPRECATION")
    fun setLightNavigationBar(window: Window, light: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            insetsController.isAppearanceLightNavigationBars = light
        } else {
            var flags = window.decorView.systemUiVisibility
            flags = if (light) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
            window.decorView.systemUiVisibility = flags
        }
    }

    fun setNavigationBarColor(act: Activity, colorResId: Int) {
        val window = act.window
        // The window must draw system bar backgrounds for navigationBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        window.navigationBarColor = act.resources.getColor(colorResId)
    }

    fun applyLightSystemBars(activity: Activity) {
        val isDarkMode = isDarkMode(activity)
        // Light bars are requested only outside night mode.
        val isLight = !isDarkMode
        val window = activity.window
        setLightNavigationBar(window, isLight)
        setLightStatusBar(window, isLight)
    }

    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel for positive values: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /*
     * Check whether current thread is UI thread.
     */
    val isMainThread: Boolean
        get() = Looper.getMainLooper() == Looper.myLooper()
}
