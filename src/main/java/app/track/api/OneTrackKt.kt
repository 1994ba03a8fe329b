package app.track.api

import process.getApplication

import di.b_2

/** 得到全局埋点实例 */
fun OneTrackApi.Companion.getOneTrack(): OneTrackApi {
    return instanceLazy.value
}

/**
 * Resolved once on first use; lazy is synchronized by default, so all callers share one instance.
 */
private val instanceLazy = lazy { b_2.b(getApplication(), OneTrackProvider::class.java).oneTrack() }
