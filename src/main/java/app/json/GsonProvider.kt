/*
 * Builds a fresh Gson on every call. It skips static and transient fields, serializes complex map
 * keys, allows NaN and infinity, and parses leniently.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonProvider {
    fun createGson(): Gson {
        return GsonBuilder().excludeFieldsWithModifiers(
            java.lang.reflect.Modifier.STATIC,
            java.lang.reflect.Modifier.TRANSIENT
        ).enableComplexMapKeySerialization()
            .serializeSpecialFloatingPointValues().setLenient().create()
    }
}
