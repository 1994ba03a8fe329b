package builders;

import androidx.lifecycle.SavedStateHandle;

import app.base.ViewModelEntryPointBase;
import di.ViewModelHelper;

/**
 * Builds the component that creates the view models of one owner.
 */
public interface ViewModelBuilder {

    ViewModelBuilder savedStateHandle(SavedStateHandle handle);

    ViewModelBuilder viewModelHelper(ViewModelHelper helper);

    ViewModelEntryPointBase build();
}
