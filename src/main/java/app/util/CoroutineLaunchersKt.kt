/*
 * Helpers that each build a new scope object with the given dispatcher, launch block in it and
 * return that scope. launchAndroidScope uses AndroidScope and launchScope uses ScopeJob.
 * launchWithLifecycle also passes the receiver and a lifecycle event to ScopeJob.
 */
package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.xiaomi.fitness.net.scope.AndroidScope
import app.scope.ScopeJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

fun launchAndroidScope(
    dispatcher: CoroutineDispatcher,
    block: suspend CoroutineScope.() -> Unit
): AndroidScope {
    return AndroidScope(dispatcher = dispatcher).launch(block)
}

fun launchScope(
    dispatcher: CoroutineDispatcher,
    block: suspend CoroutineScope.() -> Unit
): ScopeJob {
    return ScopeJob(dispatcher = dispatcher).launch(block)
}

/**
 * Launches [block] in a scope bound to this lifecycle owner; lifeEvent defaults to ON_DESTROY.
 */
fun LifecycleOwner.launchWithLifecycle(
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    block: suspend CoroutineScope.() -> Unit
): ScopeJob {
    // With the default dispatcher, block starts on Dispatchers.Default, a background pool, not the
    // main thread.
    return ScopeJob(
        lifecycleOwner = this,
        lifeEvent = lifeEvent,
        dispatcher = dispatcher
    ).launch(block)
}
