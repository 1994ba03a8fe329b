/*
 * Opens the "/main/activity/main" route through ARouter, passing an optional intent action and
 * extras, with both transition animations set to 0.
 */
package app.about.binding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.log.AppLogger
import com.alibaba.android.arouter.launcher.ARouter

fun showMainActivity2(
    context: Context,
    action: String? = null,
    extras: Bundle? = null
) {
    AppLogger.logErrorDefault("showMainActivity() called with extras = $extras", Exception())
    ARouter.getInstance().build("/main/activity/main")
        .withAction(action)
        .with(extras)
        .withFlags(
            if (context is Activity || context is FragmentActivity) {
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            } else {
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        )
        .withTransition(0, 0)
        .navigation(context)
}
