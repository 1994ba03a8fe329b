/*
 * Wraps a fragment's own layout inside a shared content frame and keeps that content's horizontal
 * margins in step with the configuration. attach must run first, because mContext and mFragment
 * are lateinit and applyMargins and restoreState read them. createView inflates the frame, then
 * inflates the requested layout into the frame's rootLayout, returning the frame root as the
 * fragment view together with the inner binding. setupView and applyConfiguration both reapply the
 * margins, so a configuration change picks up a new content_horizontal_margin value.
 */
package app.main

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.about.binding.BaseDelegatingFragment
import app.about.binding.FragmentDelegate
import app.process.getDimension2
import app.ui.binding.ContentLayoutBindingBase

class ContentFragmentDelegate : FragmentDelegate {

    lateinit var mContext: Context
    lateinit var mFragment: BaseDelegatingFragment<*, *>

    private lateinit var mBinding: ContentLayoutBindingBase

    override fun attach(context: Context, fragment: BaseDelegatingFragment<*, *>) {
        this.mContext = context
        this.mFragment = fragment
    }

    override fun <D : ViewDataBinding> createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        layoutId: Int
    ): Pair<View, D> {
        // -1 means no layout id was supplied; the method throws instead of inflating an empty
        // frame.
        if (layoutId == -1) {
            throw IllegalArgumentException("The layoutId must be passed in the constructor or override layoutId")
        } else {
            mBinding = DataBindingUtil.inflate(
                inflater,
                StringResIds.main_base_fragment_content, container, false
            )
            // attachToRoot is true, so the inner view is already inside rootLayout when the frame
            // root is returned.
            val viewDataBinding: D =
                DataBindingUtil.inflate(inflater, layoutId, mBinding.rootLayout, true)
            return Pair(mBinding.root, viewDataBinding)
        }
    }

    /**
     * Only left and right are replaced; top and bottom stay as they were. A null view is ignored,
     * and the cast throws ClassCastException if the view's layout params are not
     * MarginLayoutParams.
     */
    fun applyMargins(view: View?) {
        view?.let { v ->
            val margin = mContext.getDimension2(DimenResIds.content_horizontal_margin).toInt()
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(margin, layoutParams.topMargin, margin, layoutParams.bottomMargin)
        }
    }

    /**
     * The bundle is ignored; the method only hands the content theme attribute to the fragment.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        mFragment.y2(AttrResIds.content_theme)
    }

    override fun release() {

    }

    override fun setupView(view: View, binding: View?, savedInstanceState: Bundle?) {
        applyMargins(binding)
    }

    override fun applyConfiguration(newConfig: Configuration, binding: View?) {
        applyMargins(binding)
    }
}
