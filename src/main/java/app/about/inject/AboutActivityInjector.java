package app.about.inject;

import com.mi.research.about.AboutActivity;

/**
 * Implemented by the object that HiltAboutActivity gets from generatedComponent() and casts to this type before
 * injecting.
 */
public interface AboutActivityInjector {
    void inject2(AboutActivity activity);
}
