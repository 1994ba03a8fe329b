/*
 * Adds a lazily created view model to BaseFragment. With sharedViewModel, both the factory and
 * viewModelStore come from the host activity, so lookups through this fragment resolve against the
 * activity's store.
 */
package app.base2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.xiaomi.fitness.baseui.AbsViewModel

/**
 * 基于BaseFragment实现，根据约定的泛型来获取ViewModel，根据sharedViewModel
 * 来决定是否使用Activity作为Owner，调用[getViewModel]来获取viewModel
 */
abstract class ViewModelFragment<VM : AbsViewModel> @JvmOverloads constructor(
    contentLayoutId: Int = -1,
    private val sharedViewModel: Boolean = false
) :
    BaseFragment(contentLayoutId), ViewModelCreator<VM> {

    private val viewModelLazy: Lazy<VM> = lazy {
        createViewModel(this)
    }

    fun getViewModel(): VM {
        return viewModelLazy.value
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory =
        if (sharedViewModel) requireActivity().defaultViewModelProviderFactory else defaultViewModelProviderFactory

    /**
     * requireActivity throws IllegalStateException while the fragment is not attached, so with
     * sharedViewModel the store can be read only while attached.
     */
    override val viewModelStore: ViewModelStore
        get() = if (sharedViewModel) requireActivity().viewModelStore else super.viewModelStore

    /**
     * fragment销毁时将viewModel从生命周期观察者中移除
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(getViewModel())
    }

    protected open fun initViewModel(savedInstanceState: Bundle?) {
        lifecycle.addObserver(getViewModel())
        getViewModel().onRestoreState(savedInstanceState)
    }

    /**
     * This runs again each time the view is recreated. The lifecycle ignores re-adding the same
     * observer, but onRestoreState is called every time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel(savedInstanceState)
    }
}
