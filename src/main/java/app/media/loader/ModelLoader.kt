package app.media.loader

import coil.request.Options as LoadOptions

/**
 * Implementations of this class map model objects of type [T] into data of type [V].
 *
 * @param T The model type this class accepts.
 * @param V The type this class loads.
 */
interface ModelLoader<T, V : Any> {

    /** Returns the data for the given [data] instance or null if this loader does not handle it. */
    fun load(data: T, options: LoadOptions): V?

}
