package viewmodel;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;
import java.util.Set;

import builders.ViewModelBuilder;
import dagger.hilt.EntryPoints;
import dagger.internal.Provider;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * View model factories of injected activities and fragments: a view model whose class name is one
 * of the component's keys is built by a new view model component; any other class goes to the
 * default factory.
 */
public final class ViewModelFactoryUtils {

    private ViewModelFactoryUtils() {
    }

    /**
     * Entry point of an activity component.
     */
    public interface Factory {
        InternalFactoryFactory viewModelFactoryBuilder();
    }

    /**
     * Entry point of a fragment component.
     */
    public interface Builder {
        InternalFactoryFactory viewModelFactoryBuilder();
    }

    /**
     * Entry point of a view model component: providers by view model class name.
     */
    public interface ViewModelMap {
        Map<String, Provider<ViewModel>> viewModelMap();
    }

    public static ViewModelProvider.Factory wrapFactory(ComponentActivity activity,
            ViewModelProvider.Factory delegateFactory) {
        return EntryPoints.get(activity, Factory.class).viewModelFactoryBuilder()
                .create(delegateFactory);
    }

    public static ViewModelProvider.Factory wrapFactory(Fragment fragment,
            ViewModelProvider.Factory delegateFactory) {
        return EntryPoints.get(fragment, Builder.class).viewModelFactoryBuilder()
                .create(delegateFactory);
    }

    /**
     * Holds the keys and the view model component builder of one activity component.
     */
    public static final class InternalFactoryFactory {
        private final Set<String> keys;
        private final ViewModelBuilder viewModelBuilder;

        public InternalFactoryFactory(Set<String> keys, ViewModelBuilder viewModelBuilder) {
            this.keys = keys;
            this.viewModelBuilder = viewModelBuilder;
        }

        ViewModelProvider.Factory create(ViewModelProvider.Factory delegateFactory) {
            return new InjectingFactory(keys, delegateFactory, viewModelBuilder);
        }
    }

    private static final class InjectingFactory implements ViewModelProvider.Factory {
        private final Set<String> keys;
        private final ViewModelProvider.Factory delegateFactory;
        private final ViewModelBuilder viewModelBuilder;

        InjectingFactory(Set<String> keys, ViewModelProvider.Factory delegateFactory,
                ViewModelBuilder viewModelBuilder) {
            this.keys = keys;
            this.delegateFactory = delegateFactory;
            this.viewModelBuilder = viewModelBuilder;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass,
                @NonNull CreationExtras extras) {
            if (!keys.contains(modelClass.getName())) {
                return delegateFactory.create(modelClass, extras);
            }
            return createInjected(modelClass, SavedStateHandleSupport.createSavedStateHandle(extras));
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (!keys.contains(modelClass.getName())) {
                return delegateFactory.create(modelClass);
            }
            return createInjected(modelClass, new SavedStateHandle());
        }

        @SuppressWarnings("unchecked")
        private <T extends ViewModel> T createInjected(Class<T> modelClass, SavedStateHandle handle) {
            RetainedLifecycleImpl helper = new RetainedLifecycleImpl();
            ViewModelMap component = (ViewModelMap) viewModelBuilder.savedStateHandle(handle)
                    .viewModelLifecycle(helper).build();
            Provider<ViewModel> provider = component.viewModelMap().get(modelClass.getName());
            if (provider == null) {
                throw new IllegalStateException("No view model provider for " + modelClass.getName());
            }
            T viewModel = (T) provider.get();
            // The helper's clear listeners run when the view model is cleared.
            viewModel.addCloseable(helper::dispatchOnCleared);
            return viewModel;
        }
    }
}
