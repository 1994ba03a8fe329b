/*
 * Fetches the OneTrackApi lazily, once, through the application's entry point, and returns that
 * same instance on every later call.
 */
package app.track.api

import app.process.getApplication
import di.EntryPoints

/** 得到全局埋点实例 */
fun OneTrackApi.Companion.getOneTrack(): OneTrackApi {
    return instanceLazy.value
}

private val instanceLazy = lazy { EntryPoints.getFromContext(getApplication(), OneTrackProvider::class.java).oneTrack() }
