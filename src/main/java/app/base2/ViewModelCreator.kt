/*
 * Resolves and creates a ViewModel for the implementing class. The class comes either from the
 * caller or from the type arguments of the implementer's generic superclasses. It is then fetched
 * through a ViewModelProvider built from the given owner and the implementer's own factory, so an
 * existing instance in the owner's store is reused.
 */
package app.base2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.xiaomi.fitness.baseui.AbsViewModel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KClass

interface ViewModelCreator<VM : AbsViewModel> {
    fun getViewModelFactory(): ViewModelProvider.Factory?

    fun createViewModel(owner: ViewModelStoreOwner?, vmCls: KClass<VM>? = null): VM {
        var vmClass: Class<VM>? = null
        if (vmCls == null) {
            // The search starts from the runtime class of the implementer, not from this
            // interface.
            var current: Class<*>? = this.javaClass

            var step = 0
            var pt: Type? = null
            // Walks up the superclass chain (at most five levels) looking for the ViewModel type argument
            while (true) {
                pt = current?.genericSuperclass
                current = current?.superclass
                if (pt is ParameterizedType) {
                    val argumentsType = pt.actualTypeArguments

                    for (i in argumentsType.indices) {
                        val argumentClassStr = "${argumentsType[i]}"
                        // The match is made on the type's string form, so a type that prints as
                        // "class a.b.MainViewModel" or "class a.b.HomeVM" qualifies, and the first
                        // matching argument wins.
                        if (argumentClassStr.endsWith("ViewModel") || argumentClassStr.endsWith("VM")) {
                            vmClass = pt.actualTypeArguments[i] as Class<VM>
                            break
                        }
                    }
                }
                // Because step counts 0 to 4 before the stop, five generic superclasses are
                // examined at most.
                if (vmClass != null || step == 4) {
                    break
                }
                step++
            }
        } else {
            vmClass = vmCls.java
        }
        // Both owner and getViewModelFactory() must be non-null here, or this throws before the
        // missing-class check below.
        val provider = ViewModelProvider(owner!!, getViewModelFactory()!!)
        return when (vmClass) {
            // This is thrown when no vmCls was passed and no superclass type argument matched.
            null -> throw IllegalAccessException("必须在泛型中设置ViewModel的具体子类类型")
            else -> provider.get(vmClass)
        }
    }
}
