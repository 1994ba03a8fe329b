package builders;

import androidx.lifecycle.SavedStateHandle;

import app.base.ViewModelEntryPointBase;
import dagger.hilt.android.ViewModelLifecycle;

/**
 * Builds the component that creates the view models of one owner.
 */
public interface ViewModelBuilder {

    ViewModelBuilder savedStateHandle(SavedStateHandle handle);

    ViewModelBuilder viewModelLifecycle(ViewModelLifecycle helper);

    ViewModelEntryPointBase build();
}
