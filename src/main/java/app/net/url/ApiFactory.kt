/*
 * Builds dynamic proxies for Retrofit-style service interfaces and forwards each call to a cached
 * implementation made by a Factory. createService must run first: updateBaseUrl resolves and
 * caches each class's host/path source, base URL string and implementation, then
 * registerSecretData stores class-level SecretApi data under the base URL. On every proxy call,
 * the method's GET/POST path is appended to that base URL, and SecretApi data is recorded or
 * dropped for the full URL. getSecretDataByHttpUrl lets request-time code find that data again
 * from a concrete HttpUrl.
 */
package app.net.url

import api.response.ApiException
import app.log.AppLogger
import app.net.function.Factory
import app.util.joinPaths
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

class ApiFactory() {

    /**
     * One implementation per class; the Factory runs only when no instance is cached yet.
     */
    private val apiInstances = ConcurrentHashMap<Class<*>, Any>()
    /**
     * Last joined base URL string per class; updateBaseUrl compares against it to detect changes.
     */
    private val baseUrls = ConcurrentHashMap<Class<*>, String>()
    /**
     * Host/path source per class, filled lazily by getBaseUrlConfig; the proxy and
     * registerSecretData read it without computing it.
     */
    private val baseUrlConfigs = ConcurrentHashMap<Class<*>, BaseUrlSource>()
    /**
     * Keys are either a base URL (host + path, class-level data) or a base URL plus request path
     * (method-level or inherited data).
     */
    private val secretDataByUrl: MutableMap<String, SecretData> = ConcurrentHashMap<String, SecretData>()

    fun <T> createService(serviceClass: Class<T>, create: Factory<out Any>): T {
        // forEach returns Unit, so the elvis branch runs only when serviceClass implements no
        // interfaces.
        serviceClass.interfaces
            .takeIf { it.isNotEmpty() }
            ?.forEach { apiInterface: Class<*> ->
                updateBaseUrl(apiInterface, create = create)
            }
            ?: updateBaseUrl(serviceClass, create = create)
        return createApi(serviceClass, create)
    }

    /**
     * Every proxied call throws NullPointerException unless getBaseUrlConfig has already run for
     * apiClass.
     */
    fun <T> createApi(apiClass: Class<T>, create: Factory<out Any>): T {
        return Proxy.newProxyInstance(
            apiClass.classLoader,
            arrayOf(apiClass),
            { _: Any, method: Method, args: Array<out Any>? ->
                val baseUrl = baseUrlConfigs[apiClass]?.let { it.host + it.path }!!
                val apiPath = getRequestPath(method)
                // Methods taking a @Url parameter return an empty path, so their full URL is
                // unknown here and no secret data is touched.
                if (apiPath.isNotEmpty()) {
                    val fullUrl = baseUrl + apiPath
                    if (method.isAnnotationPresent(SecretApi::class.java)) {
                        // A method-level SecretApi takes precedence over the class-level one.
                        if (secretDataByUrl[fullUrl] == null) {
                            val secretApi = method.getAnnotation(SecretApi::class.java)!!
                            val secretData = SecretData(
                                secretApi.encryptResponse,
                                secretApi.pathPrefix,
                                secretApi.filterSignatureKeys,
                                secretApi.sid,
                                secretApi.loginPolicy,
                            )
                            if (secretDataByUrl[fullUrl] != secretData) {
                                secretDataByUrl[fullUrl] = secretData
                            }
                        }
                    } else if (apiClass.isAnnotationPresent(SecretApi::class.java)) {
                        if (secretDataByUrl[fullUrl] == null) {
                            // Copies the class-level entry that registerSecretData stored under
                            // the base URL; it throws if that entry is missing.
                            secretDataByUrl[fullUrl] = secretDataByUrl[baseUrl]!!
                        }
                    } else {
                        // Without any SecretApi, lookups for this URL return null afterwards.
                        secretDataByUrl.remove(fullUrl)
                    }
                }

                // The cache is keyed by the declaring class, so a method inherited from a
                // super-interface goes to that interface's instance.
                val api = method.declaringClass.getOrCreateApi(create)
                invokeMethod(api, method, args)
            }) as T
    }

    /**
     * The research.server system property, when set, replaces the annotation's host as a whole
     * string, and the path still comes from the annotation.
     */
    fun getBaseUrlConfig(api: Class<*>): BaseUrlSource {
        return baseUrlConfigs[api] ?: run {
            val baseUrlSource = when {
                api.isAnnotationPresent(BaseUrl::class.java) -> {
                    val annotation = api.getAnnotation(BaseUrl::class.java)!!
                    HostPathBaseUrl(System.getProperty("research.server") ?: annotation.host, annotation.path)
                }
                else -> api.requireBaseUrlAnnotation()
            }
            baseUrlConfigs[api] = baseUrlSource
            baseUrlSource
        }
    }

    /**
     * newDomain replaces only the host. java.net.URL throws MalformedURLException when the joined
     * string lacks a protocol.
     */
    fun getBaseUrl2(api: Class<*>, newDomain: String? = null): URL {
        val baseUrlConfig = getBaseUrlConfig(api).let {
            val domain = newDomain ?: it.host
            URL(domain.joinPaths(it.path))
        }
        return baseUrlConfig
    }

    fun getRequestPath(method: Method): String {
        var requestPath: String? = null
        when {
            method.isAnnotationPresent(GET::class.java) -> {
                val getRequest = method.getAnnotation(GET::class.java)
                requestPath = getRequest?.value
            }
            method.isAnnotationPresent(POST::class.java) -> {
                val postRequest = method.getAnnotation(POST::class.java)
                requestPath = postRequest?.value
            }
        }
        if (requestPath.isNullOrEmpty()) {
            method.parameterAnnotations.flatMap { it.toList() }.let {
                for (annotation in it) {
                    if (annotation.annotationClass == Url::class) {
                        requestPath = ""
                        break
                    }
                }
            }
        }
        if (requestPath == null) {
            throw api.response.ApiException("方法上必须添加注解（GET/POST）和path, 或方法中包含@Url 参数", -1)
        }
        return requestPath!!
    }

    fun getSecretDataByHttpUrl(httpUrl: HttpUrl): SecretData? {
        val url = httpUrl.run {
            // The port is part of the key only when the base URL names one (a non-default port).
            val port = if (httpUrl.port == HttpUrl.defaultPort(httpUrl.scheme)) "" else ":${httpUrl.port}"
            "${httpUrl.scheme}://${httpUrl.host}$port${httpUrl.encodedPath}"
        }
        return getSecretData(url)
    }

    /**
     * Check-then-put is not atomic, so concurrent first calls may each run the Factory, and the
     * last put is the one kept.
     */
    fun <T: Any> Class<*>.getOrCreateApi(create: Factory<out T>): T {
        val api = apiInstances[this] ?: create.create().also { apiInstances[this] = it }
        return api as T
    }

    /**
     * Always throws; the BaseUrlSource return type lets it stand as a when branch.
     */
    fun Class<*>.requireBaseUrlAnnotation(): BaseUrlSource {
        throw IllegalArgumentException("需要添加BaseUrl注解")
    }

    /**
     * Proxy passes null args for methods without parameters. A null result, as from a void method,
     * throws NullPointerException.
     */
    fun invokeMethod(api: Any, method: Method, args: Array<out Any>?): Any {
        return if (args != null) {
            method.invoke(api, *args)
        } else {
            method.invoke(api)
        }!!
    }

    /**
     * getBaseUrl2 fills baseUrlConfigs through getBaseUrlConfig, so it must run before
     * registerSecretData reads that map; newDomain does not change the host + path key used for
     * secret data.
     */
    fun updateBaseUrl(api: Class<*>, newDomain: String? = null, create: Factory<out Any>) {
        baseUrls[api].let {
            val newBaseUrl = getBaseUrl2(api, newDomain).toString()
            if (it != newBaseUrl) {
                baseUrls[api] = newBaseUrl
                // An already cached instance is kept even when the base URL changed.
                apiInstances[api] ?: create.let { create ->
                    apiInstances[api] = create.create()
                }
            }
        }

        // 更新aes密钥信息
        registerSecretData(api)
    }

    /**
     * The first registration for a base URL wins; later annotation differences do not overwrite
     * it.
     */
    fun registerSecretData(api: Class<*>) {
        val baseUrl = baseUrlConfigs[api]?.let { it.host + it.path }
        if (baseUrl == null) {
            AppLogger.logVerboseDefault("$api's url is null")
            return
        }
        if (secretDataByUrl[baseUrl] == null && api.isAnnotationPresent(SecretApi::class.java)) {
            api.getAnnotation(SecretApi::class.java)!!.let {
                secretDataByUrl[baseUrl] = SecretData(
                    it.encryptResponse,
                    it.pathPrefix,
                    it.filterSignatureKeys,
                    it.sid,
                    it.loginPolicy
                )
            }
        }
    }

    /**
     * getValue throws NoSuchElementException if updateBaseUrl never ran for api.
     */
    fun getBaseUrlString(api: Class<*>): String = baseUrls.getValue(api)

    fun getSecretData(url: String): SecretData? {
        return secretDataByUrl[url]
    }

    /**
     * toHttpUrl throws IllegalArgumentException when the property is not an http or https URL.
     */
    companion object {
        /**
         * The host the requests for a service of host go to: the research.server setting's host
         * when it is set (as in getBaseUrlConfig), else host itself.
         */
        @JvmStatic
        fun configuredHost(host: String): String =
            System.getProperty("research.server")?.toHttpUrl()?.host ?: host
    }
}
