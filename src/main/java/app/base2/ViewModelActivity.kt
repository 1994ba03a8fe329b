/*
 * Creates the activity's view model lazily through ViewModelCreator, using the activity's default
 * factory. In onCreate it registers the view model as a lifecycle observer and hands it the saved
 * state.
 */
package app.base2

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.xiaomi.fitness.baseui.AbsViewModel

/**
 * 继承ViewModelActivity来自动创建和获取ViewModel
 * 使用[getViewModel]来访问ViewModel
 */
abstract class ViewModelActivity<VM : AbsViewModel> : BaseActivity(), ViewModelCreator<VM> {

    private val viewModelLazy: Lazy<VM> = lazy {
        createViewModel(this)
    }

    fun getViewModel() = viewModelLazy.value

    /**
     * Called after super.onCreate; the first getViewModel call here builds the view model unless a
     * subclass touched it earlier.
     */
    open fun initViewModel(savedInstanceState: Bundle?) {
        lifecycle.addObserver(getViewModel())
        getViewModel().onRestoreState(savedInstanceState)
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory = defaultViewModelProviderFactory
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addObserver call made for the same view model in initViewModel.
        lifecycle.removeObserver(getViewModel())
    }


}
