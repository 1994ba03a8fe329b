package app.imagetransform

import android.graphics.Bitmap
import app.imagesize.Size

/**
 * A [Transformation] transforms a [Bitmap].
 */
interface Transformation {
    /**
     * A unique key for this transformation.
     */
    val key: String

    /**
     * The transformation logic.
     */
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
