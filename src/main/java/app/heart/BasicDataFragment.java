package app.heart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.expandable.GroupTime;
import app.expandable.BaseMonthExpandableAllRecordsFragment;

import com.zenvetor.fitness.BasicDataViewModel;
import com.mi.fitness.data.export.data.ITimeData;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Wraps the context with FragmentComponentManager and runs member injection once, handing this
 * fragment to a ShapeInjector.
 */
public abstract class BasicDataFragment<VM extends BasicDataViewModel, W extends GroupTime, D extends ITimeData>
        extends BaseMonthExpandableAllRecordsFragment<VM, W, D> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * volatile is required for the double-checked locking in getComponentManager to publish a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;

    public boolean injected;

    /**
     * Creates a new component manager.
     * Subclasses may override this method to provide another {@link FragmentComponentManager}.
     *
     * @return a {@link FragmentComponentManager}.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The wrapper is built only once. Later calls keep the first wrapper and the injected value
     * read alongside it.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    /**
     * @return The ContextWrapper for this Fragment or {@code null} if one has not been injected.
     */
    @Override
    public Context getContext() {
        // Returns null only when there is no base context and injected is false. If injected is
        // true, the earlier wrapper keeps being returned after detach.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override final public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the component manager for this fragment, creating it lazily with double-checked locking.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on first attach, when no wrapper exists yet, or on re-attach to the
        // activity the wrapper was built from. That is why it runs before ensureContextWrapper.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads call inject(), and androidx may route one attach through both.
        // The flag makes the second call a no-op.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * This flag is never reset, so a detached and re-attached fragment is not injected again.
     */
    public boolean injectionDone = false;

    /** Performs member injection once. */
    public void inject() {
        if (!injectionDone) {
            // The flag is set before the call, so a throwing injection is not retried. The casts
            // throw ClassCastException if generatedComponent() or UnsafeCasts.unsafeCast(this) yields another type.
            injectionDone = true;
            ((ShapeInjector) generatedComponent()).injectShape((ActiveMeasureFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodel.ViewModelFactoryUtils.wrapFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

}
