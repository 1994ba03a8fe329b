/*
 * Defines the work BaseDelegatingFragment forwards from its lifecycle callbacks, one method per
 * callback. createView must return the root view first and the binding second, because the
 * fragment unpacks the pair in that order. release is the last call, made from onDestroy.
 */
package app.about.binding

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

interface FragmentDelegate {

    fun attach(context: Context, fragment: BaseDelegatingFragment<*, *>)

    fun restoreState(savedInstanceState: Bundle?)

    fun <D : ViewDataBinding> createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        layoutId: Int,
    ): Pair<View, D>

    fun setupView(view: View, contentView: View?, savedInstanceState: Bundle?)

    fun applyConfiguration(newConfig: Configuration, contentView: View?)

    fun release()

}
