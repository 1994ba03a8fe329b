package app.sleep.binding

import android.content.Context

/**
 * The system's advertising (OAID) and vendor (VAID) ids, read from the ROM's id provider when the
 * ROM has one; null otherwise.
 */
object IdProvider {

    private val provider: Any? by lazy {
        try {
            Class.forName("com.android.id.impl.IdProviderImpl").getDeclaredConstructor().newInstance()
        } catch (e: Exception) {
            null
        }
    }

    fun getOaid(context: Context): String? = read("getOAID", context)

    fun getVaid(context: Context): String? = read("getVAID", context)

    private fun read(methodName: String, context: Context): String? {
        val impl = provider ?: return null
        return impl.javaClass.getMethod(methodName, Context::class.java).invoke(impl, context) as String?
    }
}
