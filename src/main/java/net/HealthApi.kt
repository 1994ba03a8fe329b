/*
 * The companion factory builds a new RequestConfig on each call, with a fixed base URL and
 * HttpErrorMapper handling HTTP results.
 */
package net

import app.net.RequestConfig
import startup.HttpErrorMapper

abstract class HealthApi {
    companion object Factory {
        fun createClient(): RequestConfig {
            val requestConfig = RequestConfig()
            requestConfig.baseUrl = "https://health-research.example/"
            requestConfig.httpResultHandler = HttpErrorMapper();
            return requestConfig
        }
    }
}
