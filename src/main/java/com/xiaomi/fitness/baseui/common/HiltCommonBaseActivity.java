/*
 * Injects CommonBaseActivity once, as soon as a context is available, through an activity
 * component manager that is created lazily under a lock. The component object is cast to
 * fragment.BloodPressureRecord to reach its inject method. The default ViewModel factory is
 * wrapped by ViewModelFactoryUtils, and the VM and VDB type parameters pass straight through to
 * BaseBindingActivity.
 */
package com.xiaomi.fitness.baseui.common;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseBindingActivity;

import com.xiaomi.fitness.baseui.AbsViewModel;

/**
 * Makes CommonBaseActivity a Hilt entry point, so the fragments it hosts can be injected.
 */
public abstract class HiltCommonBaseActivity<VM extends AbsViewModel, VDB extends ViewDataBinding> extends BaseBindingActivity<VM, VDB>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager = null;

    public boolean injected = false;

    public HiltCommonBaseActivity() {
        super();
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // This runs inside super.onCreate, so fields are injected before any subclass code
                // placed after that call.
                inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Checked again under the lock so that two threads racing past the first null
                    // check create only one manager. The volatile field makes the finished
                    // instance visible to the unlocked read.
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // Later calls find the flag set and return.
        if (!injected) {
            injected = true;
            ((fragment.BloodPressureRecord) generatedComponent()).inject((CommonBaseActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
