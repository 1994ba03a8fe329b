package app.client

import app.net.Defaults
import app.net.RequestConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import gq.u_2
import hq.a_2
import interceptor.PriorityInterceptorChain
import iq.k_2
import java.lang.reflect.Modifier
import java.util.concurrent.TimeUnit
import pp.w_2
import pp.z_2

class ClientFactory {
    fun newClientBuilder(
        config: RequestConfig,
        httpHandlerInterceptor: PriorityInterceptorChain,
        interceptors: Set<w_2>
    ): z_2.a_2 {

        val builder = z_2.a_2()
        builder.P(Defaults.TLSConfig.sslSocketFactory(), Defaults.TLSConfig.trustManager())
        // The handler chain is added before every other interceptor, then the shared set, then the
        // config's own.
        builder.a(httpHandlerInterceptor)

        // Order within this set follows whatever Set implementation the caller passes.
        interceptors.forEach { builder.a(it) }

        config.interceptors.forEach { builder.a(it) }

        // All three calls share one timeout value, read as milliseconds.
        builder.c(config.timeoutMillis, TimeUnit.MILLISECONDS)
        builder.Q(config.timeoutMillis, TimeUnit.MILLISECONDS)
        builder.H(config.timeoutMillis, TimeUnit.MILLISECONDS)

        return builder
    }

    fun createGson(): Gson {
        // NaN and Infinity are written rather than rejected, and null fields are kept as JSON
        // null.
        val gsonBuilder = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT)
            .enableComplexMapKeySerialization()
            .serializeNulls()
            .serializeSpecialFloatingPointValues()
        gsonBuilder.setLenient()
        return gsonBuilder.create()
    }

    fun createRetrofit(
        client: z_2,
        config: RequestConfig,
        gson: Gson
    ): u_2 {
        return u_2.b_2()
            .a(a_2.f(gson))
            .a(k_2.f())
            .b(config.baseUrl)
            .f(client)
            .d()
    }

    fun buildClient(builder: z_2.a_2): z_2 = builder.b()
}
