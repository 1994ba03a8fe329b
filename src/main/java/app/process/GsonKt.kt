/*
 * Parses a JSON array into a MutableList of clazz; ParameterizedTypeImpl supplies the element type
 * Gson needs, and a lenient Gson is built on each call.
 */
package app.process

import com.google.gson.GsonBuilder
import java.lang.reflect.Modifier

fun <T> String.fromJsonList(clazz: Class<T>): MutableList<T> {
    val gson =
        GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT)
            .enableComplexMapKeySerialization()
            .serializeNulls()
            .serializeSpecialFloatingPointValues()
            .setLenient()
            .create()
    return gson.fromJson(this, ParameterizedTypeImpl(MutableList::class.java, arrayOf(clazz)))
}
