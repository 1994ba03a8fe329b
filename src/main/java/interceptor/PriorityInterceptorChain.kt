/*
 * Wraps a set of PrioritizedInterceptor handlers in a single OkHttp Interceptor. Handlers are
 * sorted once by descending priority. Each one rewrites the request in that order before
 * chain.proceed, and then the response in the same order. The result of each handler feeds the
 * next.
 */
package interceptor

import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class PriorityInterceptorChain(beforeHandlers: Set<PrioritizedInterceptor>) : Interceptor {
    // Higher priority handlers run first
    private var handlers: List<PrioritizedInterceptor> = beforeHandlers.sortedWith { o1, o2 -> o2.priority() - o1.priority() }

    /**
     * Requests and responses pass through the handlers in the same order, not in reverse. A
     * handler with priority 10 therefore sees the request first and also the response first.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = applyRequestInterceptors(chain, chain.request())
        var response = chain.proceed(request)

        if (handlers.isNotEmpty()) {
            for (interceptor in handlers) {
                response = interceptor.interceptResponse(chain, response)
            }
        }

        response = checkDateHeader(chain, response)

        return response
    }

    private fun applyRequestInterceptors(chain: Interceptor.Chain, request: Request): Request {
        // With an empty handler list, the original request is returned unchanged.
        var originRequest = request
        if (handlers.isNotEmpty()) {
            for (interceptor in handlers) {
                originRequest = interceptor.interceptRequest(chain, originRequest)
            }
        }

        return originRequest
    }

    private fun checkDateHeader(chain: Interceptor.Chain, response: Response): Response {
        val dateHeader = response.header("Date")
        TextUtils.isEmpty(dateHeader)

        return response
    }
}
