/*
 * Base activity that wires Hilt member injection into BaseBindingActivity. The constructor
 * registers a context-available callback, so injection runs once the context exists, and the
 * injected flag keeps it to once per instance. Injection takes the generated component from the
 * lazily built ActivityComponentManager, casts it to MainActivityInjector and injects this
 * activity as a MainActivity. The default ViewModel factory is replaced by ViewModelFactoryUtils
 * wrapping the base factory.
 */
package app.main;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.mi.research.main.MainActivity;
import com.xiaomi.fitness.baseui.AbsViewModel;

import app.base2.BaseBindingActivity;
import component.ComponentOwner;
import component.ComponentProvider;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodel.ViewModelFactoryUtils;

public abstract class HiltVmActivity<VM extends AbsViewModel, VDB extends ViewDataBinding> extends BaseBindingActivity<VM, VDB> implements ComponentOwner {
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a manager written by
     * another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public HiltVmActivity() {
        super();
        this.componentLock = new Object();
        this.injected = false;
        registerInjector();
    }

    // Lazily creates the component manager using double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectOnce() {
        // The flag makes repeated context-available callbacks inject only once.
        if (!this.injected) {
            this.injected = true;
            ((MainActivityInjector) this.generatedComponent()).inject((MainActivity) ComponentProvider.cast(this));
        }
    }

    // Injects the activity's members as soon as its context is available.
    public final void registerInjector() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
