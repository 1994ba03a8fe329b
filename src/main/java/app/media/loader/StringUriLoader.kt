package app.media.loader

import coil.request.Options as LoadOptions

import android.net.Uri

/** A [ModelLoader] that loads [String]s as [Uri]s. */
class StringUriLoader : ModelLoader<String, Uri> {

    /**
     * Never returns null; Uri.parse does not validate the string.
     */
    override fun load(data: String, options: LoadOptions): Uri {
        return Uri.parse(data)
    }
}
