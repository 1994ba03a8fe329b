/*
 * Declares connect, read and write timeouts, each 10,000 milliseconds by default. The
 * ANNOTATION_CLASS target lets other annotations carry it.
 */
package app.net.url

import java.util.concurrent.TimeUnit

@Target(AnnotationTarget.CLASS, AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Timeouts(
    val connect: Long = 10_000,
    val read: Long = 10_000,
    val timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    val write: Long = 10_000
)
