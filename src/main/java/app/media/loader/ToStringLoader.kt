package app.media.loader

import coil.request.Options as LoadOptions

import okhttp3.HttpUrl

/** A [ModelLoader] that loads [HttpUrl]s as Strings. */
class ToStringLoader : ModelLoader<HttpUrl, String> {

    /**
     * Never returns null; the result is whatever HttpUrl's toString gives.
     */
    override fun load(data: HttpUrl, options: LoadOptions): String {
        return data.toString()
    }
}
