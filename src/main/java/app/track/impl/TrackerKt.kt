package app.track.impl

import process.getApplication

import di.b_2

/** 获取全局的上传器 */
fun Tracker.Companion.getTracker(): Tracker {
    return instanceLazy.value
}

/**
 * Resolved once on first use and shared by all callers.
 */
private val instanceLazy = lazy { b_2.b(getApplication(), TrackerProvider::class.java).tracker() }
