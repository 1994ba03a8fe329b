/*
 * Adds Hilt member injection to a data-binding fragment. On attach, the host context is wrapped in
 * a Hilt fragment context, a FragmentComponentManager is built lazily, and the fragment is
 * injected once as a LatestSportRecordFragment through BindingInjector. getContext, the layout
 * inflater and the view-model factory all go through that wrapper or component.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.xiaomi.fitness.baseui.AbsViewModel;

import app.base2.BaseBindingFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBindingFragment<VM extends AbsViewModel, VDB extends ViewDataBinding> extends BaseBindingFragment<VM, VDB> implements GeneratedComponentManager {

    /**
     * Hilt wrapper around the host context. It is created on the first attach and returned by
     * getContext from then on.
     */
    public ContextWrapper baseContext;
    /**
     * Taken from Hilt's getContext-fix flag. When true, getContext keeps returning the wrapper
     * after the fragment's own context is null.
     */
    public boolean contextInjected;
    /**
     * Volatile, so the double-checked creation in getComponentManager publishes a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    public HiltBindingFragment(int layoutId, int viewModelId) {
        super(layoutId, viewModelId);
    }

    @Override
    public Context getContext() {
        // Before attach, or when the own context is null and the flag is false, this returns null
        // instead of wrapping nothing.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return baseContext;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when no wrapper exists yet, or when the wrapper's activity
        // is the activity now attaching.
        Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Because of injectionDone, injection still happens once if both onAttach overloads run.
        injectIfNeeded();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a clone of the inflater whose context is wrapped by Hilt for this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The unlocked read skips locking once the manager exists. The second check inside the
        // lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public final void initContextWrapper() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        if (!injectionDone) {
            // Set before injecting, so any later or re-entrant call does nothing.
            injectionDone = true;
            ((BindingInjector) generatedComponent()).inject((LatestSportRecordFragment) UnsafeCasts.unsafeCast(this));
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory through viewmodel.ViewModelFactoryUtils, passing this
        // fragment.
        return viewmodel.ViewModelFactoryUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
