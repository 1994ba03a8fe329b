/*
 * Static entry points that open screens. startActivityFrom starts a given activity class directly.
 * The openFragment family wraps a target class and its arguments in FragmentParams and hands them
 * to the CommonActivityLauncher singleton, which hosts them in CommonBaseActivity. The
 * BaseFragment variants launch from the fragment's host activity, and the for-result path finishes
 * that host afterwards.
 */
package fragment

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.base2.BaseFragment
import com.xiaomi.fitness.baseui.common.FragmentParams

object FragmentLauncher {
    @JvmStatic
    fun startActivityFrom(
        _this: Context,
        targetActivity: Class<out Activity>?,
        args: Bundle? = null,
        activityOptions: ActivityOptions? = null
    ) {

        if (isContextInvalid(_this)) return

        val intent = Intent().apply {
            // A null targetActivity throws NullPointerException here, after the context check has
            // already passed.
            setClass(_this, targetActivity!!)
            args?.let { putExtras(it) }
        }

        // With options, the bundle form of startActivity is used; otherwise the plain one is used.
        activityOptions?.let { options ->
            _this.startActivity(intent, options.toBundle())
        } ?: _this.startActivity(intent)
    }

    @JvmStatic
    fun openFragmentFromFragment(
        _this: FragmentActivity,
        targetClazz: Class<*>,
        args: Bundle?,
        isAddBackStack: Boolean
    ) {

        // Every builder here sets backStackEnable(true) whatever isAddBackStack holds.
        // isAddBackStack is passed on as the third argument, which CommonActivityLauncher reads as
        // fromParcelable to choose between the Parcelable and Serializable extra.
        val fragmentInfo = FragmentParams
            .Builder()
            .clazz(targetClazz)
            .args(args)
            .backStackEnable(true)
            .build()

        CommonActivityLauncher
            .getInstance()
            ?.startFragment(_this, fragmentInfo, isAddBackStack)
    }

    @JvmStatic
    fun openFragment(
        _this: BaseFragment,
        targetClazz: Class<*>,
        args: Bundle?
    ) {
        openFragmentFromHost(_this, targetClazz, args, true)
    }

    @JvmStatic
    fun openFragmentFromHost(
        _this: BaseFragment,
        targetClazz: Class<*>,
        args: Bundle?,
        isAddBackStack: Boolean
    ) {

        val fragmentInfo = FragmentParams
            .Builder()
            .clazz(targetClazz)
            .args(args)
            .backStackEnable(true)
            .build()

        CommonActivityLauncher
            .getInstance()
            ?.startFragment(_this.getHostActivity(), fragmentInfo, isAddBackStack)
    }

    @JvmStatic
    fun openFragmentForResult(
        _this: BaseFragment,
        targetClazz: Class<*>,
        args: Bundle?,
        flags: Int
    ) {
        openFragmentForResultAndFinish(_this, targetClazz, args, flags, true)
    }

    @JvmStatic
    fun openFragmentForResultAndFinish(
        _this: BaseFragment,
        targetClazz: Class<*>,
        args: Bundle?,
        flags: Int,
        isAddBackStack: Boolean
    ) {

        val fragmentInfo = FragmentParams
            .Builder()
            .clazz(targetClazz)
            .args(args)
            .backStackEnable(true)
            .build()

        // If getHostActivity returns null, the launcher's context check returns early and nothing
        // starts.
        CommonActivityLauncher
            .getInstance()
            ?.startFragmentWithFlags(
                _this.getHostActivity(),
                flags,
                fragmentInfo,
                isAddBackStack
            )
        // The host is finished only after the launch has been requested, so the new screen opens
        // before the host closes.
        val launchActivity = _this.getHostActivity()
        launchActivity?.finish()
    }

    @JvmStatic
    fun isContextInvalid(context: Context?): Boolean {
        if (context == null) {
            return true
        }

        if (context is Activity) {
            return context.isFinishing || context.isDestroyed
        }

        return false
    }
}
