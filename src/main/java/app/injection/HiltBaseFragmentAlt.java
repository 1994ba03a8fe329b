/*
 * Same Hilt wiring as HiltBaseFragment, except that injection goes through FragmentInjector and
 * treats the fragment as a DeviceDetailFragment. Attaching wraps the host context once, checks
 * that the activity has not changed between attaches, and injects a single time. The component
 * manager is built lazily under a lock. getContext, the inflater and the default ViewModel factory
 * route through the wrapped context or component.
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

public abstract class HiltBaseFragmentAlt<VM extends AbsViewModel, VDB extends ViewDataBinding> extends BaseDelegatingFragment<VM,VDB> implements GeneratedComponentManager<Object> {
    /**
     * Built once by ensureComponentContext and then reused; it is never replaced while the
     * fragment lives.
     */
    public ContextWrapper componentContext;
    public boolean componentContextIsHilt;
    /**
     * Volatile pairs with componentLock, so the lazily created manager is safely visible to other
     * threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * Set to true on the first injectOnce call and never reset.
     */
    public boolean injected = false;

    public HiltBaseFragmentAlt(int contentLayout, int bindingVariable) {
        super(contentLayout, bindingVariable);
    }

    @Override
    public Context getContext() {
        // Returns null only before a base context exists while componentContextIsHilt is false; in
        // every other case the wrapper is built if needed and returned.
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
        // Fails with IllegalStateException when the stored wrapper resolves to an activity other
        // than the one now attaching.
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
        // Inflation uses a clone whose context is a component-aware wrapper around the inflater.
        return superLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @NonNull
    public final FragmentComponentManager getComponentManager() {
        // Skips the lock once the manager exists; the repeated null check inside the lock keeps
        // creation to a single manager.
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
            // Runs after super.onAttach in both overloads, when super.getContext() holds the host
            // context. The flag is read from the library for the same context.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContextIsHilt = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injects this fragment through the generated component, only on the first call.
     */
    public void injectOnce() {
        // The flag is set before the cast and inject call, so a second onAttach overload does not
        // inject the fragment again.
        if(!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((DeviceDetailFragment) UnsafeCasts.unsafeCast(HiltBaseFragmentAlt.this));
        }
    }

    @SuppressWarnings("LiteralClassName")
    @NonNull
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited default factory is wrapped so ViewModels built through it can use this
        // fragment's component.
        return viewmodel.ViewModelFactoryUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
