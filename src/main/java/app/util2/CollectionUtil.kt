/*
 * Null-tolerant emptiness check for collections, exposed as a Java static.
 */
package app.util2

object CollectionUtil {
    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }
}
