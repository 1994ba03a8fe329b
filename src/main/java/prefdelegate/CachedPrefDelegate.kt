/*
 * Keeps the first value read in memory. Later gets return it without touching the store, sets
 * update the cache and then the store, and reset clears both.
 */
package prefdelegate

import storage.prefs.BasePreferences
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Reads the store once and keeps the value; a set updates both.
 */
class CachedPrefDelegate<T : Any>(clazz: KClass<T>, type: Type, default: T, key: String?) :
    PrefDelegate<T>(clazz, type, default, key) {

    /**
     * Null means nothing is loaded yet. T is non-null, so a loaded value never looks empty.
     */
    private var cached: T? = null

    override fun getValue(thisRef: BasePreferences, property: KProperty<*>): T =
        cached ?: read(thisRef, property).also { cached = it }

    override fun setValue(thisRef: BasePreferences, property: KProperty<*>, value: T) {
        cached = value
        write(thisRef, property, value)
    }

    override fun reset() {
        cached = null
        super.reset()
    }
}
