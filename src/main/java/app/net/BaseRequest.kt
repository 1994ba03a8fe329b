/*
 * Base for request classes: a subclass names its service interface as the type argument, and that
 * interface is resolved through the injected ServiceProvider on first use. Calls on the service
 * run through HttpFlow, which is either returned for chaining or wired straight to success and
 * error callbacks. The Gson instance and the provider both come from RequestPoint, which is looked
 * up from the application context once per instance.
 */
package app.net

import api.response.ApiException
import app.process.getApplication
import app.service.ServiceProvider
import app.util.ScopeProvider
import com.google.gson.Gson
import com.xiaomi.fitness.net.scope.AndroidScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.ParameterizedType

abstract class BaseRequest<T> {

    private val mRequestPoint: RequestPoint by lazy {
        di.EntryPoints.getFromContext(
            getApplication(), RequestPoint::class.java
        )
    }

    val repository: ServiceProvider by lazy { mRequestPoint.repository }

    val mService: T by lazy { getService() }
    val mGson: Gson by lazy { mRequestPoint.gson }

    // Resolves the service interface from the subclass's type argument
    open fun getService(): T {
        // Works only when the class directly extends BaseRequest with a concrete interface as the
        // type argument; a deeper subclass or a type variable makes the casts fail or pick the
        // wrong type.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return repository.getService(type as Class<T>)
    }

    fun <R> request(
        scope: CoroutineScope = AndroidScope(),
        request: suspend T.() -> R,
    ): HttpFlow<T, R> = HttpFlow(scope, mService, request)

    fun <R, Z> request(
        scope: CoroutineScope = AndroidScope(),
        request: suspend T.() -> R,
        success: (Z) -> Unit,
        error: (ApiException) -> Unit = {}) {
        HttpFlow<T, R>(scope, mService, request).onError(error).success(success)
    }

    /**
     * Example: a block doing put("id", 1) yields the JSON string {"id":1}.
     */
    fun getDataParams(block: MutableMap<String, Any>.() -> Unit): String {
        val map = mutableMapOf<String, Any>()
        map.apply(block)
        return mGson.toJson(map)
    }

    fun <R> Any.execute(): R {
        return di.EntryPoints.getFromContext(getApplication(), ScopeProvider::class.java)
            .scope.httpResultHandler.convertResponse(this)
    }

    suspend fun <T> withIO(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

    interface RequestPoint {
        val repository: ServiceProvider
        val gson: Gson
    }
}
