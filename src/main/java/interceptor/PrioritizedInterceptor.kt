/*
 * Defines a handler for PriorityInterceptorChain that can replace both the outgoing request and
 * the incoming response, ordered by priority.
 */
package interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

interface PrioritizedInterceptor {
    fun interceptRequest(chain: Interceptor.Chain, request: Request): Request
    fun interceptResponse(chain: Interceptor.Chain, response: Response): Response
    fun priority(): Int
}
