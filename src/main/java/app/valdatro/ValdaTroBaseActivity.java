/*
 * Performs Hilt member injection for ValdaTroActivity. A context-available listener registered in
 * the constructor calls injectOnce. injectOnce obtains the lazily created
 * ActivityComponentManager's component and injects through ValdaTroInjector. The default
 * view-model factory is wrapped by Hilt's activity factory.
 */
package app.valdatro;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.mi.research.valdaTro.ValdaTroActivity;

import app.base2.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects ValdaTroActivity members once through Hilt's activity component.
 */
public abstract class ValdaTroBaseActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile, so the double-checked creation in getComponentManager publishes a complete
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectOnce. It is set before injecting, so injection runs at most once per instance.
     */
    public boolean injected = false;

    public ValdaTroBaseActivity() {
        super();
        // Registered in the constructor, so the listener is in place before the activity's context
        // becomes available.
        addContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // The lock is taken only while the manager is still null. The inner check keeps two
        // threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((ValdaTroInjector) generatedComponent()).inject((ValdaTroActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                injectOnce();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory with Hilt's activity view-model factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
