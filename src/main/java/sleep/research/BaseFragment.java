/*
 * Gives a plain Fragment Hilt support. It wraps its context on attach, creates its component
 * lazily under a lock, and injects once, passing this fragment as a BelvaViaChartsFragment to a
 * StateListener component. getContext, the layout inflater and the default view model factory all
 * use the wrapper or component. ensureContext always runs before inject in both onAttach
 * overloads.
 */
package sleep.research;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import component.ComponentOwner;
import component.ComponentProvider;
import dagger.hilt.internal.Preconditions;

import viewmodel.ViewModelFactoryUtils;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BaseFragment extends Fragment  implements ComponentOwner {
    /**
     * Reused after the first build, so every getContext call returns the same wrapper.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps answering with the wrapper after detach instead of returning
     * null.
     */
    public boolean contextInjected;
    /**
     * Volatile so the unlocked read in getComponentManager is safe for double-checked locking.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stops a second injection when both onAttach overloads are invoked.
     */
    public boolean injected = false;

    @Override
    public Context getContext() {
        // For example, detached with the flag false gives null; detached with the flag true gives
        // the existing wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        } else {
            this.ensureContext();
            return this.contextWrapper;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = this.contextWrapper;
        // Rejects reattachment to a different activity, because the stored wrapper still points at
        // the first one.
        Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get a wrapper bound to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Subclasses may override this to supply another manager; it is called at most once.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created on first use here.
        return this.getComponentManager().generatedComponent();
    }

    public final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The fix flag is read once, from the base context present when the wrapper is first
            // built.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    /**
     * The component must be a StateListener and this a BelvaViaChartsFragment, or the casts
     * throw.
     */
    public void inject() {
        if (!this.injected) {
            // Set before injecting, so a failing injection is not repeated on a later attach.
            this.injected = true;
            ((StateListener)this.generatedComponent()).inject((BelvaViaChartsFragment)ComponentProvider.cast(this));
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // The check is repeated inside the lock so two threads racing here create only one
        // manager.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory is handed to ViewModelFactoryUtils.wrapFactory together
        // with this fragment.
        return ViewModelFactoryUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
