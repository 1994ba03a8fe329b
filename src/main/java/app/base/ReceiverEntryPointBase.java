package app.base;

/**
 * 广播接收者需要注入的内容。
 */
public abstract class ReceiverEntryPointBase implements app.remote.RemoteServiceInjector, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ServiceComponent
{
}
