/*
 * Holds single-permission granted and denied callbacks, each receiving the permission name; both
 * default to no-ops.
 */
package app.process

class StringCallbacksBuilder {
    var granted: (String) -> Unit = {}
        private set
    var denied: (String) -> Unit = {}
        private set

    fun onDenied(callback: (String) -> Unit) {
        denied = callback
    }

    fun onGranted(callback: (String) -> Unit) {
        granted = callback
    }
}
