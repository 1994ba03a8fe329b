package app.net

import api.response.ResponseConverter
import pp.w_2

class RequestConfig {
    var baseUrl: String = ""
    /**
     * Must be assigned before it is read, or lateinit access throws.
     */
    lateinit var httpResultHandler: ResponseConverter
    val interceptors: MutableList<w_2> = mutableListOf()

    /**
     * 请求超时时间
     */
    val timeoutMillis: Long = 10000
}
