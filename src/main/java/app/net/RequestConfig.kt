/*
 * Holds request settings: base URL, a response converter that must be set before use, interceptors
 * and a fixed timeout.
 */
package app.net

import api.response.ResponseConverter
import okhttp3.Interceptor

class RequestConfig {
    var baseUrl: String = ""
    lateinit var httpResultHandler: ResponseConverter
    val interceptors: MutableList<Interceptor> = mutableListOf()

    /**
     * 请求超时时间
     */
    val timeoutMillis: Long = 10000
}
