/*
 * Attaches one throwable to another as suppressed through a reflective handle to Throwable's
 * addSuppressed, looked up once when SuppressedMethods initializes.
 */
package app.errors

import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableSuppressor {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        with(SuppressedMethods) {
            // When the lookup found no method, the call is skipped and nothing is attached.
            addSuppressedMethod?.invoke(cause, exception)
        }
    }

    open fun createReporter(): Random = Random.Default

    // Reflective handles to Throwable's suppression methods; null where the runtime lacks them.
    object SuppressedMethods {
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java
        }

        @JvmField
        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }
}
