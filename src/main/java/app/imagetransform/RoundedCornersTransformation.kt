/*
 * Produces a copy of a bitmap scaled to fill a target size, centred, and clipped to a rectangle
 * with its own radius per corner. computeSize picks the output dimensions, a BitmapShader with a
 * translate-and-scale matrix maps the input onto them, and one rounded path is drawn, so anything
 * outside the path stays transparent. The four radii define the cache key, equality and hash.
 */
package app.imagetransform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import app.imagepipeline.BitmapConfigs
import coil.decode.DecodeUtils
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.size.isOriginal
import kotlin.math.roundToInt

class RoundedCornersTransformation(
    val topLeft: Float = 0f,
    val topRight: Float = 0f,
    val bottomLeft: Float = 0f,
    val bottomRight: Float = 0f
) : Transformation {

    constructor(radius: Float) : this(radius, radius, radius, radius)

    init {
        // Negative radii are rejected at construction with IllegalArgumentException.
        require(
            topLeft >= 0
                    && topRight >= 0
                    && bottomLeft >= 0
                    && bottomRight >= 0
        ) { "All radii must be >= 0." }
    }

    /**
     * Radii are part of the key, so each corner setting gets its own cache entry.
     */
    override val key = "${RoundedCornersTransformation::class.java.name}-" +
            "$topLeft,$topRight,$bottomLeft,$bottomRight"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val (width, height) = computeSize(input, size)
        val output = Bitmap.createBitmap(width, height, BitmapConfigs.getConfig(input))

        val canvas = Canvas(output).apply {
            // Clears the output so the corners outside the path are transparent.
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }

        val translateMatrix = Matrix()
        // FILL makes the input cover the output: a 200x100 input into 100x100 gives max(0.5, 1.0)
        // = 1.0, a scaled size of 200x100 and an x offset of -50 that centres it, cropping equally
        // from both sides.
        val initialScale = DecodeUtils.computeSizeMultiplier(
            input.width,
            input.height,
            width,
            height,
            Scale.FILL
        ).toFloat()
        val translateScaledWidth = input.width * initialScale
        val translateScaledHeight = input.height * initialScale
        val pivotWidth = (width - translateScaledWidth) / 2f
        val pivotHeight = (height - translateScaledHeight) / 2f
        translateMatrix.setTranslate(pivotWidth, pivotHeight)
        // preScale applies the scale before the translation, so the offset is in output pixels.
        translateMatrix.preScale(initialScale, initialScale)

        val bitmapShader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        bitmapShader.setLocalMatrix(translateMatrix)

        paint.shader = bitmapShader

        // Path radii come as x,y pairs clockwise from the top left (top-left, top-right,
        // bottom-right, bottom-left), with equal x and y giving circular corners.
        val radii = FloatArray(8)
        radii[0] = topLeft
        radii[1] = topLeft
        radii[2] = topRight
        radii[3] = topRight
        radii[4] = bottomRight
        radii[5] = bottomRight
        radii[6] = bottomLeft
        radii[7] = bottomLeft
        val rectF = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val path = Path()
        path.addRoundRect(rectF, radii, Path.Direction.CW)
        canvas.drawPath(path, paint)
        return output
    }

    /**
     * Original size keeps the input dimensions, and two pixel dimensions are used as they are.
     * Otherwise the undefined side goes in as Int.MIN_VALUE, so the defined side drives the FILL
     * multiplier. For example, a 400x200 input with a width of 100 px gives scale 0.25 and a
     * 100x50 output.
     */
    fun computeSize(input: Bitmap, size: Size): Pair<Int, Int> {
        if (size.isOriginal) {
            return input.width to input.height
        }
        val width = size.width
        val height = size.height
        if (width is Dimension.Pixels && height is Dimension.Pixels) {
            return width.px to height.px
        }

        val maxWidth = size.width
        val maxHeight = size.height
        val scale = DecodeUtils.computeSizeMultiplier(
            input.width,
            input.height,
            if (maxWidth is Dimension.Pixels) maxWidth.px else Int.MIN_VALUE,
            if (maxHeight is Dimension.Pixels) maxHeight.px else Int.MIN_VALUE,
            Scale.FILL
        )
        val scaledWidth = (input.width * scale).roundToInt()
        val scaledHeight = (input.height * scale).roundToInt()
        return scaledWidth to scaledHeight
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RoundedCornersTransformation
                && topLeft == other.topLeft
                && topRight == other.topRight
                && bottomLeft == other.bottomLeft
                && bottomRight == other.bottomRight
    }

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }

}
