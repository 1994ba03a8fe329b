/*
 * Companion extensions that obtain a PrivacyNavigator from a Fragment's or a FragmentActivity's
 * EntryPoints through PrivacyNavigatorProvider. Callers can then write
 * PrivacyNavigator.getPrivacyNavigatorForFragment(this).
 */
package health.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import di.EntryPoints

fun PrivacyNavigator.Companion.getPrivacyNavigatorForFragment(fragment: Fragment): PrivacyNavigator =
    EntryPoints.getFromFragment(fragment, PrivacyNavigatorProvider::class.java).privacyNavigator()

fun PrivacyNavigator.Companion.getPrivacyNavigatorForActivity(activity: FragmentActivity): PrivacyNavigator =
    EntryPoints.getFromActivity(activity, PrivacyNavigatorProvider::class.java).privacyNavigator()
