/*
 * Defines init and unbind, and lazily builds one shared HealthServiceImpl under a lock; getService
 * and getInstance both return that same object.
 */
package fitness.service

import android.content.Context

interface HealthService {

    fun init(context: Context)

    fun unbind(context: Context)

    companion object HealthServiceHolder {
        private val lazyService: Lazy<HealthServiceImpl> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HealthServiceImpl()
        }

        fun getService(): HealthService = lazyService.value

        fun getInstance(): HealthService = lazyService.value
    }
}
