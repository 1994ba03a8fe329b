/*
 * Builds Retrofit proxies for service interfaces. Each proxy uses the base URL that mApiHolder
 * gives for its interface and, when the interface carries the Timeouts annotation, its own OkHttp
 * client. getService hands mApiHolder a factory that runs createApi. The three lateinit fields
 * must be set before any getService call.
 */
package app.net

import app.net.url.ApiFactory
import app.net.url.Timeouts
import app.service.ServiceProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class HttpRepository : ServiceProvider {
    lateinit var mApiHolder: ApiFactory

    lateinit var mRetrofit: Retrofit
    lateinit var mOkHttpClient: OkHttpClient

    private fun <T> createApi(apiClass: Class<*>): T {
        val baseUrl = mApiHolder.getBaseUrlString(apiClass)
        val retrofitBuilder = mRetrofit.newBuilder()
        applyAnnotationTimeouts(retrofitBuilder, apiClass, baseUrl)
        return retrofitBuilder.baseUrl(baseUrl).build().create(apiClass) as T
    }

    private fun applyAnnotationTimeouts(
        retrofitBuilder: Retrofit.Builder,
        apiClass: Class<*>,
        baseUrl: String
    ) {
        // Only positive values override. For example, connect=30, read=0 and timeUnit=SECONDS give
        // the copy a 30 second connect timeout and keep the base read timeout. Without the
        // annotation, the builder keeps mRetrofit's client.
        val clientBuilder = if (apiClass.isAnnotationPresent(Timeouts::class.java)) {
            val timeouts = apiClass.getAnnotation(Timeouts::class.java)!!
            mOkHttpClient.newBuilder().apply {
                if (timeouts.connect > 0) connectTimeout(
                    timeouts.connect,
                    timeouts.timeUnit
                )
                if (timeouts.read > 0) readTimeout(
                    timeouts.read,
                    timeouts.timeUnit
                )
                if (timeouts.write > 0) writeTimeout(
                    timeouts.write,
                    timeouts.timeUnit
                )
            }
        } else {
            null
        }
        clientBuilder?.let {
            retrofitBuilder.client(it.build())
        }
    }

    override fun <T> getService(serviceClass: Class<T>): T {
        return mApiHolder.createService(serviceClass) { createApi(serviceClass) }
    }

}
