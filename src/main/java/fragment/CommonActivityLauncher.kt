/*
 * Builds and fires intents that open CommonBaseActivity with a FragmentParams object under the
 * extra key "fragment_param". Callers get the lazily created singleton through getInstance and
 * then call startFragment or startFragmentWithFlags. Both drop the request when the context is
 * null or is a finishing or destroyed activity.
 */
package fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.xiaomi.fitness.baseui.common.CommonBaseActivity
import com.xiaomi.fitness.baseui.common.FragmentParams
import java.io.Serializable

internal class CommonActivityLauncher {
    private constructor()

    companion object {
        // Volatile, so a thread that skips the lock in getInstance sees a fully built instance.
        @Volatile
        private var INSTANCE: CommonActivityLauncher? = null

        /**
         * 获取单例实例
         * 线程安全的懒加载实现（双重检查锁定模式）
         */
        fun getInstance(): CommonActivityLauncher? {
            if (INSTANCE == null) {
                synchronized(CommonActivityLauncher::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = CommonActivityLauncher()
                    }
                }
            }
            return INSTANCE
        }

        private fun isInvalidContext(context: Context?): Boolean {
            if (context == null) {
                return true
            }
            // Only Activity contexts can be judged stale; an Application or service context always
            // passes.
            if (context is Activity) {
                return context.isFinishing || context.isDestroyed
            }
            return false
        }
    }

    fun createIntent(context: Context, param: FragmentParams?, fromParcelable: Boolean): Intent {
        return Intent().apply {
            setClass(context, CommonBaseActivity::class.java)
            // The cast picks the putExtra overload. It throws ClassCastException if FragmentParams
            // does not implement the chosen interface.
            if (fromParcelable) {
                putExtra("fragment_param", param as Parcelable?)
            } else {
                putExtra("fragment_param", param as Serializable?)
            }
        }
    }

    fun startFragmentWithFlags(context: Context?, flags: Int, param: FragmentParams?, fromParcelable: Boolean) {
        if (isInvalidContext(context)) return

        val intent = Intent()
        intent.setClass(context!!, CommonBaseActivity::class.java)
        applyFlags(intent, flags)
        if (fromParcelable) {
            intent.putExtra("fragment_param", param as Parcelable?)
        } else {
            intent.putExtra("fragment_param", param as Serializable?)
        }
        context.startActivity(intent)
    }

    /**
     * 简化方法：直接使用 FragmentParams 启动 Fragment
     */
    fun startFragment(context: Context?, info: FragmentParams?, fromParcelable: Boolean) {
        if (isInvalidContext(context)) return

        val intent = createIntent(context!!, info, fromParcelable)
        context.startActivity(intent)
    }

    private fun applyFlags(intent: Intent, flags: Int) {
        // A negative value, such as -1, leaves the intent's flags untouched, so callers can pass
        // it to mean no flags.
        if (flags < 0) {
            return
        }
        intent.flags = flags
    }
}
