/*
 * Image entry pairing an Int type, default 0, with an optional Uri.
 */
package app.feedback.ui

import android.net.Uri

data class ImageItem(val type: Int = 0, val uri: Uri? = null) {
    companion object {
    }
}
