package app.dispatch

import app.result.ErrorResult
import app.result.Result
import app.result.SuccessResult

/**
 * Dispatches a single stored result; each dispatch() call hands the same result to the target
 * again.
 */
class ResultDispatcher(private val target: ResultTarget, private val result: Result) : ResultHandler {

    override fun dispatch() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.value())
            is ErrorResult -> target.onError(result.content())
        }
    }

    class DispatcherFactory : ResultHandler.HandlerFactory {
        override fun create(target: ResultTarget, result: Result): ResultHandler {
            return ResultDispatcher(target, result)
        }

        /**
         * The factory has no state, so any two instances are equal, and hashCode uses the class
         * hash to match.
         */
        override fun equals(other: Any?): Boolean {
            return other is DispatcherFactory
        }

        override fun hashCode(): Int {
            return DispatcherFactory::class.java.hashCode()
        }
    }
}
