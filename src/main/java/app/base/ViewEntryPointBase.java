package app.base;

/**
 * 应用程序组件需要注入的内容。
 */
public abstract class ViewEntryPointBase implements app.instance.InstanceProvider, app.command.ipc.HealthApiService, app.services.ServiceLocator, app.device.ModuleProvider, app.track.api.OneTrackProvider, app.track.impl.TrackerProvider, ApplicationComponent, account2.AccountComponent, app.service.remote.DataServiceProvider, app.service.remote.RemoteServiceProvider, app.remote3.ServiceProvider, app.service2.ServiceProvider, app.net.BaseRequest.RequestPoint, app.util.ScopeProvider, app.remote.BinderPoolProvider, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, dagger.hilt.components.SingletonComponent
{
}
