/*
 * Assembles the HTTP stack: newClientBuilder prepares an OkHttp builder with TLS, interceptors and
 * timeouts, buildClient turns it into a client, and createRetrofit binds that client and a Gson
 * from createGson to the configured base URL. The methods share no state, so callers must pass
 * each result on to the next step themselves.
 */
package app.client

import app.net.Defaults
import app.net.RequestConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import interceptor.PriorityInterceptorChain
import java.lang.reflect.Modifier
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ClientFactory {
    fun newClientBuilder(
        config: RequestConfig,
        httpHandlerInterceptor: PriorityInterceptorChain,
        interceptors: Set<Interceptor>
    ): OkHttpClient.Builder {

        val builder = OkHttpClient.Builder()
        builder.sslSocketFactory(Defaults.TLSConfig.sslSocketFactory(), Defaults.TLSConfig.trustManager())
        // OkHttp runs application interceptors in the order added, so the handler chain runs
        // before the injected set, which runs before the per-config interceptors.
        builder.addInterceptor(httpHandlerInterceptor)

        interceptors.forEach { builder.addInterceptor(it) }

        config.interceptors.forEach { builder.addInterceptor(it) }

        // One timeoutMillis value bounds each phase separately; with 5000, connect, write and read
        // each get 5 seconds.
        builder.connectTimeout(config.timeoutMillis, TimeUnit.MILLISECONDS)
        builder.writeTimeout(config.timeoutMillis, TimeUnit.MILLISECONDS)
        builder.readTimeout(config.timeoutMillis, TimeUnit.MILLISECONDS)

        return builder
    }

    fun createGson(): Gson {
        val gsonBuilder = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT)
            .enableComplexMapKeySerialization()
            .serializeNulls()
            .serializeSpecialFloatingPointValues()
        gsonBuilder.setLenient()
        return gsonBuilder.create()
    }

    fun createRetrofit(
        client: OkHttpClient,
        config: RequestConfig,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(ScalarsConverterFactory.create())
            .baseUrl(config.baseUrl)
            .client(client)
            .build()
    }

    fun buildClient(builder: OkHttpClient.Builder): OkHttpClient = builder.build()
}
