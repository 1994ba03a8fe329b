/*
 * Keys a Uri by its string form, adding a configuration key for android.resource Uris.
 */
package app.cachekey

import android.content.ContentResolver
import android.net.Uri
import app.imagepipeline.ConfigurationUtils
import coil.request.Options as LoadOptions

class UriCacheKeyGenerator : CacheKeyGenerator<Uri> {

    override fun cacheKey(data: Uri, options: LoadOptions): String {
        // Resource Uris can resolve to different content per configuration, so the configuration
        // key keeps those cache entries apart.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE)
            "$data-${ConfigurationUtils.configKey(options.context.resources.configuration)}"
        else
            data.toString()
    }

}
