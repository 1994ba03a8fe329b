/*
 * Declares the dispatch contract and a factory that builds a handler from a target and a result.
 * FACTORY is the shared default, a ResultDispatcher.DispatcherFactory.
 */
package app.dispatch

import coil.request.ImageResult
import coil.transition.TransitionTarget

interface ResultHandler {

    /**
     * Dispatch the result to target.
     */
    fun dispatch()

    interface HandlerFactory {

        fun create(target: TransitionTarget, result: ImageResult): ResultHandler

        companion object {
            @JvmField
            val FACTORY: HandlerFactory = ResultDispatcher.DispatcherFactory()
        }
    }
}
