/*
 * Connects a Hilt fragment component to a data-binding fragment whose members are injected as a
 * DeviceFragment. On attach, it wraps the host context in a component-aware ContextWrapper, checks
 * that the fragment is not attached again to a different activity, and injects once through
 * ActivityInjector. The component manager is created lazily under double-checked locking.
 * getContext, the layout inflater and the default ViewModel factory all go through the wrapped
 * context or the component.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.about.binding.BaseDelegatingFragment;

import com.xiaomi.fitness.baseui.AbsViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment<VM extends AbsViewModel, VDB extends ViewDataBinding> extends BaseDelegatingFragment<VM,VDB> implements GeneratedComponentManager<Object> {
    /**
     * Created on the first ensureComponentContext call and kept for the fragment's lifetime, so
     * later calls reuse it.
     */
    public ContextWrapper componentContext;
    public boolean componentContextIsHilt;
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * Guards injectOnce: once true, no further injection happens.
     */
    public boolean injected = false;

    public HiltBaseFragment(int contentLayout, int bindingVariable) {
        super(contentLayout, bindingVariable);
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment has no base context and componentContextIsHilt is
        // false. Otherwise the wrapper is returned, even when super.getContext() is null.
        if (super.getContext() == null && !componentContextIsHilt) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Throws IllegalStateException if an earlier attach already wrapped a context that belongs
        // to another activity.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a component-aware wrapper, so views inflated through it get
        // that wrapper as their context.
        return superLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @NonNull
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // Both onAttach overloads call this after super.onAttach, when super.getContext()
            // returns the host context. componentContextIsHilt is set together with the wrapper,
            // from the library flag for that context.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContextIsHilt = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injects this fragment through the generated component, only on the first call.
     */
    public void injectOnce() {
        // Both onAttach overloads call this, so setting the flag before injecting keeps injection
        // to the first call.
        if(!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent()).inject((DeviceFragment) UnsafeCasts.unsafeCast(HiltBaseFragment.this));
        }
    }

    @SuppressWarnings("LiteralClassName")
    @NonNull
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so ViewModels created through it can draw on this fragment's
        // component.
        return viewmodel.ViewModelFactoryUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
