/*
 * Entry point interface through which the global OneTrackApi instance is obtained.
 */
package app.track.api

interface OneTrackProvider {
    fun oneTrack(): OneTrackApi
}
