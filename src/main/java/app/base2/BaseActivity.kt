/*
 * Base activity that sets the window feature, content layout, system bars, action bar background
 * and an optional ActionBarStateSaver in onCreate. It forwards loading, status page and action bar
 * calls to LoadingDefaults, ActionBarDefaults and StatusPage. Back presses reach the platform only
 * when no visible BackInterceptor fragment claims them, searched depth-first from the newest
 * fragment. Activity results go through one launcher and a stack of callbacks, and
 * onResume/onPause measure how long the page stayed in front.
 */
package app.base2

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.base2.ActionBarHost.ActionBarDefaults
import app.base2.LoadingHost.LoadingDefaults
import app.health.ValueProvider
import app.remote.IntentResultLauncher
import app.process.getColor
import app.util2.StatusBarUtils
import miuix.appcompat.app.ActionBar
import miuix.appcompat.app.AppCompatActivity
import resource.ColorIds
import app.state2.StatusPage
import timepicker.ProgressDialogFragment
import ui.ext.enableDisplayCutout
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Deque

/**
 * AppcompatActivity的基类
 */
abstract class BaseActivity : AppCompatActivity(), ValueProvider,
    ActionBarHost, LoadingHost, IntentResultLauncher {

    /**
     * Callbacks are pushed on launch and popped on result, so the newest launch is answered first;
     * a result arriving with an empty stack is dropped.
     */
    private val callbackStack: Deque<(Int, Intent?) -> Unit> by lazy { ArrayDeque<(Int, Intent?) -> Unit>() }
    /**
     * Held through a WeakReference, so this field does not keep the dialog fragment from being
     * collected.
     */
    private var hostRef: WeakReference<ProgressDialogFragment?>? = null
    var resumeTime: Long = -1
    var pauseTime: Long = -1
    /**
     * This is in seconds between the last onResume and onPause, e.g. 12500 ms gives 12, and it
     * stays -1 until the first pause.
     */
    var stayDuration: Long = -1

    // 全局状态交由baseActivity管理
    var actionBarStateSaver: ActionBarStateSaver? = null
    private val actionBarStateEnabled = true

    open fun isActionBarStateEnabled(): Boolean {
        return actionBarStateEnabled
    }

    /**
     * Registered as a property initializer, i.e. before the activity reaches STARTED, which
     * registerForActivityResult requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (callbackStack.isNotEmpty()) {
                callbackStack.pop().invoke(result.resultCode, result.data)
            }
        }

    private val statusPage: StatusPage by lazy { StatusPage(this) }

    override fun getStateHolder(): StatusPage = statusPage

    override fun getProgressRef() = hostRef

    override fun setProgressRef(progressRef: WeakReference<ProgressDialogFragment?>?) {
        hostRef = progressRef
    }

    override fun onRetry() {
        LoadingDefaults.onRetry(this)
    }

    override fun onCancel() {
        LoadingDefaults.dismissProgress(this)
    }

    override fun isDialogShowing(): Boolean = LoadingDefaults.isDialogShowing(this)

    override fun showProgress(text: String, progress: Int, cancelable: Boolean) {
        LoadingDefaults.showProgress(this, text, progress, cancelable)
    }

    override fun getActionBarContainer(): ActionBar? {
        return i1()
    }

    override fun setDisplayOptions(options: Int) {
        getActionBarContainer()?.setDisplayOptions(options)
    }

    override fun setStartView(
        viewId: Int,
        drawableId: Int,
        contentDesc: String?,
        clickListener: View.OnClickListener
    ): View? = ActionBarDefaults.createActionBarItem(this, viewId, drawableId, contentDesc, clickListener)

    /**
     * 判断Activity是否有目前显示的拦截返回键事件的对话预框/Fragment等
     *
     * @return true: 有要处理返回键事件的组件
     *         false: 不拦截
     */
    fun hasInterceptingFragment(activity: FragmentActivity): Boolean {
        val fragmentManager = activity.supportFragmentManager

        return if (fragmentManager.fragments.isNullOrEmpty()) {
            false
        } else {
            hasInterceptingFragmentIn(fragmentManager.fragments)
        }
    }

    /**
     * 在给定的Fragment中从后往前递归的检查是否需要拦截返回事件
     *
     * @param fragmentList 要检查的Fragment列表
     * @return true 要拦截
     */
    private fun hasInterceptingFragmentIn(fragmentList: List<Fragment>): Boolean {
        // Walks from the last fragment in the list back to the first, checking each fragment
        // before its children; the first match ends the search.
        for (i in fragmentList.size - 1 downTo 0) {
            val fragment = fragmentList[i]
            if (isInterceptingFragment(fragment)
            ) {
                return true
            }
            fragment.childFragmentManager.let {
                if (it.fragments.isNotEmpty()) {
                    if (hasInterceptingFragmentIn(it.fragments)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 检查给定的[Fragment]是否需要拦截返回事件
     *
     * @return true: 拦截返回事件
     */
    fun isInterceptingFragment(fragment: Fragment?): Boolean {
        // Returns true only for a fragment that is added, visible, a BackInterceptor, and returns
        // true from interceptsBack; null yields false.
        return (fragment?.let {
            it.isAdded && it.isVisible
        } == true) && fragment is BackInterceptor   // 需要目前显示
                && fragment.interceptsBack()              // 需要拦截返回键
    }

    /**
     * The push must come before launch so the result callback finds it on the stack.
     */
    fun startActivityWithCallback(intent: Intent, callBack: (Int, Intent?) -> Unit) {
        callbackStack.push(callBack)
        resultLauncher.launch(intent)
    }

    override fun launch(intent: Intent, callback: (resquestCode: Int, data: Intent?) -> Unit) =
        startActivityWithCallback(intent, callback)

    /**
     * Sets the start and end margin of the content from a dimension resource.
     */
    fun setContentMarginRes(@DimenRes resId: Int) {
        val margin = resources.getDimensionPixelSize(resId)
        // This pads only the start and end of the content root, so the margins follow
        // right-to-left layouts.
        findViewById<View>(android.R.id.content).setPaddingRelative(margin, 0, margin, 0)
    }

    /**
     * 返回当前类名
     */
    open fun getPageName(): String {
        return this::class.java.name
    }

    // 设置窗口特性
    open fun setWindowFeature(feature: Int = 8) {
        // This runs before super.onCreate in onCreate, because window features must be requested
        // before content is set.
        supportRequestWindowFeature(feature)
    }

    override fun setTitle(titleId: Int) {
        getActionBarContainer()?.setTitle(titleId)
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // super runs only when no fragment intercepts, so an intercepting fragment swallows the
        // key at this point.
        if (!hasInterceptingFragment(this)) {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        actionBarStateSaver?.onConfigurationChanged(newConfig)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        setWindowFeature()
        super.onCreate(savedInstanceState)
        // A getCount() of -1 skips setContentView here.
        if (getCount() != -1) {
            setContentView(getCount())
        }
        StatusBarUtils.applyLightSystemBars(this)
        val actionBar = getActionBarContainer()
        actionBar?.setBackgroundDrawable(ColorDrawable(getColor(ColorIds.actionBarBackground)))
        // The saver is created only when an action bar exists and state handling is enabled; from
        // then on it follows this activity's lifecycle by itself.
        if (actionBar != null && isActionBarStateEnabled()) {
            actionBarStateSaver = ActionBarStateSaver(this, this, actionBar)
        }
        enableDisplayCutout()
    }

    override fun onPause() {
        super.onPause()
        pauseTime = System.currentTimeMillis()
        stayDuration = (pauseTime - resumeTime) / 1000
        // Both timestamps are reset after the calculation, so only stayDuration keeps the result.
        resumeTime = -1
        pauseTime = -1
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
    }

}
