/*
 * Keys a File by its path, optionally adding its last-modified time.
 */
package app.cachekey

import coil.request.Options as LoadOptions
import java.io.File

class FileCacheKeyGenerator(@JvmField val addLastModifiedToFileCacheKey: Boolean) :
    CacheKeyGenerator<File> {

    override fun cacheKey(
        data: File,
        options: LoadOptions
    ): String {
        return if (addLastModifiedToFileCacheKey)
            // So /a/b.png modified at 500 keys as /a/b.png:500, and rewriting the file changes its
            // key.
            data.path + ":" + data.lastModified()
        else
            data.path
    }

}
