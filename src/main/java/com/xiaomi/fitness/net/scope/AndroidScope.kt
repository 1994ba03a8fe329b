package com.xiaomi.fitness.net.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine scope for UI work: blocks run on [dispatcher], a failure goes to the catch handler
 * instead of crashing, and with a lifecycle owner the scope is cancelled at [lifeEvent].
 */
open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope {

    private var catchBlock: (AndroidScope.(Throwable) -> Unit)? = null

    private var lastJob: Job? = null

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        catchBlock?.invoke(this, throwable)
    }

    override val coroutineContext: CoroutineContext =
        dispatcher + exceptionHandler + SupervisorJob()

    init {
        lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == lifeEvent) cancel()
        })
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        lastJob = (this as CoroutineScope).launch(block = block)
        return this
    }

    /**
     * Runs [block] once the block launched before it has finished.
     */
    fun then(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        val previous = lastJob
        return launch {
            previous?.join()
            block()
        }
    }

    fun catch(block: AndroidScope.(Throwable) -> Unit): AndroidScope {
        catchBlock = block
        return this
    }

    fun cancel() {
        coroutineContext.cancel()
    }
}
