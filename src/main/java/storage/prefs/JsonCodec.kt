/*
 * Wraps a Gson instance for JSON conversion and rethrows any parse failure as an Error naming the
 * target type and the input string.
 */
package storage.prefs

import com.google.gson.Gson
import java.lang.reflect.Type

class JsonCodec(val gson: Gson) {
    fun <T> fromJson(serialized: String?, type: Type): T? = try {
        gson.fromJson(serialized, type)
    } catch (t: Throwable) {
        throw Error("Error in parsing to $type. The string to parse: \"$serialized\"", t)
    }

    fun toJson(toSerialize: Any?): String = gson.toJson(toSerialize)
}
