/*
 * Adds Hilt injection to a binding fragment. onAttach builds a context wrapper once and injects
 * members through the component, cast to ServiceInjector. getContext and onGetLayoutInflater
 * expose that wrapper, and generatedComponent reads a FragmentComponentManager that is built
 * lazily under a lock.
 */
package sleep.research;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.xiaomi.fitness.baseui.AbsViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import component.ComponentOwner;
import component.ComponentProvider;
import dagger.hilt.internal.Preconditions;

import app.base2.BaseBindingFragment;
import viewmodel.ViewModelFactoryUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltViewModelFragment<VM extends AbsViewModel, VDB extends ViewDataBinding> extends BaseBindingFragment<VM, VDB> implements ComponentOwner {
    public ContextWrapper hiltContext;
    /**
     * Taken from FragmentGetContextFix when the wrapper is first built; when true, getContext goes
     * on returning the wrapper after the host context becomes null.
     */
    public boolean contextReady;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    // Hands out the Hilt context wrapper instead of the raw host context.
    @Override
    public Context getContext() {
        // Returns null only while the host context is null and contextReady is false. In every
        // other case, initContext either has a host to wrap or has already run.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return hiltContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = hiltContext;
        // Because hiltContext is never reset, a second attach to another Activity fails this
        // check.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Unlike the Activity overload, this one builds the wrapper and injects with no check on
        // an existing wrapper.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning onto a wrapper of the base inflater gives inflated views a context that carries
        // this fragment.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked: after creation, reads of the volatile field skip the lock, and the inner
        // test stops a racing thread from making a second manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void initContext() {
        // The wrapper is built once; later attaches reuse the first wrapper, which the Activity
        // overload of onAttach checks against.
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Runs the generated member injection only once.
    public void inject() {
        if (!injected) {
            // Set before injecting, so the second onAttach overload cannot inject again.
            // ComponentProvider.cast(this) must give a SleepEvaluateFragment or the cast
            // throws.
            injected = true;
            ((ServiceInjector) generatedComponent())
                    .inject((SleepEvaluateFragment) ComponentProvider.cast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryUtils.wrapFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

}
