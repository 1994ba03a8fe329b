package app.base;

/**
 * ViewModel中，需要注入的内容。
 */
public abstract class ViewModelEntryPointBase implements viewmodel.ViewModelFactoryUtils.ViewModelMap, dagger.hilt.internal.GeneratedComponent
{
}
