/*
 * Supplies a permission result handler that takes both lists and does nothing.
 */
package permission

object EmptyResultCallback {
    fun onResult(
        grantedList: MutableList<String>?,
        deniedList: MutableList<String>?
    ) = Unit
}
