/*
 * Keeps a miuix ActionBar's resizable flag and expand state in line with integer resources, and
 * remembers the bar's own original values across recreation through the SavedStateRegistry. The
 * constructor observes the owner's lifecycle. On ON_CREATE it registers itself as a provider. On
 * ON_RESUME it reads the saved originals, or the bar's current values when none were saved, and
 * applies restoreActionBarState. saveState writes those originals back, and
 * onConfigurationChanged, which the host must call, applies the same rules again.
 */
package app.base2

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import miuix.appcompat.app.ActionBar
import resource.IntegerIds

/**
 * ActionBar状态保持辅助类
 */
class ActionBarStateSaver(
    private val mContext: Context,
    private val mRegistryOwner: SavedStateRegistryOwner,
    private var actionBar: ActionBar? = null
) : SavedStateRegistry.SavedStateProvider  {
    /**
     * These hold the values from before any resource override, and stay null until the first
     * ON_RESUME or while no bar is set.
     */
    private var originResizeable: Boolean? = null
    private var originExpandState: Int? = null

    companion object {
        private const val KEY_ACTIONBAR_STATE = "actionbar_state_provider"
    }

    init {
        // 在初始化时添加生命周期观察者
        mRegistryOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    // Registering the same key twice makes the registry throw, so this relies on
                    // ON_CREATE arriving once per owner.
                    mRegistryOwner.savedStateRegistry.registerSavedStateProvider(
                        KEY_ACTIONBAR_STATE, this
                    )
                }
                Lifecycle.Event.ON_RESUME -> {
                    // 恢复保存的状态
                    val savedBundle = mRegistryOwner.savedStateRegistry.consumeRestoredStateForKey(
                        KEY_ACTIONBAR_STATE
                    )
                    // consumeRestoredStateForKey returns the bundle only once, so later resumes
                    // read the originals from the bar as it is then.
                    originResizeable = savedBundle?.getBoolean("origin_resizeable")
                        ?: actionBar?.isResizable()
                    originExpandState = savedBundle?.getInt("origin_expand_state")
                        ?: actionBar?.expandState
                    restoreActionBarState()
                }
                else -> {}
            }
        })
    }

    // 实现SavedStateProvider接口
    override fun saveState(): Bundle = bundleOf(
        "origin_resizeable" to originResizeable,
        "origin_expand_state" to originExpandState
    )

    fun restoreActionBarState() {
        actionBar?.let { bar ->
            if (bar.n()) {
                val res = mContext.resources
                // A value above -1 wins, e.g. 1 sets expandState to 1, while -1 falls back to the
                // remembered original.
                val defaultExpandState = res.getInteger(IntegerIds.actionBarExpandState)
                // 强制设置可拉伸
                bar.setResizable(true)
                // 配置值大于-1时使用配置值，否则使用原状态
                if (defaultExpandState > -1) {
                    bar.expandState = defaultExpandState
                } else {
                    originExpandState?.let { bar.expandState = it }
                }
                // 设置可拉伸状态
                val resizeable = res.getInteger(IntegerIds.actionBarResizable)
                // 0 and 1 force the flag; any other value, such as -1, restores the original and
                // skips the call if none is known.
                when (resizeable) {
                    0 -> bar.setResizable(false) //不可拉伸
                    1 -> bar.setResizable(true) //可拉伸
                    else -> {
                        originResizeable?.let {
                            // 使用原状态
                            bar.setResizable(it)
                        }
                    }
                }
            }
        }
    }


    /**
     * 屏幕旋转等的处理, 由使用者调用
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        restoreActionBarState()
    }

    /**
     * This only swaps the target; nothing is applied until the next resume or configuration
     * change.
     */
    fun setActionBar(actionBar: ActionBar?) {
        this.actionBar = actionBar
    }
}
