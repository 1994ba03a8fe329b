package com.xiaomi.fitness.baseui

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

abstract class AbsViewModel : ViewModel(), DefaultLifecycleObserver {
    /**
     * Does nothing by default; overrides must accept a null bundle.
     */
    open fun onRestoreState(savedInstanceState: Bundle?) {}

    /**
     * Removes the entry now stored under key again if owner is destroyed before the returned
     * function is called (on the first delivery), so that key is loaded again later.
     */
    protected fun <K, V> dropIfUndelivered(cache: MutableMap<K, V>, key: K, owner: LifecycleOwner): () -> Unit {
        val entry = cache[key]
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && cache[key] === entry) cache.remove(key)
        }
        owner.lifecycle.addObserver(observer)
        return { owner.lifecycle.removeObserver(observer) }
    }
}
