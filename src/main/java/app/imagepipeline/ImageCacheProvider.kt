package app.imagepipeline

import android.content.Context
import coil.disk.DiskCache as Cache

/**
 * A provider for the image cache.
 */
object ImageCacheProvider {
    private var imageCache: Cache? = null

    /**
     * Returns the image cache instance, creating it on first use.
     *
     * @param context Context used to locate the cache directory.
     * @return The [Cache] instance for image caching.
     */
    @Synchronized
    fun getImageCache(context: Context): Cache {
        // Created once, on first use. @Synchronized stops two threads from each building a cache
        // over the same directory.
        if (imageCache == null) {
            imageCache = Cache.Builder()
                    .directory(ConfigurationUtils.getCacheDirectory(context).resolve("image_cache"))
                    .build()
        }
        // Never null here, because only this synchronized method assigns the field.
        return imageCache!!
    }
}
