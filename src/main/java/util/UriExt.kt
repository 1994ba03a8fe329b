package util

import android.net.Uri

fun Uri.isNetworkUri(): Boolean = scheme == "http" || scheme == "https"

/**
 * The path of a file on this device, or null when the uri names no file in a directory.
 */
fun Uri.getLocalFilePath(): String? =
    if (pathSegments.isEmpty() || (scheme != null && scheme != "file")) null else path
