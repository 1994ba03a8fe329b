/*
 * Injects this activity with Hilt. The constructor registers a context-available listener, and the
 * first callback pulls the generated component from a lazily built ActivityComponentManager and
 * injects through BelvaViaInjector. componentManager() uses double-checked locking on
 * componentLock, and the volatile field publishes the finished manager to other threads. The
 * injected flag limits injection to one run per instance.
 */
package sleep.hilt;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseBindingActivity;

import com.mi.sleep_research.activity.BelvaViaAnalyzeActivity;
import com.xiaomi.fitness.baseui.AbsViewModel;

import component.ComponentOwner;
import component.ComponentProvider;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodel.ViewModelFactoryUtils;

/**
 * Injection casts the unwrapped instance to BelvaViaAnalyzeActivity, so any other subclass
 * fails with ClassCastException.
 */
public abstract class HiltBaseFragment<VM extends AbsViewModel, VDB extends ViewDataBinding> extends BaseBindingActivity<VM, VDB> implements ComponentOwner {
	public final Object componentLock;
	public volatile ActivityComponentManager componentManager;
	public boolean injected;

	public HiltBaseFragment() {
		componentLock = new Object();
		injected = false;
		// Registering in the constructor makes sure the listener exists before the activity's
		// context becomes available.
		setupInjection();
	}

	// Lazily creates the component manager with double-checked locking
	public final ActivityComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	public void injectIfNeeded() {
		if (!injected) {
			// Set before injecting, so a repeated callback never injects twice.
			injected = true;
			((BelvaViaInjector) generatedComponent()).inject((BelvaViaAnalyzeActivity) ComponentProvider.cast(this));
		}
	}

	// Injection runs once a context becomes available
	public final void setupInjection() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				injectIfNeeded();
			}
		});
	}

	public ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The framework's default factory is passed to ViewModelFactoryUtils.wrapFactory, and its
		// result becomes the default.
		return ViewModelFactoryUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
