/*
 * Stores preference values by type. Int, Long, Float, Boolean and String use the native accessors,
 * and any other class is saved as a JSON string made with a new Gson codec on each call. setValue
 * writes to the default store and then broadcasts the change, and keyFor derives a key when none
 * is given.
 */
package storage.prefs

import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

fun <T> String.fromJson(type: Type): T? = newCodec().fromJson<T>(this, type)

fun <T : Any> SharedPreferences.readPref(
    clazz: KClass<out T>,
    type: Type,
    default: T,
    key: String,
): T {
    // The branch is chosen by simple class name. For example, an Int default of 5 with a missing
    // key returns 5. For other types a missing key or a null parse gives the default, while
    // malformed JSON throws an Error from JsonCodec.
    return when (clazz.simpleName) {
        "String" -> getString(key, default as? String) as T
        "Int" -> getInt(key, default as Int) as T? ?: default
        "Long" -> getLong(key, default as Long) as T? ?: default
        "Float" -> getFloat(key, default as Float) as T? ?: default
        "Boolean" -> getBoolean(key, default as Boolean) as T? ?: default
        else -> getString(key, null)?.fromJson<T>(type) ?: default
    }
}

fun SharedPreferences.Editor.writePref(clazz: KClass<*>, value: Any, key: String): SharedPreferences.Editor {
    // This must match readPref's branches, because a value saved as JSON here is only decoded by
    // that function's JSON branch.
    return when (clazz.simpleName) {
        "String" -> putString(key, value as String)
        "Int" -> putInt(key, value as Int)
        "Long" -> putLong(key, value as Long)
        "Float" -> putFloat(key, value as Float)
        "Boolean" -> putBoolean(key, value as Boolean)
        else -> putString(key, value.toJson())
    }
}

fun <T : Any> setValue(
    thisRef: BasePreferences,
    clazz: KClass<T>,
    value: T,
    keyName: String,
) {
    thisRef.preferences.edit()
        .writePref(clazz, value, keyName)
        .apply()
    PrefChangeReceiver.sendChangeBroadcast(thisRef, keyName)
}

/**
 * For example, a property named userName with no explicit key maps to "key_username".
 */
fun keyFor(keySet: String?, property: KProperty<*>): String =
    keySet ?: "key_${property.name.toLowerCase()}"

fun newCodec(): JsonCodec = JsonCodec(Gson())

fun <T> T.toJson() = newCodec().toJson(this)
