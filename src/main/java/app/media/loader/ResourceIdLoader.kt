package app.media.loader

import coil.request.Options as LoadOptions

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri

/** A [ModelLoader] that loads resource identifiers as [Uri]s. */
class ResourceIdLoader : ModelLoader<Int, Uri> {

    override fun load(data: Int, options: LoadOptions): Uri? {
        if (!resourceExists(data, options.context)) return null
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + options.context.packageName + "/" + data)
    }

    /**
     * Unknown ids make getResourceEntryName throw NotFoundException, and that exception is turned
     * into false.
     */
    fun resourceExists(data: Int, context: Context) = try {
        context.resources.getResourceEntryName(data) != null
    } catch (e: Resources.NotFoundException) {
        false
    }
}
