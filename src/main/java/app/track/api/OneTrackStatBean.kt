package app.track.api

/**
 * 埋点上报 bean
 * @param eventName 打点的 eventName
 */
data class OneTrackStatBean(val eventName: String, val tip: String)
