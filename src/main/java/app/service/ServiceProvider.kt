/*
 * Declares a lookup that returns a service instance for a requested class.
 */
package app.service

interface ServiceProvider {
    fun <T> getService(clazz: Class<T>): T
}
