package app.privacy;

/**
 * The fragment component injects the privacy onboarding page through this type.
 */
public interface PrivacyInjector {
    void inject(PrivacyOnboardingFragment fragment);
}
