/*
 * Callbacks for page visibility changes and refresh requests.
 */
package app.event

interface PageStateListener {
    fun onVisibilityChanged(isVisible: Boolean)

    fun onRefresh();
}
