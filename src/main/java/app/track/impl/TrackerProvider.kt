/*
 * Internal entry point interface that supplies the global Tracker used by getTracker.
 */
package app.track.impl

internal interface TrackerProvider {
    fun tracker(): Tracker
}
