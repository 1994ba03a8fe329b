package app.imagetransform

import android.graphics.Bitmap
import coil.size.Size

/**
 * A [Transformation] transforms a [Bitmap].
 */
interface Transformation : coil.transform.Transformation {
    /**
     * A unique key for this transformation.
     */
    val key: String

    override val cacheKey: String
        get() = key

    /**
     * The transformation logic.
     */
    override suspend fun transform(input: Bitmap, size: Size): Bitmap
}
