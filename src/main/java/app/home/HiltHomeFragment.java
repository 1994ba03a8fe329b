/*
 * Abstract Hilt fragment base that injects itself, cast to HomeFragment, through the HomeInjector
 * component.
 */
package app.home;

import androidx.databinding.ViewDataBinding;

import app.injection.HiltBaseFragment;

import com.xiaomi.fitness.baseui.AbsViewModel;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of HomeFragment: the device tab's base, injecting through HomeInjector instead.
 */
public abstract class HiltHomeFragment<VM extends AbsViewModel, VDB extends ViewDataBinding> extends HiltBaseFragment<VM, VDB> {

    public HiltHomeFragment(int contentLayout, int bindingVariable) {
        super(contentLayout, bindingVariable);
    }

    @Override
    public void injectOnce() {
        // The flag turns repeat calls into no-ops; it is set before inject runs.
        if (!injected) {
            injected = true;
            ((HomeInjector) generatedComponent()).inject((HomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
