package app.net

import app.net.url.ApiFactory
import app.net.url.Timeouts
import app.service.ServiceProvider
import gq.u_2
import pp.z_2

class HttpRepository : ServiceProvider {
    lateinit var mApiHolder: ApiFactory

    /**
     * Both builders must be assigned before getService runs, or lateinit access throws.
     */
    lateinit var mRetrofit: u_2
    lateinit var mOkHttpClient: z_2

    private fun <T> createApi(apiClass: Class<*>): T {
        // The base URL is looked up for each API class.
        val baseUrl = mApiHolder.getBaseUrlString(apiClass)
        val retrofitBuilder = mRetrofit.d()
        applyAnnotationTimeouts(retrofitBuilder, apiClass, baseUrl)
        return retrofitBuilder.b(baseUrl).d().b(apiClass) as T
    }

    private fun applyAnnotationTimeouts(
        retrofitBuilder: u_2.b_2,
        apiClass: Class<*>,
        baseUrl: String
    ) {
        // Without @Timeouts, no client is built and the Retrofit builder is left unchanged.
        val clientBuilder = if (apiClass.isAnnotationPresent(Timeouts::class.java)) {
            val timeouts = apiClass.getAnnotation(Timeouts::class.java)!!
            mOkHttpClient.F().apply {
                // A field is applied only when it is above zero, so a zero value is skipped.
                if (timeouts.connect > 0) c(
                    timeouts.connect,
                    timeouts.timeUnit
                )
                if (timeouts.read > 0) H(
                    timeouts.read,
                    timeouts.timeUnit
                )
                if (timeouts.write > 0) Q(
                    timeouts.write,
                    timeouts.timeUnit
                )
            }
        } else {
            null
        }
        clientBuilder?.let {
            retrofitBuilder.f(it.b())
        }
    }

    override fun <T> getService(serviceClass: Class<T>): T {
        return mApiHolder.createService(serviceClass) { createApi(serviceClass) }
    }

}
