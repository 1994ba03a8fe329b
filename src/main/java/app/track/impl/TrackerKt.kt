/*
 * Resolves the Tracker lazily, once, through the application entry point, and reuses it
 * afterwards.
 */
package app.track.impl

import app.process.getApplication
import di.EntryPoints

/** 获取全局的上传器 */
fun Tracker.Companion.getTracker(): Tracker {
    return instanceLazy.value
}

private val instanceLazy = lazy { EntryPoints.getFromContext(getApplication(), TrackerProvider::class.java).tracker() }
