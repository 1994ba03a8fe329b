package app.base;

/**
 * Service需要注入的内容。
 */
public abstract class ServiceEntryPointBase implements dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ActivityRetainedComponent
{


}
