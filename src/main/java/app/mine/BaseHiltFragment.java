/*
 * Connects a data-binding fragment to a Hilt component. Both onAttach overloads first create a
 * wrapped context through ensureContext and then call injectOnce. injectOnce injects through the
 * component of a lazily built FragmentComponentManager. getContext and the layout inflater both
 * hand out the wrapped context instead of the host's, and the default ViewModel factory is wrapped
 * as well.
 */
package app.mine;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.xiaomi.fitness.baseui.AbsViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.about.binding.BaseDelegatingFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment<VM extends AbsViewModel, VDB extends ViewDataBinding> extends BaseDelegatingFragment<VM, VDB> implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean hasHiltContext;
    public ContextWrapper componentContext;
    public boolean injectionDone;

    public BaseHiltFragment(int layoutId, int themeId) {
        super(layoutId, themeId);
        componentLock = new Object();
        injectionDone = false;
    }

    @Override
    public Context getContext() {
        // Returns null only while the host context is null and hasHiltContext is false; in every
        // other case ensureContext runs first, so the wrapper returned is set.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = componentContext;
        // A wrapper left from an earlier attach must belong to this same activity; otherwise
        // checkState throws with the message given.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the usual path skip the lock, and the
        // second null check under componentLock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    public final void ensureContext() {
        if (componentContext == null) {
            // Wraps the context from super.getContext() rather than getContext(), which is
            // overridden here and calls back into this method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Runs the component's injection into this fragment only once.
    public void injectOnce() {
        if (!injectionDone) {
            // The flag is set before injecting, so a later onAttach skips injection even if this
            // inject call throws.
            injectionDone = true;
            MineInjector injector = (MineInjector) generatedComponent();
            injector.inject((MineFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodel.ViewModelFactoryUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
