/*
 * Holds process-wide page-view state that the activity and fragment trackers share: start seconds
 * keyed by page name, and the last resumed activity and fragment pages.
 */
package app.albedor

internal object AlbeDorStore {
    @JvmField val pageDurations: LinkedHashMap<String, Long> = linkedMapOf<String, Long>()
    var currentActivityPage: String? = null
    var currentFragmentPage: String? = null

    fun getDuration(page: String): Long? {
        return pageDurations[page]
    }

    fun clearDuration(page: String) {
        pageDurations.remove(page)
    }

    fun putStartTime(page: String, timestampSeconds: Long) {
        pageDurations.set(page,timestampSeconds)
    }
}
