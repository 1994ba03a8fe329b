package builders;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the component retained across an activity's configuration changes. The retained
 * component takes no saved-state holder, so the holder is not kept.
 */
public interface RetainedBuilder extends ActivityRetainedComponentBuilder {

    @Override
    default RetainedBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
    }
}
