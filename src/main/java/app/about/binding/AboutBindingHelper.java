/*
 * Lets code outside the fragment install a FragmentDelegate by writing it straight into the
 * fragment's mBaseFragmentDelegate field, replacing any earlier value.
 */
package app.about.binding;

import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.baseui.AbsViewModel;

public final class AboutBindingHelper<VM extends AbsViewModel,
        VDB extends ViewDataBinding> {
    public static <VM extends AbsViewModel,
            VDB extends ViewDataBinding> void injectListener(
            BaseDelegatingFragment<VM, VDB> delegatingFragment,FragmentDelegate delegate ){
        delegatingFragment.mBaseFragmentDelegate=delegate;
    }
}
