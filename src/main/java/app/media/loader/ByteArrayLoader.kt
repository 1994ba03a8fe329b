package app.media.loader

import coil.request.Options as LoadOptions

import java.nio.ByteBuffer

/** A [ModelLoader] that loads [ByteArray]s wrapped by a [ByteBuffer] as data. */
class ByteArrayLoader : ModelLoader<ByteArray, ByteBuffer> {

    /**
     * The buffer wraps the array without copying, so later writes to the array show through it.
     */
    override fun load(data: ByteArray, options: LoadOptions): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}
