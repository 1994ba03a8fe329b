/*
 * Injects SportAnalyzeResultActivity once, as soon as a context is available, through one activity
 * component manager that is created lazily. The component object is cast to data.ChangeEvent to
 * reach its inject method. The default ViewModel factory is handed to
 * ViewModelFactoryUtils.wrapFactory before use.
 */
package com.mi.zenvetor.sport.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;

/**
 * Makes SportAnalyzeResultActivity a Hilt entry point, so its record fragments can be injected.
 */
public abstract class SportAnalyzeResultBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager = null;

    public boolean injected = false;

    public SportAnalyzeResultBase() {
        super();
        // The listener fires inside super.onCreate, so injected fields are already set for any
        // subclass code placed after that call.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second check under the lock stops two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // Later calls find the flag set and return, so fields are injected at most once.
        if (!injected) {
            injected = true;
            ((data.ChangeEvent) generatedComponent()).inject((SportAnalyzeResultActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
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
