package app.dispatch

import app.result.Result

interface ResultHandler {

    /**
     * Dispatch the result to target.
     */
    fun dispatch()

    interface HandlerFactory {

        fun create(target: ResultTarget, result: Result): ResultHandler

        // Shared default factory; @JvmField exposes it to Java as a plain static field.
        companion object {
            @JvmField
            val FACTORY: HandlerFactory = ResultDispatcher.DispatcherFactory()
        }
    }
}
