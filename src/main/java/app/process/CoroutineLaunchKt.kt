package app.process

import bk.CoroutineContext
import fn.BuildersKt
import fn.CoroutineScope
import fn.CoroutineStart
import fn.Dispatchers
import fn.GlobalScope
import fn.Job

/**
 * The returned Job is the only handle to the launched work; nothing here keeps or cancels it.
 */
fun launchWithContext(
    context: CoroutineContext,
    start: CoroutineStart,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return BuildersKt.c(GlobalScope.g, context, start, block)
}

/**
 * The start mode defaults to CoroutineStart.DEFAULT; pass another one to change when the block
 * begins.
 */
fun launchOnMain(
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launchWithContext(Dispatchers.b(), start, block)
}

fun launchOnIO(
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launchWithContext(Dispatchers.c(), start, block)
}

fun launchOnDefault(
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launchWithContext(Dispatchers.a(), start, block)
}
