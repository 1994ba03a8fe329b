package prefdelegate

import storage.prefs.BasePreferences
import storage.prefs.keyFor
import storage.prefs.readPref
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * A preference property: the key is the explicit one, or "key_<property name>". The store and key
 * are remembered on first access so that reset() can find them.
 */
abstract class PrefDelegate<T : Any>(
    val clazz: KClass<T>,
    val type: Type,
    val default: T,
    private val key: String?,
) : ReadWriteProperty<BasePreferences, T> {

    private var preferences: BasePreferences? = null

    private var keyName: String? = null

    private fun bind(thisRef: BasePreferences, property: KProperty<*>): String {
        preferences = thisRef
        return keyFor(key, property).also { keyName = it }
    }

    protected fun read(thisRef: BasePreferences, property: KProperty<*>): T =
        thisRef.preferences.readPref(clazz, type, default, bind(thisRef, property))

    protected fun write(thisRef: BasePreferences, property: KProperty<*>, value: T) =
        storage.prefs.setValue(thisRef, clazz, value, bind(thisRef, property))

    /**
     * Removes the stored value, so the default is read again. A property never accessed has
     * nothing stored under a known key and is left alone.
     */
    open fun reset() {
        val prefs = preferences ?: return
        val name = keyName ?: return
        prefs.preferences.edit().remove(name).apply()
    }
}
