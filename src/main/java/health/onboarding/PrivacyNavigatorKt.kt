package health.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Both overloads look up a PrivacyNavigatorProvider for the host and return its navigator.
 */
fun PrivacyNavigator.Companion.get(fragment: Fragment): PrivacyNavigator =
    vi.b_2.c(fragment, PrivacyNavigatorProvider::class.java).getPrivacyNavigator()

fun PrivacyNavigator.Companion.get(activity: FragmentActivity): PrivacyNavigator =
    vi.b_2.a(activity, PrivacyNavigatorProvider::class.java).getPrivacyNavigator()
