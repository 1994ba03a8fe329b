/*
 * Launches coroutines on GlobalScope, so the returned Job belongs to no caller's scope and runs
 * until it finishes or is cancelled through that Job. The three helpers fix the dispatcher to
 * Main, IO or Default and all go through launchWithContext, with the start mode defaulting to
 * CoroutineStart.DEFAULT.
 */
package app.process

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun launchWithContext(
    context: CoroutineContext,
    start: CoroutineStart,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return GlobalScope.launch(context, start, block)
}

fun launchOnMain(
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launchWithContext(Dispatchers.Main, start, block)
}

fun launchOnIO(
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launchWithContext(Dispatchers.IO, start, block)
}

fun launchOnDefault(
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launchWithContext(Dispatchers.Default, start, block)
}
