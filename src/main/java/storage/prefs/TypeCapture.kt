package storage.prefs

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Subclassed anonymously, `object : TypeCapture<List<String>>() {}.type`, to keep a generic type
 * at runtime.
 */
abstract class TypeCapture<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
