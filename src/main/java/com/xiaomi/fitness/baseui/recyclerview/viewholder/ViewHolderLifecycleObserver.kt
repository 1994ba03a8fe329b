package com.xiaomi.fitness.baseui.recyclerview.viewholder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Moves a view holder's registry along with the adapter's lifecycle, and lets go of the owner
 * once it is destroyed.
 */
class ViewHolderLifecycleObserver(
    private val ownerLifecycle: Lifecycle,
    private val holderRegistry: LifecycleRegistry
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        holderRegistry.handleLifecycleEvent(event)
        if (event == Lifecycle.Event.ON_DESTROY) {
            ownerLifecycle.removeObserver(this)
        }
    }
}
