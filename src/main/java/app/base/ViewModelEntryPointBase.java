package app.base;

/**
 * ViewModel中，需要注入的内容。
 */
public abstract class ViewModelEntryPointBase implements injectors.SyncableEntity, viewmodel.ViewModelHelper.Builder, dagger.hilt.internal.GeneratedComponent
{
}
