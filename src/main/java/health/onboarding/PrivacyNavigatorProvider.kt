/*
 * Entry-point interface that EntryPoints resolves to supply the PrivacyNavigator instance.
 */
package health.onboarding

interface PrivacyNavigatorProvider {

  fun privacyNavigator(): PrivacyNavigator
}
