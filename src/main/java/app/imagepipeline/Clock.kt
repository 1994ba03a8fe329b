package app.imagepipeline

/**
 * An object to get the current time through a replaceable source.
 */
object Clock {
    /**
     * The source of the current time in milliseconds since midnight, January 1, 1970 UTC.
     */
    var timeSource: () -> Long = System::currentTimeMillis

    /**
     * Returns the current time according to the [timeSource].
     */
    fun now(): Long {
        // Reads timeSource on every call, so a replacement takes effect at once.
        return timeSource()
    }
}
