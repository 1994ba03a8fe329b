/*
 * Adds Hilt context wrapping and one-time injection on top of WeekMonthFragment. It keeps no
 * component manager of its own. Instead, inject reaches the component through
 * ComponentProvider.cast(this) as a ComponentOwner and passes this fragment, cast to
 * MonthFragment, to the component's onSelected. Both onAttach overloads build the wrapper first
 * and then inject.
 */
package sleep.research;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import component.ComponentOwner;
import component.ComponentProvider;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BaseDialogFragment extends WeekMonthFragment {
    public ContextWrapper contextWrapper;
    public boolean contextInjected;
    /**
     * Makes the body of inject run at most once per instance, even if both onAttach overloads
     * fire.
     */
    public boolean injected8 = false;

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Null only when detached and the fix flag is false; otherwise the lazily built wrapper is
        // returned.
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
        // A repeated attach must resolve to the same activity, since the wrapper made on the first
        // attach is kept.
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
        // Views inflated through this clone see a context wrapper bound to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void inject() {
        if (!this.injected8) {
            this.injected8 = true;
            // This instance must be a ComponentOwner whose component is a ValueListener, and also
            // a MonthFragment, or the casts throw.
            ValueListener valueListener = (ValueListener)((ComponentOwner)ComponentProvider.cast(this)).generatedComponent();
            valueListener.onSelected((MonthFragment)ComponentProvider.cast(this));
        }
    }
}
