package interop;

import ej.d_2;

import app.about.binding.MainTab;

import app.injection.DeviceFragment;

/**
 * Returns the fragment the factory creates for the given fragment, passed through d_2.d.
 */
public final class ObservableAdapter implements vj.a_2 {
    public static MainTab adapt(ResearchPageFactory researchPageFactory, DeviceFragment fragment) {
        return d_2.d(researchPageFactory.createFragment(fragment));
    }
}
