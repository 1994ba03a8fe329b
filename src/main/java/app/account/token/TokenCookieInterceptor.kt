/*
 * Adds Cookie and Token headers built from a service token to outgoing requests, and retries
 * requests that come back 401. Both interceptors go through withCookies, which takes the login
 * policy from the URL's secret data, finds the SidTokenProvider for the host, gets a token from
 * the ServiceTokenManager and turns the provider's extras into headers. On a 401, the retry holds
 * a one-permit semaphore, reuses or force-refreshes the token, and records the server clock
 * offset.
 */
package app.account.token

import account.token.AccessToken
import account2.logDebug
import account2.logTrace
import api.response.ApiException
import app.log.AppLogger
import app.net.url.ApiFactory
import interceptor.PrioritizedInterceptor
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.Date
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * Interceptor add http cookie from [AccessToken] using the given cookie fetchers.
 */
class TokenCookieInterceptor(
    private val cookieFetchers: dagger.Lazy<Map<String, SidTokenProvider>>,
    private val tokenManager: ServiceTokenManager,
    private val apiHolder: ApiFactory,
) : PrioritizedInterceptor {
    /**
     * Counts 401 retries across every request on this instance; it resets to 0 only when a
     * response reaches the end of interceptResponse.
     */
    @Volatile
    private var retryCount = 0

    /**
     * One fair permit lets 401 handlers refresh one at a time, so a thread that waited can find
     * the token already refreshed and reuse it.
     */
    private val requestSemaphore = Semaphore(1, true)


    // 请求拦截，加上Cookie
    override fun interceptRequest(chain: Interceptor.Chain, request: Request): Request {
        return try {
            logDebug("First request")
            withCookies(request, null, false)
        } catch (e: Throwable) {
            if (e is IOException) throw e
            throw ApiException(e)
        }
    }

    // 请求响应鉴权失败，重试
    override fun interceptResponse(chain: Interceptor.Chain, response: Response): Response {
        logTrace("onHttpResponseBefore: $response")
        if (response.code == 401) {
            logDebug("401, try again, already retried " + retryCount + " time")
            // With retryCount at 3 the 401 goes back untouched, and because this return skips the
            // reset below, later 401s do too until another response resets the count.
            if (retryCount >= 3) {
                logDebug("retries exceeded, return!")
                return response
            }
            var acquired = false
            try {
                // Waits up to three minutes; if no permit comes, acquired stays false, the retry
                // still runs and finally releases nothing.
                acquired = requestSemaphore.tryAcquire(3, TimeUnit.MINUTES)

                val request = chain.request()

                val newRequest = withCookies(request, response, true)
                logTrace("request is  $request newRequest is $newRequest")
                // withCookies returns the same object when it adds no headers, so only a rebuilt
                // request is retried; otherwise the 401 falls through and is returned.
                if (request != newRequest) {
                    retryCount++
                    logDebug("Create a new request, already retried " + retryCount + " times")

                    response.close()
                    return chain.proceed(newRequest)
                }
            } catch (e: InterruptedException) {
                AppLogger.logInfoDefault("Semaphore is interrupted because $e")
            } catch (e: Throwable) {
                if (e is IOException) throw e
                throw ApiException(e)
            } finally {
                if (acquired) requestSemaphore.release()
            }
        }
        retryCount = 0
        return response
    }

    private fun syncServerTime(
        response: Response?, sid: String, accessToken: AccessToken
    ) {
        val serverTimeStr: Date? = response?.headers?.getDate("Date")
        serverTimeStr?.let {
            // Server clock minus local clock in milliseconds: a Date header 5 s ahead of the
            // device gives timeDiff 5000.
            accessToken.timeDiff = it.time - System.currentTimeMillis()
            this.tokenManager.setAccessToken(sid, accessToken)
        }
    }

    private fun withCookies(
        request: Request,
        response: Response?,
        refreshToken: Boolean,
    ): Request {
        val url = request.url
        // On a retry the policy comes from the rejected response's request URL, otherwise from
        // this request's URL; missing secret data gives null, which skips headers like any policy
        // besides 2 and 3.
        val serviceLoginPolicy = if (response == null) {
            logTrace("cookie newRequest response == null url is $url")
            val secretData = apiHolder.getSecretDataByHttpUrl(url)
            secretData?.loginPolicy
        } else {
            logTrace("cookie response.request.url is ${response.request.url} url is $url")
            val secretData = apiHolder.getSecretDataByHttpUrl(response.request.url)
            secretData?.loginPolicy
        }

        if (serviceLoginPolicy != 2 && serviceLoginPolicy != 3
        ) {
            return request
        }
        url.host.let { host ->
            val provider = cookieFetchers.get()[host]
            provider?.let {
                // On refresh, the serviceToken cookie the rejected request sent is compared with
                // the cached token: if they differ, another thread already refreshed and the cache
                // is used; if they match or no cookie was sent, a refresh is forced.
                val accessToken = if (refreshToken) {
                    // Get oldServiceToken
                    val serviceToken = extractServiceToken(response)

                    // Get cacheServiceToken
                    val cacheToken = tokenManager.getServiceToken(provider.sid, false,
                        serviceLoginPolicy)

                    // Already refresh
                    if (serviceToken != null && cacheToken?.serviceToken != serviceToken) {
                        logDebug("token have been refreshed, use new token")
                        cacheToken
                    } else {
                        logDebug("getServiceToken url forceRefresh "  + request.url + ";policy=" + serviceLoginPolicy)
                        tokenManager.getServiceToken(provider.sid, true, serviceLoginPolicy)
                    }
                } else {
                    logDebug("getServiceToken url " + request.url + ";policy=" + serviceLoginPolicy)
                    tokenManager.getServiceToken(provider.sid, false, serviceLoginPolicy)
                }

                if (accessToken == null) {
                    logDebug("token is null")
                    // Policy 3 goes on without headers and returns the request as is; policy 2
                    // turns a missing token into an error with code 40001.
                    when (serviceLoginPolicy) {
                        3 -> {}
                        2 -> throw ApiException(
                            "Token is null, may not be login", 40001
                        )
                    }
                } else {
                    if (refreshToken) {
                        syncServerTime(response, provider.sid, accessToken)
                    }

                    val cookie = provider.buildExtras(accessToken, refreshToken)
                    logDebug("refreshToken is " + refreshToken + ", re-fetch cookie for " + url.host)
                    logTrace("cookie is ${cookie.keys} url is $url")
                    if (cookie.isNotEmpty()) {
                        val builder = response?.request?.newBuilder() ?: request.newBuilder()
                        return builder
                            .header("Cookie", buildCookieHeader(cookie))
                            .header(
                                "Token",
                                accessToken.toString()
                            ).build()
                    }
                }
            }
        }
        return request
    }

    private fun buildCookieHeader(cookies: Map<String, Any>): String {
        val builder = StringBuilder()
        for ((key, value) in cookies) {
            builder.append("$key=$value")
            builder.append("; ")
        }
        // Drops the trailing separator, so {a=1, b=2} becomes a=1; b=2. The map must not be empty,
        // which withCookies checks, since an empty one gives a negative start index.
        builder.delete(builder.length - 2, builder.length)
        return builder.toString()
    }

    private fun extractServiceToken(response: Response?): String? {
        // Splits on the separator buildCookieHeader writes: Cookie a=1; serviceToken=xyz yields
        // xyz; no response, Cookie header or serviceToken entry yields null.
        return response?.request?.headers?.get("Cookie")?.split("; ")
            ?.firstOrNull { it.startsWith("serviceToken=") }?.substring("serviceToken=".length)
    }

    override fun priority(): Int {
        return 50
    }
}
