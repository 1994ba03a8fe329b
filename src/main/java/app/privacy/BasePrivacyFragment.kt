package app.privacy

import androidx.databinding.ViewDataBinding
import app.base2.BaseBindingFragment
import com.xiaomi.fitness.baseui.AbsViewModel

/**
 * Binding fragment of the privacy pages: subclasses set up their views in bindView once the
 * binding exists.
 */
abstract class BasePrivacyFragment<VM : AbsViewModel, VDB : ViewDataBinding>(
    layoutId: Int,
    viewModelId: Int
) : BaseBindingFragment<VM, VDB>(layoutId, viewModelId) {

    val binding: VDB
        get() = mBinding

    val viewModel: VM
        @JvmName("requireViewModel") get() = getViewModel()

    abstract fun VDB.bindView()

    override fun VDB.onBindingCreated() {
        bindView()
    }
}
