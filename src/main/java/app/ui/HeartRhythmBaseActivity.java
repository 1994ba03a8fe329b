/*
 * Generic base for binding activities, typed by view model and data binding, that injects its
 * HeartRhythmAnalyzeActivity subclass once a context is available. The constructor adds a context
 * listener that calls inject. inject lazily creates an ActivityComponentManager under
 * componentLock, takes its generated component and casts it to HeartRhythmActivityInjector. The
 * default ViewModel factory is wrapped through ViewModelFactoryUtils.
 */
package app.ui;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.mi.zenvetor.heart.activity.HeartRhythmAnalyzeActivity;
import com.xiaomi.fitness.baseui.AbsViewModel;

import app.base2.BaseBindingActivity;

public abstract class HeartRhythmBaseActivity<VM extends AbsViewModel, VDB extends ViewDataBinding> extends BaseBindingActivity<VM, VDB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();
    /**
     * Volatile, so the unlocked first check in getComponentManager sees a fully constructed
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager = null;

    public boolean injected = false;

    public HeartRhythmBaseActivity() {
        super();
        // Must run in the constructor so the listener is in place before the activity's context
        // arrives.
        setupInjection();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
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
            // Flag is set before injecting, so later callbacks never inject twice. generatedComponent() must
            // implement HeartRhythmActivityInjector, or the cast throws ClassCastException.
            injected = true;
            ((HeartRhythmActivityInjector) generatedComponent()).inject((HeartRhythmAnalyzeActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, so the manager is built here on first use if inject
        // has not already built it.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodel.ViewModelFactoryUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
