/*
 * A base fragment that hands each lifecycle step to a FragmentDelegate and keeps only the binding
 * and root view the delegate returns. The delegate is called in lifecycle order: attach after the
 * fragment attaches, restoreState in onCreate, createView and then setupView for the view,
 * applyConfiguration on configuration changes, and release in onDestroy. mBaseFragmentDelegate is
 * a lateinit property that every override uses, so it must be assigned before onAttach runs, or
 * the first call throws. Subclasses supply getContentView, which is passed to the delegate both
 * when the view is set up and when the configuration changes.
 */
package app.about.binding

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.base2.BaseBindingFragment
import com.xiaomi.fitness.baseui.AbsViewModel

abstract class BaseDelegatingFragment<VM : AbsViewModel, VDB : ViewDataBinding>(
    contentLayoutId: Int,
    val viewModelId2: Int,
    sharedViewModel: Boolean
) :
    BaseBindingFragment<VM, VDB>(contentLayoutId, viewModelId2, sharedViewModel) {

    /**
     * Passes -1 for both the layout id and the view model id, and false for sharing.
     */
    constructor() : this(-1, -1, false)

    constructor(contentLayoutId: Int, viewModelId: Int) : this(contentLayoutId, viewModelId, false)

    /**
     * May return null, and the delegate receives that null as the content view in setupView and
     * applyConfiguration.
     */
    abstract fun getContentView(): View?

    lateinit var mBaseFragmentDelegate: FragmentDelegate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so the base class has finished attaching before the delegate
        // receives the context and this fragment.
        mBaseFragmentDelegate.attach(context, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBaseFragmentDelegate.restoreState(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The delegate is released only after the base class has finished its own onDestroy.
        mBaseFragmentDelegate.release()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mBaseFragmentDelegate.applyConfiguration(newConfig, getContentView())
    }

    /**
     * The framework passes a non-null LayoutInflater here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The delegate inflates the layout and returns the root view together with its binding
        val result = mBaseFragmentDelegate.createView<VDB>(
            inflater, container, savedInstanceState, getCount()
        )
        // The delegate's pair is read as root view first and binding second, and both are stored
        // in the inherited fields that the base class reads later; getCount() is what reaches the
        // delegate as layoutId.
        mBinding = result.second
        rootView = result.first
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBaseFragmentDelegate.setupView(view, getContentView(), savedInstanceState)
    }

}
