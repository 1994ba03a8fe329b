/*
 * Rewrites android.resource URIs of the form package/type/name into package/id form, and returns
 * null for any other URI.
 */
package app.media.loader

import coil.request.Options as LoadOptions

import android.content.ContentResolver
import android.net.Uri

/**
 * A [ModelLoader] that loads an android.resource URI as a [Uri].
 */
class AndroidResourceUriLoader : ModelLoader<Uri, Uri> {

    fun isAndroidResourceUri(data: Uri) = ContentResolver.SCHEME_ANDROID_RESOURCE == data.scheme
            && data.authority.isNullOrBlank().not()
            && data.pathSegments.size == 2

    override fun load(data: Uri, options: LoadOptions): Uri? {
        if (!isAndroidResourceUri(data)) return null
        val authority = data.authority ?: ""
        val resources = options.context.packageManager.getResourcesForApplication(authority)
        // getIdentifier takes the name first and then the type, so pathSegments[1] is the entry
        // name and pathSegments[0] is the type. A result of 0 means no match, and check then
        // throws IllegalStateException.
        val id = resources.getIdentifier(data.pathSegments[1], data.pathSegments[0], authority)
        check(id != 0) { "Invalid android.resource URI: $data" }
        return Uri.parse("android.resource://$authority/$id")
    }
}
