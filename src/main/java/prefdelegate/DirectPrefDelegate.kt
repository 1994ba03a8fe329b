/*
 * Passes each get and set straight to PrefDelegate's read and write, so a value changed in the
 * store by other code shows up on the next get.
 */
package prefdelegate

import storage.prefs.BasePreferences
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Reads the store on every get.
 */
class DirectPrefDelegate<T : Any>(clazz: KClass<T>, type: Type, default: T, key: String?) :
    PrefDelegate<T>(clazz, type, default, key) {

    override fun getValue(thisRef: BasePreferences, property: KProperty<*>): T = read(thisRef, property)

    override fun setValue(thisRef: BasePreferences, property: KProperty<*>, value: T) {
        write(thisRef, property, value)
    }
}
