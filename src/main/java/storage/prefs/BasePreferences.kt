/*
 * Base for named preference groups backed by MMKV stores, where each subclass supplies the default
 * store name. Opening a store copies the matching SharedPreferences file into MMKV once, using a
 * marker key, and then clears that file. Properties are backed by delegates from createDelegate,
 * and forEachDelegate finds them by reflection so resetAll can reset each one. read, write, get
 * and put go through the readPref and writePref extensions, and write also sends a change
 * broadcast.
 */
package storage.prefs

import android.content.SharedPreferences
import app.process.getApplication
import com.tencent.mmkv.MMKV
import prefdelegate.CachedPrefDelegate
import prefdelegate.DirectPrefDelegate
import prefdelegate.PrefDelegate
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

@Suppress("MemberVisibilityCanBePrivate")
abstract class BasePreferences {
    abstract fun getPrefsName(): String

    // Mode passed to MMKV when the store is opened
    open val mode: Int = 2

    /**
     * Opened on first access with the default name and reused after that.
     */
    private val prefs by lazy { openPrefs() }
    open val preferences: SharedPreferences
        get() = prefs

    /**
     * When false, the default, no change broadcasts are sent, because PrefChangeReceiver checks
     * isChanged.
     */
    var changed: Boolean = false
    open val isChanged: Boolean
        get() = changed

    fun <T : Any> createDelegate(
        clazz: KClass<T>,
        type: Type,
        default: T,
        key: String?,
        caching: Boolean,
    ): ReadWriteProperty<BasePreferences, T> = when {
        // Passing caching = true gives a CachedPrefDelegate; anything else gives a
        // DirectPrefDelegate with the same arguments.
        caching -> CachedPrefDelegate(clazz, type, default, key)
        else -> DirectPrefDelegate(clazz, type, default, key)
    }

    /**
     * Each member property is made accessible for a moment so that getDelegate can reach private
     * delegates. Its earlier flag is put back afterwards, and properties whose delegate is not a
     * PrefDelegate are skipped.
     */
    fun forEachDelegate(action: (PrefDelegate<*>, KProperty<*>) -> Unit) =
        this::class.memberProperties
            .filterIsInstance<KProperty1<Any, *>>()
            .forEach { property ->
                val wasAccessible = property.isAccessible
                if (!wasAccessible) {
                    property.isAccessible = true
                }
                val delegate = property.getDelegate(this)
                if (delegate is PrefDelegate<*>) {
                    action(delegate, property)
                }
                property.isAccessible = wasAccessible
            }

    fun getEditor(name: String?): SharedPreferences.Editor =
        when {
            // A null or empty name, or the group's own name, reuses the cached store; any other
            // name opens its store again on every call.
            name.isNullOrEmpty() || name == getPrefsName() -> preferences.edit()
            else -> openPrefs(name).edit()
        }

    fun getPrefs(name: String?): SharedPreferences =
        when {
            name.isNullOrEmpty() || name == getPrefsName() -> preferences
            else -> openPrefs(name)
        }

    fun <T : Any> read(name: String, key: String, default: T): T =
        getPrefs(name).readPref(default::class, default::class.java, default, key)

    fun openPrefs(name: String? = null): SharedPreferences {
        // For example, a null or "" name opens the store named by getPrefsName().
        val realName = if (name.isNullOrEmpty()) getPrefsName() else name
        val mmkv = MMKV.mmkvWithID(realName, mode)
        // The marker lives in the MMKV store itself, so the import runs once per store name.
        if (!mmkv.decodeBool("imported_shareprefence", false)) {
            val sp = getApplication().getSharedPreferences(realName, 0)
            mmkv.importFromSharedPreferences(sp)
            mmkv.encode("imported_shareprefence", true)
            // The source file is emptied only after the marker is written, which stops later opens
            // from importing stale data again.
            sp.edit().clear().apply()
        }
        return mmkv
    }

    fun clearPrefs(name: String?) = getEditor(name).clear().apply()

    fun resetAll() = forEachDelegate { delegate, _ -> delegate.reset() }

    fun write(name: String, key: String, value: Any) {
        getEditor(name).writePref(value::class, value, key).apply()
        // The broadcast carries the store name actually written, which may differ from the default
        // one.
        PrefChangeReceiver.sendChangeBroadcast(this, key, name)
    }

    operator fun <T : Any> get(key: String, default: T): T =
        read(getPrefsName(), key, default)

    fun put(key: String, value: Any) =
        write(getPrefsName(), key, value)

    companion object {
        // Static entry point that forwards to the instance's createDelegate.
        fun <T : Any> delegateFor(
            c_: BasePreferences,
            b_: KClass<T>,
            type: Type,
            o: T,
            keyName: String?,
            caching: Boolean,
        ): ReadWriteProperty<BasePreferences, T> =
            c_.createDelegate(b_, type, o, keyName, caching)
    }
}
