package app.sync

/**
 * Told once when a requested sync with the server has finished.
 */
interface SyncCallback {
    fun onSyncFinished(isSuccess: Boolean)
}
