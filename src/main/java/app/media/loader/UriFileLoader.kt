/*
 * Turns URIs that are scheme-less or use the file scheme, and have an absolute path, into File
 * objects. It returns null for network and other URIs.
 */
package app.media.loader

import coil.request.Options as LoadOptions

import android.net.Uri

import util.getLocalFilePath
import util.isNetworkUri

import java.io.File

/**
 * A [ModelLoader] that loads android.net.Uri objects pointing to local files.
 */
class UriFileLoader : ModelLoader<Uri, File> {

    fun isFileUri(data: Uri): Boolean {
        return !data.isNetworkUri() &&
                data.scheme.let { it == null || it == "file" } &&
                data.path.orEmpty().startsWith('/') &&
                data.getLocalFilePath() != null
    }

    override fun load(data: Uri, options: LoadOptions): File? {
        if (!isFileUri(data)) return null
        // The scheme is stripped so the File is built from the path part rather than from a file:
        // string.
        val uri = if (data.scheme != null) data.buildUpon().scheme(null).build() else data
        return File(uri.toString())
    }
}
