/*
 * Uploader contract taking a name and raw bytes; its companion hosts extensions.
 */
package app.track.impl

interface Tracker {

    fun report(name: String, data: ByteArray)

    companion object{}
}
