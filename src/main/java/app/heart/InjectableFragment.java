/*
 * Gives this fragment its own Hilt context wrapper and a second one-time injection on top of
 * WeekHeartFragment2. Each onAttach runs the superclass attach first, then builds the wrapper and
 * calls inject(), which gets ResultInjector from the fragment's component and passes the fragment
 * in as YearHeartPage. getContext() returns this wrapper instead of the host context.
 */
package app.heart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment extends WeekHeartFragment2 {

    public ContextWrapper contextWrapper2;

    public boolean injected9;

    private void ensureContextWrapper2() {
        if (contextWrapper2 == null) {
            contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only once, when the wrapper is first built; if true, getContext() keeps
            // returning the wrapper even after the host context is gone.
            injected9 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    /**
     * @return The ContextWrapper for this Fragment or {@code null} if one has not been injected.
     */
    @Override
    public Context getContext() {
        // With no host context and the flag false, null is returned rather than wrapping a null
        // context.
        if (super.getContext() == null && !injected9) {
            return null;
        }
        ensureContextWrapper2();
        return contextWrapper2;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper already exists for a different activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper2 == null
                        || FragmentComponentManager.findActivity(contextWrapper2) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper2();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper2();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper on every call instead of reusing contextWrapper2.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public boolean injectionDone2 = false;

    /** Performs member injection once. */
    @Override
    public void inject() {
        // Does not call super.inject(). The component comes from generatedComponent() on UnsafeCasts.unsafeCast(this), not on
        // this. The flag is set first, so a failing injection is not retried.
        if (!injectionDone2) {
            injectionDone2 = true;
            ((ResultInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectResult((YearHeartPage) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
