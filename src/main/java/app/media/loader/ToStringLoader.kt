package app.media.loader

import coil.request.Options as LoadOptions

import pp.v_2

/** A [ModelLoader] that loads [v_2]s as Strings. */
class ToStringLoader : ModelLoader<v_2, String> {

    /**
     * Never returns null; the result is whatever v_2's toString gives.
     */
    override fun load(data: v_2, options: LoadOptions): String {
        return data.toString()
    }
}
