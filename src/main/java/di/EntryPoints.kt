package di

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.Contexts

/**
 * Looks up entry points from Android components.
 */
object EntryPoints {
    /**
     * Returns the entry point from the application of a [Context].
     *
     * @param context the [Context] whose application is used.
     * @param entryPoint the entry point interface.
     * @return the entry point instance.
     */
    @JvmStatic
    fun <T> getFromContext(context: Context, entryPoint: Class<T>): T {
        // Any context, such as an activity or a service, resolves to the application-level
        // component.
        val appContext = context.applicationContext
        return dagger.hilt.EntryPoints.get(Contexts.getApplication(appContext), entryPoint)
    }

    /**
     * Returns the entry point from an [Activity].
     *
     * @param activity the [Activity] to look up.
     * @param entryPoint the entry point interface.
     * @return the entry point instance.
     */
    @JvmStatic
    fun <T> getFromActivity(activity: Activity, entryPoint: Class<T>): T {
        // Resolves against the activity itself, not its application.
        return dagger.hilt.EntryPoints.get(activity, entryPoint)
    }

    /**
     * Returns the entry point from a [Fragment].
     *
     * @param fragment the [Fragment] to look up.
     * @param entryPoint the entry point interface.
     * @return the entry point instance.
     */
    @JvmStatic
    fun <T> getFromFragment(fragment: Fragment, entryPoint: Class<T>): T {
        // Resolves against the fragment itself, not its activity or application.
        return dagger.hilt.EntryPoints.get(fragment, entryPoint)
    }
}
