/*
 * Activity base that inflates its layout as a data binding in setContentView. In initViewModel it
 * binds the ViewModel into that layout, adds it as a lifecycle observer and restores its state.
 * onCreate may clear the saved state first, and onDestroy unbinds.
 */
package app.base2

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.xiaomi.fitness.baseui.AbsViewModel

/**
 * 使用了databinding的Activity基类
 */
abstract class BaseBindingActivity<VM : AbsViewModel, VDB : ViewDataBinding> : ViewModelActivity<VM>(),
    BindingHost<VM, VDB> {
    lateinit var mBinding: VDB

    // 布局中绑定ViewModel所用的变量id
    abstract fun getLayoutId(): Int


    override fun initViewModel(savedInstanceState: Bundle?) {
        // getLayoutId() is used here as the binding variable id, not as a layout.
        mBinding.setVariable(getLayoutId(), getViewModel())
        lifecycle.addObserver(getViewModel())
        mBinding.lifecycleOwner = this
        mBinding.onBindingCreated()
        getViewModel().onRestoreState(savedInstanceState)
    }

    open fun shouldRestoreState(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // 默认的行为是，有旧的状态的时候，就尝试恢复；
        // 但是不想恢复可以返回false；
        if(!shouldRestoreState() && null!=savedInstanceState){
            // Clearing the bundle before super.onCreate means neither the framework nor
            // onRestoreState sees the old state.
            savedInstanceState.clear()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // This guards against an activity destroyed before its binding was created.
        if (this::mBinding.isInitialized) {
            onBindingDestroy()
            mBinding.unbind()
        }
        super.onDestroy()
    }

    protected open fun onBindingDestroy() {

    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        val inflater = this.layoutInflater
        // The layout comes from getCount(), not from layoutResID.
        mBinding = createBinding(inflater, getCount(), null)
        super.setContentView(mBinding.root)
    }

}
