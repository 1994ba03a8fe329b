/*
 * Declares how a host inflates a data binding for a layout and gets a hook once the binding
 * exists. Both defaults live in BindingDefaults.
 */
package app.base2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.xiaomi.fitness.baseui.AbsViewModel

interface BindingHost<VM : AbsViewModel, VDB : ViewDataBinding> {

    fun VDB.onBindingCreated() = BindingDefaults.run { onBindingReady(this@onBindingCreated) }

    fun createBinding(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?): VDB =
        BindingDefaults.inflateBinding(this, inflater, layoutId, parent)

    /**
     * Default implementations shared by [BindingHost] implementers.
     */
    object BindingDefaults {
        // Empty, so a binding gets no setup unless onBindingCreated is overridden.
        fun <VM : AbsViewModel, VDB : ViewDataBinding> BindingHost<VM, VDB>.onBindingReady(binding: VDB) {
            // Nothing to bind by default.
        }

        fun <VM : AbsViewModel, VDB : ViewDataBinding> inflateBinding(
            host: BindingHost<VM, VDB>,
            inflater: LayoutInflater,
            layoutId: Int,
            parent: ViewGroup?,
        ): VDB {
            // attachToRoot is false, so parent only supplies layout params and the caller must add
            // the binding's root view itself.
            return DataBindingUtil.inflate(inflater, layoutId, parent, false)
        }
    }
}
