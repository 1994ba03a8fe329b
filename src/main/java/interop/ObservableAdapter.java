package interop;

import dagger.internal.Preconditions;

import app.about.binding.MainTab;

import app.injection.DeviceFragment;

/**
 * Returns the fragment the factory creates for the given fragment, passed through Preconditions.checkNotNullFromProvides.
 */
public final class ObservableAdapter implements vj.a_2 {
    public static MainTab adapt(ResearchPageFactory researchPageFactory, DeviceFragment fragment) {
        return Preconditions.checkNotNullFromProvides(researchPageFactory.createFragment(fragment));
    }
}
