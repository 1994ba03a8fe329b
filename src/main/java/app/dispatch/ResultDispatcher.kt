/*
 * Forwards a finished image request to a transition target: a success result's drawable goes to
 * onSuccess and an error result's drawable goes to onError. The nested factory builds one
 * dispatcher per target and result pair. All factory instances compare equal and share one hash
 * code.
 */
package app.dispatch

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.TransitionTarget

class ResultDispatcher(private val target: TransitionTarget, private val result: ImageResult) : ResultHandler {

    override fun dispatch() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    class DispatcherFactory : ResultHandler.HandlerFactory {
        override fun create(target: TransitionTarget, result: ImageResult): ResultHandler {
            return ResultDispatcher(target, result)
        }

        override fun equals(other: Any?): Boolean {
            return other is DispatcherFactory
        }

        override fun hashCode(): Int {
            return DispatcherFactory::class.java.hashCode()
        }
    }
}
