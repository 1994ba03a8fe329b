package app.health

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Remembers the lifecycle owner found for a list view, so bindings of its items observe the
 * screen that shows them. Views are held weakly.
 */
object ViewLifecycleOwners {
    private val owners = WeakHashMap<View, WeakReference<LifecycleOwner>>()

    @Synchronized
    fun ownerFor(view: View): LifecycleOwner? {
        owners[view]?.get()?.let { return it }
        val owner = view.findViewTreeLifecycleOwner() ?: return null
        owners[view] = WeakReference(owner)
        return owner
    }

    @Synchronized
    fun clearOwners() {
        owners.clear()
    }
}
