/*
 * Builds a runtime generic Type like MutableList<T> for Gson; null args become an empty array, and
 * there is no owner type.
 */
package app.process

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(raw: Class<*>, args: Array<out Type>?) : ParameterizedType {
    private val rawType: Class<*> = raw
    private val typeArguments: Array<out Type> = args ?: arrayOf()

    override fun getActualTypeArguments(): Array<out Type> = typeArguments

    override fun getOwnerType(): Type? = null

    override fun getRawType(): Type = rawType
}
