/*
 * Gives a service class its host and optional path prefix; ApiFactory reads it at runtime.
 */
package app.net.url

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseUrl(
    val host: String,
    val path: String = ""
)
