/*
 * Runs one service call in a coroutine, converts its result through the application's response
 * converter and passes it to a success callback. Failures, including a null result, are turned
 * into ApiException and passed to the error callback set with onError, so onError must be chained
 * before success. How the call is launched depends on whether the scope is an AndroidScope.
 */
package app.net

import api.response.ApiException
import app.log.AppLogger
import app.process.getApplication
import app.util.ScopeProvider
import com.xiaomi.fitness.net.scope.AndroidScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HttpFlow<T, B>(
    private val scope: CoroutineScope,
    private val service: T,
    private val request: suspend T.() -> B
) {
    private var flowBlock: (suspend CoroutineScope.() -> Unit)? = null

    private var errorHandler: ((ApiException) -> Unit)? = null

    private val defaultInnerErrorHandler = CoroutineExceptionHandler { _, throwable ->
        notifyError(throwable)
    }

    fun buildErrorResponse(throwable: Throwable): ApiException {
        AppLogger.logInfoDefault("HttpFlow:Cannot get Response because throw $throwable")
        return di.EntryPoints.getFromContext(getApplication(), ScopeProvider::class.java)
            .scope.httpResultHandler.convertError(throwable)
    }

    private suspend fun <R> handleResponse(): R {
        // A null result becomes ApiException.emptyData, so it reaches the error callback instead
        // of success.
        val data = request(service) ?: throw ApiException.emptyData
        return di.EntryPoints.getFromContext(getApplication(), ScopeProvider::class.java)
            .scope.httpResultHandler.convertResponse<B, R>(data)
    }

    fun <R> success(block: (R) -> Unit) {
        if (scope is AndroidScope) {
            scope.launch { flowBlock }
                .catch { throwable ->
                    notifyError(throwable)
                }
                .then { block(handleResponse()) }
        } else {
            scope.launch(scope.coroutineContext + defaultInnerErrorHandler) {
                block(handleResponse())
            }
        }
    }

    private fun notifyError(throwable: Throwable) {
        // With no handler set, the error is dropped, and buildErrorResponse, with its log line, is
        // never called.
        errorHandler?.invoke(buildErrorResponse(throwable))
    }

    fun onError(block: (e: ApiException) -> Unit): HttpFlow<T, B> {
        this.errorHandler = block
        return this
    }
}
