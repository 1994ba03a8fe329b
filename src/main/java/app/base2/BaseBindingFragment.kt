/*
 * Fragment base that inflates its layout as a data binding in onCreateView. In initViewModel it
 * binds the ViewModel, sets the lifecycle owner, restores ViewModel state and then calls
 * onViewReady. The binding is unbound in onDestroyView.
 */
package app.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.xiaomi.fitness.baseui.AbsViewModel
import resource.ViewModelIds

/**
 * Fragment的Databinding支持
 */
abstract class BaseBindingFragment<VM : AbsViewModel, VDB : ViewDataBinding>
/**
 * @param contentLayoutId fragment 对应的layoutId
 * @param mViewModelId layout中使用的 ViewModel 的id
 */ @JvmOverloads constructor(
    @LayoutRes contentLayoutId: Int = -1,
    private val mViewModelId: Int = ViewModelIds.viewModel,
    sharedViewModel: Boolean = false
) : ViewModelFragment<VM>(
    contentLayoutId, sharedViewModel
), BindingHost<VM, VDB> {

    lateinit var mBinding: VDB

    override fun initViewModel(savedInstanceState: Bundle?) {
        // An id of zero or below skips setVariable, for layouts with no ViewModel variable.
        if (mViewModelId > 0) {
            mBinding.setVariable(mViewModelId, getViewModel())
        }
        lifecycle.addObserver(getViewModel())
        mBinding.lifecycleOwner = this
        mBinding.onBindingCreated()
        getViewModel().onRestoreState(savedInstanceState)
        // This is called last, so subclasses see a bound and restored ViewModel.
        onViewReady()
    }

    protected open fun onViewReady() {

    }

    override fun onDestroyView() {
        // This unbinds only if onCreateView got as far as creating the binding.
        if (this::mBinding.isInitialized) {
            mBinding.unbind()
        }
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // -1 is the constructor default for no layout, so a fragment without one fails here with a
        // clear message.
        if (getCount() == -1) {
            throw IllegalArgumentException("The layoutId must be passed in the constructor or override layoutId")
        }
        mBinding = createBinding(inflater, getCount(), container)
        // rootView is the same view that is returned to the framework.
        rootView = mBinding.root
        return rootView
    }
}
