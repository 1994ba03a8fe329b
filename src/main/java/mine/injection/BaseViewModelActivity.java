/*
 * Base for PersonInfomationActivity that adds lazy Hilt component setup and one-time injection on
 * top of BaseBindingActivity's view model and data binding types. The constructor registers a
 * context listener that triggers inject, which casts this activity to PersonInfomationActivity and
 * passes it to the generated component. The default view model factory is wrapped for Hilt.
 */
package mine.injection;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseBindingActivity;

import com.mi.research.mine.activity.PersonInfomationActivity;
import com.xiaomi.fitness.baseui.AbsViewModel;

import component.ComponentOwner;
import component.ComponentProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryUtils;

public abstract class BaseViewModelActivity<VM extends AbsViewModel, VDB extends ViewDataBinding> extends BaseBindingActivity<VM, VDB> implements ComponentOwner {

    /**
     * Volatile so threads outside the lock see the published manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseViewModelActivity() {
        addInjectionListener();
    }

    /**
     * Creates the manager lazily; the lock plus second null check keep it to one instance.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Runs once; injected is set before injecting, so a second context callback does nothing.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((PersonInfomationInjector) generatedComponent()).inject((PersonInfomationActivity) ComponentProvider.cast(this));
        }
    }

    public final void addInjectionListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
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

    /**
     * Wraps the superclass factory rather than replacing it.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
