/*
 * Creates the Hilt application component on demand through a component manager and injects the
 * application into it once. onCreate runs inject() before the parent's setup, so injected members
 * are ready there, and generatedComponent() is the shared route to the component.
 */
package app.base;

import app.health.HealthApplication;

import com.mi.research.SearchApplication;

public abstract class InjectingApplication extends HealthApplication implements component.ComponentOwner {


	/**
	 * 标记是否已经进行注入。
	 */
	public boolean injected = false;

	/**
	 * 组件管理器
	 */
	public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
			new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {

				@Override
				public Object get() {
					// Runs when the manager first needs the component; the module carries this
					// application as its context.
					return AppComponent.builder().appModule(
							new dagger.hilt.android.internal.modules.ApplicationContextModule(InjectingApplication.this)).build();
				}
			});

	/**
	 * 进行注入任务。
	 */
	public void inject()
	{
		if (!injected)
		{
			// Set before the injection call, so a nested inject() during injection returns without
			// injecting again.
			injected = true;
			((ApplicationComponent) generatedComponent()).injectApplication((SearchApplication) component.ComponentProvider.cast(this));
		}
	}

	@Override
	public void onCreate() {
		inject();
		super.onCreate();
	}

	/**
	 * 返回组件管理器。
	 * 
	 * @return 管理器对象。
	 */
	public final dagger.hilt.android.internal.managers.ApplicationComponentManager getComponentManager()
	{
		return componentManager;
	}

	/**
	 * 返回Hilt组件。
	 */
	@Override
	public final Object generatedComponent()
	{
		return getComponentManager().generatedComponent();
	}


}
