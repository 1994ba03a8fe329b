package app.ui;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.mi.zenvetor.heart.activity.HeartRhythmAnalyzeActivity;
import com.xiaomi.fitness.baseui.AbsViewModel;

import app.base2.BaseBindingActivity;

public abstract class HeartRhythmBaseActivity<VM extends AbsViewModel, VDB extends ViewDataBinding> extends BaseBindingActivity<VM, VDB> implements dj.c_2 {

    public final Object componentLock = new Object();
    /**
     * Volatile for the double-checked creation below. The lock guarantees only one manager even
     * when first use races.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager = null;

    public boolean injected = false;

    public HeartRhythmBaseActivity() {
        super();
        setupInjection();
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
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
            // Flag is set before injecting, so later callbacks never inject twice. k() must
            // implement HeartRhythmActivityInjector, or the cast throws ClassCastException.
            injected = true;
            ((HeartRhythmActivityInjector) k()).inject((HeartRhythmAnalyzeActivity) dj.e_2.a(this));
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

    public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    @Override
    public final Object k() {
        return getComponentManager().k();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodel.ViewModelFactoryUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
