/*
 * Property delegate that holds an AIDL interface and gives callers a dynamic proxy, which forwards
 * each call to whatever binder is stored at that moment. setValue stores a binder and registers a
 * death callback that clears it. getValue builds a fresh proxy over the delegate itself, so
 * proxies obtained earlier follow later replacements. When no binder is held or a call throws, the
 * proxy answers with a default from fallbackReturnValue instead of failing. getValue, setValue and
 * the death callback all lock the delegate's monitor.
 */
package app.remote

import android.os.IInterface
import app.log.AppLogger
import app.process.getApplication
import app.process.isProcess
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BinderDelegate<T : IInterface?>(val name: String) : ReadWriteProperty<Any?, T?>, InvocationHandler {

    /**
     * Volatile because invoke reads it without taking the delegate's lock.
     */
    @Volatile
    private var binder: T? = null

    private fun onBinderDied() {
        binder = null
        AppLogger.logVerbose("BinderDelegate", "binder dead ${this@BinderDelegate.name}, field = null")
    }

    /**
     * Substitutes a default for a missing result so that primitive return types never receive null.
     */
    private fun fallbackReturnValue(returnValue: Any?, method: Method?): Any? {
        returnValue?.apply {
            return returnValue
        }
        val returnType = method?.returnType
        // Example: an Int method called with no binder yields -1, a Boolean method yields false,
        // and a String method yields null.
        when {
            returnType == Int::class.javaPrimitiveType || returnType == Int::class.java -> return -1
            returnType == Boolean::class.javaPrimitiveType || returnType == Boolean::class.java -> return false
            returnType == Float::class.javaPrimitiveType || returnType == Float::class.java -> return -1f
            returnType == Long::class.javaPrimitiveType || returnType == Long::class.java -> return -1L
            returnType == Double::class.javaPrimitiveType || returnType == Double::class.javaPrimitiveType -> return -1.0
            returnType == Short::class.javaPrimitiveType || returnType == Short::class.java -> return (-1).toShort()
            returnType == Byte::class.javaPrimitiveType || returnType == Byte::class.java -> return (-1).toByte()
        }

        return null
    }

    private fun createProxy(): T? {
        if (binder == null)
            return null
        if (getApplication().isProcess(":device"))
            // When the ":device" process check passes, callers get the raw binder, so none of the
            // fallback handling in invoke applies.
            return binder
        else
            return Proxy.newProxyInstance(
                binder!!.javaClass.classLoader,
                // A binder of this process is the stub subclass itself, whose interfaces are
                // declared on its superclasses.
                generateSequence<Class<*>>(binder!!.javaClass) { it.superclass }
                    .flatMap { it.interfaces.asSequence() }.distinct().toList().toTypedArray(),
                this
            ) as T
    }

    @Synchronized
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        if (binder == null)
            AppLogger.logVerbose("BinderDelegate", "binder died or not init $name")
        return try {
            // A NullPointerException while building the proxy is logged and turned into a null
            // result.
            createProxy()
        } catch (ex: NullPointerException) {
            AppLogger.logInfoDefault("get proxy null")
            null
        }
    }

    @Synchronized
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        AppLogger.logVerbose("BinderDelegate", "binder $name init: $value ")
        try {
            value?.apply {
                val linked = this
                this.asBinder()?.linkToDeath({
                    synchronized(this@BinderDelegate) {
                        // Identity check: after setting A and then B, a late death notice from A
                        // leaves B in place.
                        if (binder === linked) onBinderDied()
                    }
                }, 0)
            }
            // If linkToDeath throws, this assignment is skipped and the previous binder stays
            // stored.
            this.binder = value
        } catch (e: Exception) {
            AppLogger.logVerbose("BinderDelegate", "binder set exception : ${e.message} , name = ${this@BinderDelegate.name}")
        }

    }

    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
        return try {
            var returnValue: Any? = null
            if (binder == null) {
                AppLogger.logVerboseDefault("$name is null, can't invoke method")
            } else {
                if (args == null || args.isEmpty()) {
                    // Method.invoke wraps a failure of the remote call, such as RemoteException,
                    // in InvocationTargetException, which the catch below handles.
                    returnValue = method?.invoke(binder)
                } else {
                    returnValue = method?.invoke(binder, *args)
                }
            }

            fallbackReturnValue(returnValue, method)
        } catch (ex: Exception) {
            val parameters = args?.joinToString() ?: ""
            val logMsg = "Can't invoke $method(${parameters}), exception"
            AppLogger.logErrorDefault(logMsg, ex)
            fallbackReturnValue(null, method)
        }
    }

    companion object {

    }
}
