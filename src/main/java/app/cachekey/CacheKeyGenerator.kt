/*
 * Turns a loaded value and its Coil load options into a cache key string.
 */
package app.cachekey

import coil.request.Options as LoadOptions

fun interface CacheKeyGenerator<T> {
    fun cacheKey(data: T, options: LoadOptions): String
}
