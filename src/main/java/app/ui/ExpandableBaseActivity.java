/*
 * Hilt base activity that injects its ExpandableActivity subclass once a context is available. The
 * constructor registers a listener whose callback calls inject. inject lazily builds an
 * ActivityComponentManager, fetches its generated component and casts it to
 * ExpandableActivityInjector. The default ViewModel factory is also wrapped through
 * ViewModelFactoryUtils.
 */
package app.ui;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.mi.zenvetor.heart.activity.ExpandableActivity;

import app.base2.BaseActivity;

public abstract class ExpandableBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();
    /**
     * Being volatile lets the double-checked creation in getComponentManager publish a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager = null;

    public boolean injected = false;

    public ExpandableBaseActivity() {
        super();
        // Registered in the constructor so that the listener exists before the context-available
        // callback fires.
        setupInjection();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Checked once without the lock and again inside it, so only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // Set before injecting, so repeated callbacks after the first do nothing. The cast
            // throws ClassCastException if generatedComponent() does not implement ExpandableActivityInjector.
            injected = true;
            ((ExpandableActivityInjector) generatedComponent()).inject((ExpandableActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    public final void setupInjection() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Overridable factory for the manager, called at most once by getComponentManager.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodel.ViewModelFactoryUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
