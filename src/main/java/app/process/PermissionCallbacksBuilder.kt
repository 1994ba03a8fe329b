/*
 * Collects the all-granted and denied callbacks set in a builder lambda; unset callbacks default
 * to no-ops.
 */
package app.process

class PermissionCallbacksBuilder {
    var onAllGranted: () -> Unit = {}
        private set
    var onDenied: (List<String>) -> Unit = {}
        private set

    fun allGranted(callback: () -> Unit) {
        onAllGranted = callback
    }

    fun denied(callback: (List<String>) -> Unit) {
        onDenied = callback
    }
}
